package lorlador.mobile.dani.utils;

import lorlador.mobile.eaf.utility.calendar.Date;
import lorlador.mobile.eaf.utility.calendar.DateUtils;

import java.util.Calendar;

/**
 * The Shamsi (Jalali) calendar.
 */
public class ShamsiCalendar {

    /**
     * The Shamsi date of a moment, in the device's time zone.
     */
    public class SolarCalendar {
        public int year;
        public int month;
        public int date;

        public SolarCalendar(java.util.Date moment) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(moment);
            Date jalali = DateUtils.gregorian2Jalali(new Date(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            year = jalali.year;
            month = jalali.month;
            date = jalali.day;
        }
    }
}
