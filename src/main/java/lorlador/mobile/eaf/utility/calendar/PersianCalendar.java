package lorlador.mobile.eaf.utility.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Helpers on Jalali (Persian) dates, converted through DateUtils.
 */
public class PersianCalendar {

    /**
     * Today's Jalali date on the device clock.
     */
    public static Date getToday() {
        Calendar now = new GregorianCalendar();
        return DateUtils.gregorian2Jalali(new Date(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Day of the Jalali week: 0 Saturday (شنبه) .. 6 Friday (جمعه).
     */
    public static int getWeekDay(Date jalaliDate) {
        Date g = DateUtils.jalali2Gregorian(new Date(jalaliDate));
        Calendar calendar = new GregorianCalendar(g.year, g.month - 1, g.day);
        return calendar.get(Calendar.DAY_OF_WEEK) % 7;
    }

    /**
     * Brings the month into 1..12 and the day into that month's length.
     */
    public static void correctDate(Date jalaliDate) {
        jalaliDate.month = Math.max(1, Math.min(12, jalaliDate.month));
        jalaliDate.day = Math.max(1, Math.min(getMonthLength(jalaliDate.year, jalaliDate.month), jalaliDate.day));
    }

    /**
     * 31 days in months 1-6, 30 in 7-11; Esfand has 30 in a leap year, else 29.
     */
    public static int getMonthLength(int year, int month) {
        if (month <= 6)
            return 31;
        if (month <= 11)
            return 30;
        Date next = DateUtils.jalali2Gregorian(new Date(year + 1, 1, 1));
        Date last = DateUtils.jalali2Gregorian(new Date(year, 12, 30));
        return last.toString().equals(next.toString()) ? 29 : 30;
    }
}
