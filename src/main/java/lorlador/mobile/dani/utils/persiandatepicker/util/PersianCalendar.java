package lorlador.mobile.dani.utils.persiandatepicker.util;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reads and sets its date in the Persian (Jalali, solar hijri)
 * calendar. Persian months are numbered 1 to 12; the first six have 31 days, the next five 30,
 * and Esfand 29, or 30 in a leap year. Leap years follow the 33-year cycle (years whose remainder
 * by 33 is 1, 5, 9, 13, 17, 22, 26 or 30), which agrees with the official calendar over the
 * years the app meets. Dates are converted through the Julian day number.
 */
public class PersianCalendar extends GregorianCalendar {

    /** Julian day number of 1 Farvardin of year 1. */
    private static final long PERSIAN_EPOCH = 1948320;

    /**
     * Today.
     */
    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return fromJdn(toJdn())[0];
    }

    public int getPersianMonth() {
        return fromJdn(toJdn())[1];
    }

    public int getPersianDay() {
        return fromJdn(toJdn())[2];
    }

    /**
     * Moves to the given Persian date, keeping the time of day.
     */
    public void setPersianDate(int year, int month, int day) {
        long jdn = persianToJdn(year, month, day);
        // Inverse of the Gregorian-to-day-number formula in toJdn.
        long a = jdn + 32044;
        long b = (4 * a + 3) / 146097;
        long c = a - 146097 * b / 4;
        long d = (4 * c + 3) / 1461;
        long e = c - 1461 * d / 4;
        long m = (5 * e + 2) / 153;
        int gDay = (int) (e - (153 * m + 2) / 5 + 1);
        int gMonth = (int) (m + 3 - 12 * (m / 10));
        int gYear = (int) (100 * b + d - 4800 + m / 10);
        set(gYear, gMonth - 1, gDay);
    }

    private static boolean isPersianLeapYear(int year) {
        return (8L * year + 29) % 33 < 8;
    }

    public static int getPersianMonthDays(int year, int month) {
        if (month <= 6)
            return 31;
        if (month <= 11)
            return 30;
        return isPersianLeapYear(year) ? 30 : 29;
    }

    /** Julian day number of this calendar's Gregorian date. */
    private long toJdn() {
        long a = (14 - (get(MONTH) + 1)) / 12;
        long y = get(YEAR) + 4800 - a;
        long m = get(MONTH) + 1 + 12 * a - 3;
        return get(DAY_OF_MONTH) + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    private static long persianToJdn(int year, int month, int day) {
        long y = year - 1;
        // Leap years among years 1 .. y of the 33-year cycle.
        long leapYears = Math.floorDiv(8 * y + 29, 33);
        int monthDays = month <= 7 ? 31 * (month - 1) : 30 * (month - 1) + 6;
        return PERSIAN_EPOCH + 365 * y + leapYears + monthDays + day - 1;
    }

    private static int[] fromJdn(long jdn) {
        int year = (int) ((jdn - PERSIAN_EPOCH) * 33 / 12053) + 1;
        while (persianToJdn(year + 1, 1, 1) <= jdn)
            year++;
        while (persianToJdn(year, 1, 1) > jdn)
            year--;
        int dayOfYear = (int) (jdn - persianToJdn(year, 1, 1));
        int month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        int day = dayOfYear - (month <= 7 ? 31 * (month - 1) : 30 * (month - 1) + 6) + 1;
        return new int[]{year, month, day};
    }
}
