/*
 * Converts dates among the Jalali, Gregorian and Islamic calendars with integer day counts, and
 * formats dates, clock times and elapsed durations for Persian or English display.
 * gregorian2Jalali and jalali2Gregorian count days from a shared starting day and remove whole
 * cycles. Day arithmetic and epoch timestamps go through java.util.Calendar, and the Islamic
 * conversion routes through a separate day number. The "ByDistance" methods read the system clock
 * shifted by a static offset set through setTimeDistanceInMilisecound. getPersianTodayByDistance
 * also reads the static limitOneYear flag. Name arrays are zero-based and are indexed with month -
 * 1 or a weekday number.
 */
package lorlador.mobile.eaf.utility.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * حد اکثر تقویم را یک سال نشان می دهد
     */
    public static boolean limitOneYear = false;

	public static int BaseYear = 1390;

	/**
	 * آرایه ای حاوی روزهای موجود در یک ماه میلادی
	 */
	public final static byte[] gDaysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31,
		30, 31, 30, 31 };

	/**
	 * Index 11 is never read by the two converters: gregorian2Jalali's month loop stops before it,
	 * and jalali2Gregorian only sums months before the given one, so a 30th day of the last month
	 * still converts.
	 */
	public static final byte[] jDaysInMonth = { 31, 31, 31, 31, 31, 31, 30, 30,
		30, 30, 30, 29 };

	/**
	 * Indexed by the weekday number from PersianCalendar.getWeekDay in CompleteDateFormat.
	 */
	public final static String[] jWeekDays = { "\u0634\u0646\u0628\u0647", "\u06cc\u06a9\u0634\u0646\u0628\u0647",
		"\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647 \u0634\u0646\u0628\u0647",
		"\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647", "\u067e\u0646\u062c\u0634\u0646\u0628\u0647",
		"\u062c\u0645\u0639\u0647" };

	public final static String[] gWeekDays = { "Sun", "Mon", "Tue", "Wed",
        "Thu", "Fri", "Sat" };

	/**
	 * Parallel to gWeekDays by index; gWeekTojWeek returns the entry at the position where the
	 * English abbreviation matched.
	 */
	public final static String[] gWeekTranslate = { "\u06cc", "\u062f", "\u0633", "\u0686", "\u067e",
		"\u062c", "\u0634" };

	public final static String[] gMonthsEng = { "Jan", "Feb", "Mar", "Apr",
		"May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	public final static String[] gMonths = { "\u0698\u0627\u0646\u0648\u06cc\u0647", "\u0641\u0648\u0631\u06cc\u0647",
		"\u0645\u0627\u0631\u0633", "\u0622\u0648\u0631\u06cc\u0644", "\u0645\u0647", "\u0698\u0648\u0626\u0646",
		"\u062c\u0648\u0644\u0627\u06cc", "\u0622\u06af\u0648\u0633\u062a",
		"\u0633\u067e\u062a\u0627\u0645\u0628\u0631", "\u0627\u06a9\u062a\u0628\u0631",
		"\u0646\u0648\u0627\u0645\u0628\u0631", "\u062f\u0633\u0627\u0645\u0628\u0631" };

	public final static String[] iMonths = { "\u0645\u062d\u0631\u0645", "\u0635\u0641\u0631",
		"\u0631\u0628\u064a\u0639 \u0627\u0644\u0627\u0648\u0644",
		"\u0631\u0628\u064a\u0639 \u0627\u0644\u062b\u0627\u0646\u064a",
		"\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u0627\u0648\u0644",
		"\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u062b\u0627\u0646\u064a", "\u0631\u062c\u0628",
		"\u0634\u0639\u0628\u0627\u0646", "\u0631\u0645\u0636\u0627\u0646", "\u0634\u0648\u0627\u0644",
		"\u0630\u064a \u0627\u0644\u0642\u0639\u062f\u0647", "\u0630\u064a \u0627\u0644\u062d\u062c\u0647" };

	public final static String[] jMonths = { "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646",
		"\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "\u062e\u0631\u062f\u0627\u062f", "\u062a\u06cc\u0631",
		"\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631", "\u0645\u0647\u0631",
		"\u0622\u0628\u0627\u0646", "\u0622\u0630\u0631", "\u062f\u06cc", "\u0628\u0647\u0645\u0646",
		"\u0627\u0633\u0641\u0646\u062f" };

	/**
	 * Holds 24 rows, and rows 12 to 23 repeat rows 0 to 11 value for value.
	 */
	public static final short[][] iMonthsCodes = {
		{ 71, 140, 130, 73 },
		{ 115, 90, 130 },
		{ 131, 165, 48, 100, -2, 169, 75, 168, 65, 77 },
		{ 131, 165, 48, 100, -2, 169, 75, 152, 168, 67, 50 },
		{ 149, 70, 168, 135, 51, -2, 169, 75, 168, 65, 77 },
		{ 149, 70, 168, 135, 51, -2, 169, 75, 152, 168, 67, 50 },
		{ 131, 149, 166 }, { 119, 98, 164, 168, 69 },
		{ 131, 71, 110, 168, 69 }, { 119, 64, 169, 77 },
		{ 133, 51, -2, 169, 75, 86, 98, 134, 61 },
		{ 133, 51, -2, 169, 75, 140, 148, 60 },

		{ 71, 140, 130, 73 },
		{ 115, 90, 130 },
		{ 131, 165, 48, 100, -2, 169, 75, 168, 65, 77 },
		{ 131, 165, 48, 100, -2, 169, 75, 152, 168, 67, 50 },
		{ 149, 70, 168, 135, 51, -2, 169, 75, 168, 65, 77 },
		{ 149, 70, 168, 135, 51, -2, 169, 75, 152, 168, 67, 50 },
		{ 131, 149, 166 }, { 119, 98, 164, 168, 69 },
		{ 131, 71, 110, 168, 69 }, { 119, 64, 169, 77 },
		{ 133, 51, -2, 169, 75, 86, 98, 134, 61 },
		{ 133, 51, -2, 169, 75, 140, 148, 60 }

	};

	// JALALI
	public static final short[][] jMonthCodes = {
		{ 91, 130, 65, 131, 135, 49, 68 },
		{169, 131, 135, 49, 164, 58, 118, 158 },
		{137, 130, 135, 169, 135 },
		{157, 48, 130 },
		{71, 130, 135, 169, 135},
		{119, 58, 130, 49, 64, 131 },
		{71, 58, 130 },
		{ 175, 165, 168, 69 },
		{ 175, 133, 131 },
		{ 135, 51 },
		{ 165, 58, 70, 68 },
		{ 169, 123, 90, 66, 134 }
	};

	public static final short[][] jWeekdayCodes = {
		{ 119, 66, 164, 60 }, // شنبه

		{ 49, 82, 118, 66, 164, 60 }, // یکشنبه

		{ 135, 65, 119, 66, 164, 60 }, // دوشنبه

		{ 123, 60, -2, 119, 66, 164, 60 }, // سه شنبه

		{ 145, 58, 168, 131, 119, 66, 164, 60 }, // چهارشنبه

		{ 161, 66, 148, 118, 66, 164, 60 }, // پنجشنبه

		{ 149, 70, 98, 60 }, // جمعه

	};

    /**
     * Ordered from the largest unit down; toDuration stops at the first unit that fits at least
     * once, so the order must stay descending. A month counts as 30 days and a year as 365.
     */
    public final static List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    /**
     * Same length and order as times, so index i names the unit times.get(i).
     */
    public final static List<String> timesStringEN = Arrays.asList(
            "year",
            "month",
            "day",
            "hour",
            "minute",
            "second");

    public final static List<String> timesStringFA = Arrays.asList(
            "\u0633\u0627\u0644",
            "\u0645\u0627\u0647",
            "\u0631\u0648\u0632",
            "\u0633\u0627\u0639\u062a",
            "\u062f\u0642\u06cc\u0642\u0647",
            "\u062b\u0627\u0646\u06cc\u0647");

    /**
     * Matching is exact and case-sensitive, so "sun" or "Sunday" find nothing.
     */
    public static String gWeekTojWeek (String gDay) {
		for (int i = 0; i < gWeekDays.length; i++)
            if (gWeekDays[i].compareTo(gDay) == 0)
                return gWeekTranslate[i];

		// Empty string when no abbreviation matched.
		return "";
	}

	/**
	 * تبدیل تاریخ میلادی به شمسی
	 */
	public static Date gregorian2Jalali (Date gregorianDate) {
        int gy2, gm2, gd2;
        int jy, jm, jd, g_day_no, j_day_no, j_np;

        int i;

        // Shifting every field to zero makes the count below a number of days since 1600/01/01.
        gy2 = gregorianDate.year - 1600;
        gm2 = gregorianDate.month - 1;
        gd2 = gregorianDate.day - 1;

        // Adds the leap days of years 1600 through year - 1; for gy2 = 1 the terms give 1 - 1 + 1
        // = 1, the leap day of 1600 itself.
        g_day_no = 365 * gy2 + (gy2 + 3) / 4 - (gy2 + 99) / 100
                + (gy2 + 399) / 400;
        for (i = 0; i < gm2; ++i)
            g_day_no += gDaysInMonth[i];
        // Testing gy2 instead of the year gives the same answer because 1600 is a multiple of 400.
        if (gm2 > 1 && ((gy2 % 4 == 0 && gy2 % 100 != 0) || (gy2 % 400 == 0)))
            /* leap and after Feb */
            ++g_day_no;
        g_day_no += gd2;

        // Example: 1600/03/20 gives g_day_no = 31 + 29 + 19 = 79, so j_day_no is 0 and the result
        // is 979/1/1; dates before that make j_day_no negative.
        j_day_no = g_day_no - 79;

        j_np = j_day_no / 12053; // 12053 = 365*33 + 32/4

        j_day_no = j_day_no % 12053;

        // Each 1461-day block starts with a 366-day year.
        jy = 979 + 33 * j_np + 4 * (j_day_no / 1461); // 1461 = 365*4 +
        // 4/4

        j_day_no %= 1461;

        // Beyond the first 366-day year, one day is removed and the rest splits into 365-day
        // years.
        if (j_day_no >= 366) {
            jy += (j_day_no - 1) / 365;
            j_day_no = (j_day_no - 1) % 365;
        }

        // Stops at index 11, so whatever remains, even a 30th day, stays in the twelfth month.
        for (i = 0; i < 11 && j_day_no >= jDaysInMonth[i]; ++i) {
            j_day_no -= jDaysInMonth[i];
        }
        jm = i + 1;
        jd = j_day_no + 1;

        return new Date(jy, jm, jd);

    }

	/**
	 * تبدیل تاریخ شمسی به میلادی
	 */
	public static Date jalali2Gregorian (Date jalaliDate) {
        int gy, gm, gd;
        int jy, jm, jd, j_day_no, g_day_no;
        int i;

        jy = jalaliDate.year - 979;
        jm = jalaliDate.month - 1;
        jd = jalaliDate.day - 1;

        // Counts 8 leap days per full 33-year cycle plus (r + 3) / 4 for the r years into the
        // current cycle; jy = 0 gives 0.
        j_day_no = 365 * jy + (jy / 33) * 8 + (jy % 33 + 3) / 4;
        for (i = 0; i < jm; ++i)
            j_day_no += jDaysInMonth[i];

        j_day_no += jd;

        // Example: 979/1/1 gives 79, which the steps below turn into 1600/3/20, mirroring
        // gregorian2Jalali.
        g_day_no = j_day_no + 79;

        // Each 400-year block begins with a leap year, so leap starts true.
        gy = 1600 + 400 * (g_day_no / 146097); /* 146097 = 365*400 + 400/4 - 400/100 + 400/400 */
        g_day_no %= 146097;

        boolean leap = true;
        // After the first century of a block, centuries hold 36524 days; the extra day is removed
        // before dividing and restored when the date lies past that century's first year.
        if (g_day_no >= 36525) /* 36525 = 365*100 + 100/4 */
        {
            g_day_no--;
            gy += 100 * (g_day_no / 36524); /* 36524 = 365*100 + 100/4 - 100/100 */
            g_day_no %= 36524;

            // Within the first 365 days of a later century the year is a century year, which is
            // not leap.
            if (g_day_no >= 365)
                g_day_no++;
            else
                leap = false;
        }

        gy += 4 * (g_day_no / 1461); /* 1461 = 365*4 + 4/4 */
        g_day_no %= 1461;

        // A 4-year block starts with its 366-day year; past it, one day is removed and the
        // remainder splits into 365-day years that are not leap.
        if (g_day_no >= 366) {
            leap = false;

            g_day_no--;
            gy += g_day_no / 365;
            g_day_no %= 365;
        }

        // February gets a 29th day only when leap is still true.
        for (i = 0; g_day_no >= gDaysInMonth[i] + (i == 1 && leap ? 1 : 0); i++)
            g_day_no -= gDaysInMonth[i] + (i == 1 && leap ? 1 : 0);
        gm = i + 1;
        gd = g_day_no + 1;

        return new Date(gy, gm, gd);
    }

	/**
	 * Adds days on the Gregorian side, where Calendar handles month and year rollover, then
	 * converts back.
	 */
	public static Date addDaysToJalali (Date jalaliDate, int count) {
        Date greToday = jalali2Gregorian(jalaliDate);
        Date futureDayAfter = addDaysToGre(greToday, count);
        return gregorian2Jalali(futureDayAfter);
    }

    public static Date addDaysToGre (Date gregorianDate, int count) {
        // Relies on Date.toString producing yyyy/MM/dd so that parse and the final Date(String)
        // agree on one format.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String dateInString = gregorianDate.toString();
        Calendar cal = Calendar.getInstance();
        try {
            java.util.Date date = format.parse(dateInString);
            cal.setTime(date);
        } catch (ParseException e) {
            // On a parse failure the calendar keeps the current time, so count is added to today.
            e.printStackTrace();
        }
        cal.add(Calendar.DATE, count);

        return new Date(format.format(cal.getTime()));
    }

	/**
	 * Convert a real argument to an integer by truncation. i.e. for x &gt; 0,
	 * returns the largest integer less than or equal to x. For x &lt; 0,
	 * returns the smallest integer greater than or equal to x.
	 * This function is used by the arithmetic routines dealing with dates in
	 * the Islamic/Arabian calendar.
	 *
	 * @param x
	 *            real number
	 */
	public static int intPart(float x) {
		// Every caller passes int expressions, so each division has already truncated toward zero
		// and the cast returns the value unchanged.
		return (int) x;
	}

	public static Date gregorian2Islamic(Date date) {
        int d = date.day;
        int m = date.month;
        int y = date.year;

		int jd;
		// True for any year before 1582, and in 1582 for months up to October with a day of at
		// most 14 in October.
		if (y <= 1582 && (y != 1582 || m <= 10) && (y != 1582 || m != 10 || d <= 14)) {
			// Julian calendar: dates up to 14 October 1582
			jd = 367 * y - intPart(7 * (y + 5001 + intPart((m - 9) / 7)) / 4)
					+ intPart(275 * m / 9) + d + 1729777;
		} else {
			// Gregorian calendar
			int f = intPart((m - 14) / 12);
			jd = intPart(1461 * (y + 4800 + f) / 4)
					+ intPart(367 * (m - 2 - 12 * f) / 12)
					- intPart(3 * intPart((y + 4900 + f) / 100) / 4)
					+ d - 32075;
		}

		{

            // Turns the day number into year, month and day by whole-cycle removal, using only
            // truncating int division.
            int ld = jd - 1948440 + 10632;
            int n = intPart((ld - 1) / 10631);
            ld = ld - 10631 * n + 354;
            int j = (intPart((10985 - ld) / 5316))
                    * (intPart((50 * ld) / 17719))
                    + (intPart(ld / 5670)) * (intPart((43 * ld) / 15238));
            ld = ld - (intPart((30 - j) / 15)) * (intPart((17719 * j) / 50))
                    - (intPart(j / 16)) * (intPart((15238 * j) / 43)) + 29;
            m = intPart((24 * ld) / 709);
            d = ld - (intPart((709 * m) / 24));
            y = 30 * n + j - 30;

            return new Date(y, m, d);
        }

    }

	/**
	 * <p>
	 * Converts a Jalali date to an Islamic date.
	 * </p>
	 *
	 * @param jDate
	 *
	 *            the Jalali date to convert.
	 *
	 * @return The converted Islamic date
	 */
	public static Date jalaliToIslamic(Date jDate) {

		return gregorian2Islamic(jalali2Gregorian(new Date(jDate)));

	}

    /**
     * The Date argument is Jalali. Calendar starts from the current instant, so the default time
     * zone applies. Seconds and milliseconds are zeroed so the result falls exactly on the minute.
     */
    public static long getDateTime(Date date, Time t) {
        Date gregorianDate = jalali2Gregorian(date);
        Calendar calendar = Calendar.getInstance();
        // Calendar resolves set fields lazily at getTime, so setting the month before the year
        // still yields the intended date.
        calendar.set(Calendar.MONTH, gregorianDate.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, gregorianDate.day);
        calendar.set(Calendar.YEAR, gregorianDate.year);
        calendar.set(Calendar.HOUR_OF_DAY, t.hour);
        calendar.set(Calendar.MINUTE, t.minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }


	public static boolean isValidDate (final String dateString) {

		if (dateString == null) {
			return false;
		}
		try {

			// Parts after the third are ignored, so "1400/01/01/x" passes.
			String[] values = dateString.split("/");
			if(values.length<3){
				return false;
			}
			// A non-numeric or empty part throws NumberFormatException, which the catch turns into
			// false.
			int year = Integer.valueOf(values[0]);
			if (year <= 0) {
				return false;
			}
			int month = Integer.valueOf(values[1]);
			if (month <= 0 || month > 12) {
				return false;
			}
			int day = Integer.valueOf(values[2]);
			// The day is checked against 31 for every month, so "1400/12/31" is accepted while
			// "1400/13/01" is not.
			if (day <= 0 || day > 31) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}

		return true;
	}


	/**
	 * Today's Jalali date comes from PersianCalendar.getToday; the test is against Islamic month
	 * number 9.
	 */
	public static boolean isRamadan() {
	    Date islamicToday = jalaliToIslamic(PersianCalendar.getToday()) ;
	    return islamicToday.month == 9 ;
    }


	public static CharSequence correctDateFormat (String dateString) {

		try {

            // A null string, fewer than three parts or a non-number lands in the catch and yields
            // "".
            String[] values = dateString.split("/");
            int year = Integer.valueOf(values[0]);
            int month = Integer.valueOf(values[1]);
            int day = Integer.valueOf(values[2]);
            Date date = new Date(year, month, day);

            return date.toString();

        } catch (Exception e) {
            return "";
        }

    }


    public static String getNowTimeByDistance() {
        // Uses the deprecated java.util.Date getters, which read fields in the default time zone.
        java.util.Date date = new java.util.Date(System.currentTimeMillis() + timeDistance);
        int h = date.getHours(), m = date.getMinutes(), s = date.getSeconds();
        // Pads each field below 10 with a leading zero, so 7:05:09 becomes "07:05:09".
        String ho = h > 9 ? "" + h : "0" + h, mi = m > 9 ? "" + m : "0" + m, se = s > 9 ? "" + s : "0" + s;
        return ho + ":" + mi + ":" + se;
    }

    public static String getNowDateByDistance() {
        java.util.Date date = new java.util.Date(System.currentTimeMillis() + timeDistance);
        // getYear counts from 1900 and getMonth from 0, hence the corrections.
        int y = date.getYear() + 1900, m = date.getMonth() + 1, d = date.getDate();
        String ye = y > 9 ? "" + y : "0" + y, mo = m > 9 ? "" + m : "0" + m, da = d > 9 ? "" + d : "0" + d;
        return ye + "-" + mo + "-" + da;
    }

    public static Date getPersianTodayByDistance() {
        GregorianCalendar systemDate = new GregorianCalendar();
        systemDate.setTimeInMillis(systemDate.getTimeInMillis() + timeDistance);
        Date date = DateUtils.gregorian2Jalali(new Date(systemDate.get(GregorianCalendar.YEAR),
                systemDate.get(GregorianCalendar.MONTH) + 1, systemDate.get(GregorianCalendar.DAY_OF_MONTH)));
        // When limitOneYear is set, the computed date is passed to PersianCalendar.correctDate
        // before being returned.
        if(limitOneYear){
            PersianCalendar.correctDate(date);
        }
        return date;
    }

    public static String CompleteDateFormat(Date date) {
        int wd = PersianCalendar.getWeekDay(date);
        String weekDay = DateUtils.jWeekDays[wd];
        // Expects month in 1..12; any other value throws ArrayIndexOutOfBoundsException.
        String JM=DateUtils.jMonths[date.month - 1];
        return weekDay +" "+date.day+" "+JM+" \u0645\u0627\u0647 "+date.year;
    }

    /**
     * Added to System.currentTimeMillis by every ByDistance method; zero means the plain system
     * clock.
     */
    private static long timeDistance = 0; // with milisecound format

    public static void setTimeDistanceInMilisecound(long distance) {
        timeDistance = distance;
    }



    /**
     * Reports only the largest fitting unit. Example: 5,400,000 ms gives 0 years, 0 months and 0
     * days, then 1 hour, so the English result is "1 hour ago". The plural "s" is added only in
     * English when the count exceeds one.
     */
    public static String toDuration(long duration, boolean rtl) {
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < times.size(); i++) {
            long current = duration / times.get(i);
            if (current > 0) {
                if (rtl){
                    res.append(current);
                    res.append(" ");
                    res.append(timesStringFA.get(i));
                    res.append(" \u0642\u0628\u0644");
                }
                else {
                    res.append(current);
                    res.append(" ");
                    res.append(timesStringEN.get(i));
                    res.append(current > 1 ? "s" : "");
                    res.append(" ago");
                }
                break;
            }
        }
        // Reached when duration is below one second, zero or negative, since no quotient is then
        // positive.
        if ("".equals(res.toString()))
            return rtl ? "\u0627\u06a9\u0646\u0648\u0646" : "0 second ago";
        return res.toString();
    }
}
