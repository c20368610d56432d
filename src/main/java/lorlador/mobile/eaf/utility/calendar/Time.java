package lorlador.mobile.eaf.utility.calendar;

/**
 * A time of day.
 */
public class Time {
    public int hour;
    public int minute;
    public int second;
}
