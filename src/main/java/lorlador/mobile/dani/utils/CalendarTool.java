package lorlador.mobile.dani.utils;

import lorlador.mobile.eaf.utility.calendar.Date;
import lorlador.mobile.eaf.utility.calendar.DateUtils;

/**
 * Converts a Jalali (Iranian) date to the Gregorian one.
 */
public class CalendarTool {
    private Date gregorian;

    public void setIranianDate(int year, int month, int day) {
        gregorian = DateUtils.jalali2Gregorian(new Date(year, month, day));
    }

    /**
     * The Gregorian date as "yyyy/MM/dd".
     */
    public String getGregorianDate() {
        return gregorian.toString();
    }
}
