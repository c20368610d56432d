package lorlador.mobile.eaf.utility.calendar;

import java.util.Locale;

/**
 * A calendar day (Gregorian or Jalali, as the caller uses it): year, month 1..12, day.
 */
public class Date {
    public int year;
    public int month;
    public int day;

    public Date(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Reads "yyyy/MM/dd" (or with "-").
     */
    public Date(String date) {
        String[] parts = date.trim().split(date.contains("-") ? "-" : "/");
        year = Integer.parseInt(parts[0].trim());
        month = Integer.parseInt(parts[1].trim());
        day = Integer.parseInt(parts[2].trim());
    }

    public Date(Date date) {
        this(date.year, date.month, date.day);
    }

    /**
     * "yyyy/MM/dd", zero-padded.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }
}
