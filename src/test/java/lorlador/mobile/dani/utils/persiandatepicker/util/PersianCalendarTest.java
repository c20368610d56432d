package lorlador.mobile.dani.utils.persiandatepicker.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class PersianCalendarTest {

    private static void assertBothWays(int py, int pm, int pd, int gy, int gm, int gd) {
        PersianCalendar calendar = new PersianCalendar();
        calendar.set(gy, gm - 1, gd);
        assertEquals(py + "/" + pm + "/" + pd,
                calendar.getPersianYear() + "/" + calendar.getPersianMonth() + "/" + calendar.getPersianDay());
        calendar = new PersianCalendar();
        calendar.setPersianDate(py, pm, pd);
        assertEquals(gy + "-" + gm + "-" + gd, calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void convertsKnownDates() {
        assertBothWays(1399, 12, 30, 2021, 3, 20);
        assertBothWays(1400, 1, 1, 2021, 3, 21);
        assertBothWays(1400, 12, 29, 2022, 3, 20);
        assertBothWays(1403, 12, 30, 2025, 3, 20);
        assertBothWays(1357, 11, 22, 1979, 2, 11);
        assertBothWays(1390, 7, 1, 2011, 9, 23);
    }

    @Test
    public void monthLengths() {
        assertEquals(31, PersianCalendar.getPersianMonthDays(1400, 6));
        assertEquals(30, PersianCalendar.getPersianMonthDays(1400, 7));
        assertEquals(29, PersianCalendar.getPersianMonthDays(1400, 12));
        assertEquals(30, PersianCalendar.getPersianMonthDays(1399, 12));
    }
}
