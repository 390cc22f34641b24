/*
 * Static helpers that parse date and time strings with SimpleDateFormat patterns and reformat them
 * for display, or build strings and instants from the current clock through Calendar. Each method
 * creates its own formatters on every call, so calls share no formatter state; the only field is
 * the log tag. Every parse is wrapped in a ParseException catch, which returns null, 0 or ""
 * depending on the method instead of throwing. Patterns use Locale.US except in
 * formateDateFromstring. The date comparators in this package call the two-argument
 * getDesiredDateFormat to turn dd/MM/yyyy strings into Date objects for ordering.
 */
package bd.com.cslsoft.shomoshtee.utility;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtilities {
    /**
     * Holds the fully qualified class name and is used only as the log tag in
     * formateDateFromstring.
     */
    private static String TAG = DateUtilities.class.getName();

    /**
     * Returns epoch milliseconds for a date read with the given pattern; 0 is returned both for
     * null input and for text that does not parse.
     */
    public static long getDateTime(String date, String dateFormat) {
//        return 0 if date is null
        if (date == null) return 0;
        // Input date format
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);

        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Always renders year-month-day with hyphens, whatever pattern the Date came from.
     */
    public static String getDesiredDateFormat(Date date) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateformat.format(date);
    }

    /**
     * Reads the date as MM/dd/yyyy and both times as 12-hour hh:mm:ss with an AM/PM marker, then
     * builds "dd MMM, EEEE" followed by the start and end times without seconds. For example, the
     * times "09:00:00 AM" and "05:30:00 PM" end the text as "09:00 AM - 05:30 PM". A null argument
     * or any parse failure gives null.
     */
    public static String getVottingTime(String follVottingDate, String startTime, String endTime) {

        if (follVottingDate == null || startTime == null || endTime == null) return null;

        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
        // output date format
        SimpleDateFormat edViewDateFormat = new SimpleDateFormat("dd MMM, EEEE", Locale.US);
        SimpleDateFormat fromTimeViewFormatTime = new SimpleDateFormat("hh:mm a", Locale.US);

        try {
            Date date = fROM_FORMAT.parse(follVottingDate);
            Date sTime = formatTime.parse(startTime);
            Date eTime = formatTime.parse(endTime);
            return edViewDateFormat.format(date) + " " + fromTimeViewFormatTime.format(sTime) + " - " + fromTimeViewFormatTime.format(eTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVoteResultTime() {
        SimpleDateFormat edViewDateFormat = new SimpleDateFormat("dd MMM, EEEE", Locale.US);
        SimpleDateFormat fromTimeViewFormatTime = new SimpleDateFormat("hh:mm a", Locale.US);
        try {
            // The two new Date() calls take separate instants, so the date part and the time part
            // can come from slightly different moments.
            return edViewDateFormat.format(new Date()) + " " + fromTimeViewFormatTime.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null input returns "" while a parse failure returns null, so callers must handle both
     * results.
     */
    public static String getDesiredDateFormat(String inputDate, String formateFrom, String formatTo) {

        if (inputDate == null) {
            return "";
        }

        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat(formateFrom, Locale.US);
        // output date format
        SimpleDateFormat sdf = new SimpleDateFormat(formatTo, Locale.US);

        try {
            Date date = fROM_FORMAT.parse(inputDate);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String findLast6Month() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a month index below zero rolls back into the previous
        // year instead of failing; the day of the month and the time stay unchanged.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 6);
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns the parsed Date, or null when parsing fails. The comparators order these results by
     * instant through Date.compareTo.
     */
    public static Date getDesiredDateFormat(String inputDate, String input_output) {
        SimpleDateFormat sdf = new SimpleDateFormat(input_output, Locale.US);
        Date data = null;
        try {
            data = sdf.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The input must carry a 12-hour time with seconds and an AM/PM marker; the output keeps only
     * the short month name, the day and the year.
     */
    public static String getDesiredDateFormat(String dateFormat) {

        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        // output date format
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

        try {
            Date date = fROM_FORMAT.parse(dateFormat);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads day-month with a two-digit year and keeps only the day and the short month name.
     */
    public static String getDFddMMMyyy(String dateFormat) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("dd-MM-yy", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.US);
        try {
            Date date = fROM_FORMAT.parse(dateFormat);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "EE" gives the three-letter English weekday abbreviation, for example "Mon".
     */
    public static String getWeekDay(String dateFormat) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("dd-MM-yy", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.US);
        try {
            Date date = fROM_FORMAT.parse(dateFormat);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets the hour (0 to 23) and the minute on today's calendar. Seconds and milliseconds keep
     * the current clock values, so the result is not aligned to a whole minute.
     */
    public static long get30MinuteIntervalTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Drops the seconds: "02:30:45 PM" becomes "02:30 PM".
     */
    public static String getDFhhmma(String timeFormat) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("hh:mm:ss a", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        try {
            Date date = fROM_FORMAT.parse(timeFormat);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getBirthDayForTitle(String birthday) {
        if (birthday == null) return null;

        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy", Locale.US);
        String currentYear = df.format(date);
        // The birthday is expected as dd-MM. Adding the current year makes it parseable as
        // dd-MM-yyyy, so the weekday shown is the one the birthday falls on this year.
        String dateFormat = birthday + "-" + currentYear;
        SimpleDateFormat formcom = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat cF_DAY_FORMAT = new SimpleDateFormat("EEEE", Locale.US);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd", Locale.US);
        SimpleDateFormat cf_MONTH_FORMAT = new SimpleDateFormat("MMMM", Locale.US);
        try {
            Date dateObject = formcom.parse(dateFormat);
            return cF_DAY_FORMAT.format(dateObject) + ", " + dateFormat1.format(dateObject) + " " + cf_MONTH_FORMAT.format(dateObject);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getBirthDayForTitle_old(String birthday) {
        if (birthday == null) return null;
        Calendar calend = Calendar.getInstance();
        Date date = new Date();
        calend.setTime(date);

        SimpleDateFormat formcom = new SimpleDateFormat("dd-MM", Locale.US);
        SimpleDateFormat cF_DAY_FORMAT = new SimpleDateFormat("EEEE", Locale.US);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd", Locale.US);
        SimpleDateFormat cf_MONTH_FORMAT = new SimpleDateFormat("MMMM", Locale.US);
        try {
            // The parse only checks that the birthday matches dd-MM and its result is not kept;
            // the returned text is built from the current date held in calend.
            formcom.parse(birthday);
            Date dateObject = calend.getTime();
            return cF_DAY_FORMAT.format(dateObject) + ", " + dateFormat1.format(dateObject) + " " + cf_MONTH_FORMAT.format(dateObject);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With no year in the input, SimpleDateFormat leaves the year at its 1970 default, but the
     * output shows only the day and the month.
     */
    public static String getRequiredDateFormat(String inputDate) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("dd-MM", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.US);
        try {
            Date date = fROM_FORMAT.parse(inputDate);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getRequiredDateFormatForJoiningDate(String inputDate) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        try {
            Date date = fROM_FORMAT.parse(inputDate);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses a 24-hour clock (HH), unlike the hh patterns elsewhere in this class.
     */
    public static String getAbBannerUpdatedDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date resultdate = new Date();
        return sdf.format(resultdate);
    }

    /**
     * Produces the same MM-dd shape as getMMdd, so today's value and a converted date can be
     * compared as plain strings.
     */
    public static String getBirthDayForDaily() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.US);
        Date resultdate = new Date();
        return sdf.format(resultdate);
    }

    public static String getMMdd(String inputDate) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("dd-MM-yy", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.US);
        try {
            Date date = fROM_FORMAT.parse(inputDate);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getBirthDayForDailyForTitle() {
        SimpleDateFormat cF_DAY_FORMAT = new SimpleDateFormat("EEEE", Locale.US);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd", Locale.US);
        SimpleDateFormat cf_MONTH_FORMAT = new SimpleDateFormat("MMMM", Locale.US);
        Date resultdate = new Date();
        return cF_DAY_FORMAT.format(resultdate) + ", " + dateFormat1.format(resultdate) + " " + cf_MONTH_FORMAT.format(resultdate);
    }

    public static String getBirthDayForWeekly() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Raises the week-of-month field by one on a lenient Calendar, so a value past the month's
        // last week rolls into the next month; only MM-dd is returned.
        calendar.set(Calendar.WEEK_OF_MONTH, calendar.get(Calendar.WEEK_OF_MONTH) + 1);
        return dateFormat.format(calendar.getTime());
    }

    public static String getBirthDayForMonthly() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // December plus one rolls into January of the next year, but MM-dd hides the year change.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        return dateFormat.format(calendar.getTime());
    }

    public static String getYearOfMonth(String date) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("dd-MM-yy", Locale.US);
        SimpleDateFormat cf_MONTH_FORMAT = new SimpleDateFormat("MMMM", Locale.US);
        SimpleDateFormat yr = new SimpleDateFormat("yyyy", Locale.US);
        try {
            // The input is trimmed before parsing. A two-digit year is placed by SimpleDateFormat
            // within 80 years before and 20 years after the current time, and the result is
            // printed as four digits.
            Date dat = fROM_FORMAT.parse(date.trim());
            return cf_MONTH_FORMAT.format(dat) + ", " + yr.format(dat);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getYear(String date) {
        SimpleDateFormat fROM_FORMAT = new SimpleDateFormat("dd-MM-yy", Locale.US);
        SimpleDateFormat yr = new SimpleDateFormat("yyyy", Locale.US);
        try {
            // Uses the same two-digit-year handling as getYearOfMonth and returns only the
            // four-digit year.
            Date dat = fROM_FORMAT.parse(date.trim());
            return yr.format(dat);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For "Weekly" it returns today and the date seven days ahead; for "Monthly" it returns the
     * first and last day of the current month, both as dd-MM-yy. Any other request returns two
     * nulls, and a null request throws NullPointerException from equals.
     */
    public static String[] getBirthdayDate(String request) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        String weekFirstDay = null;
        String weekLastDay = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy", Locale.US);
        if (request.equals("Weekly")) {
            weekFirstDay = sdf.format(calendar.getTime());
            // add carries over into the next month or year, so the end date stays valid near a
            // month's end.
            calendar.add(Calendar.DATE, 7);
            weekLastDay = sdf.format(calendar.getTime());
        } else if (request.equals("Monthly")) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            weekFirstDay = sdf.format(calendar.getTime());
            // getActualMaximum gives 28 to 31 depending on the month and on leap years.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            weekLastDay = sdf.format(calendar.getTime());
        }
        return new String[]{weekFirstDay, weekLastDay};
    }

    public static Date getTime(int year, int value) {
        Calendar cal = Calendar.getInstance();
        // Moves the current instant by year * value days. For example, year 1 and value -30 gives
        // 30 days ago.
        cal.add(Calendar.DATE, year * value);
        return cal.getTime();
    }

    public static String getToDayDate() {
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        Date date = new Date();
        // output date format
        return inputFormat.format(date);

    }

    /**
     * Unlike the other methods, this one needs a DateUtilities instance. It copies the parsed day,
     * month and year onto a Calendar taken from now, so the result has the parsed date with the
     * current time of day; the month is reduced by 1 because Calendar months start at 0.
     */
    public Date getDate(String inputDate, String input_output) {
        SimpleDateFormat date_format = new SimpleDateFormat(input_output, Locale.US);
        Date date = null;
        try {
            date = date_format.parse(inputDate);
            DateFormat day = new SimpleDateFormat("dd", Locale.US);
            DateFormat month = new SimpleDateFormat("MM", Locale.US);
            DateFormat year = new SimpleDateFormat("yyyy", Locale.US);
            int dd = Integer.parseInt(day.format(date));
            int mm = Integer.parseInt(month.format(date));
            int yyyy = Integer.parseInt(year.format(date));
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yyyy);
            calendar.set(Calendar.MONTH, mm - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dd);
            System.out.println("send date:" + calendar.getTime());
            return calendar.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date parsed = null;
        String outputDate = "";
        // Uses the device's default locale, so month and weekday names follow device settings. A
        // parse failure is logged and returns "" rather than null.
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.d(TAG, "ParseException - dateFormat");
        }
        return outputDate;
    }

    public static boolean isLessThenToday(String input, String format) {
        Date todayDate = null;
        Date inputDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        // Today is formatted and then parsed back through the same pattern, so any fields the
        // pattern lacks (such as the time) are cleared. An input equal to today is therefore not
        // counted as less. Input that does not parse gives false.
        String todayString = simpleDateFormat.format(Calendar.getInstance().getTime());
        try {
            inputDate = simpleDateFormat.parse(input);
            todayDate = simpleDateFormat.parse(todayString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (inputDate != null) && (inputDate.compareTo(todayDate) < 0);
    }

    public static boolean isValidFromAndToDate(Date fromDate, Date toDate) {

        // Returns true only when fromDate is non-null and not earlier than toDate; equal dates
        // return true.
        return !(fromDate == null) && (fromDate.compareTo(toDate) >= 0);

    }
}
