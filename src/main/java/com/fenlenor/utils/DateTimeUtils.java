/*
 * Provides date and time pickers plus string conversions for dates, clock times and durations. The
 * pickers share static state. A constructor stores the Activity and SetDateTime listener in static
 * fields, and each picker method resets the static calendar to today. The chosen value comes back
 * formatted through setDate or setTime. Because the state is static, the most recently constructed
 * instance wins for every caller, and the static pickers need a constructor call first. Most
 * conversion methods log a parse failure and return null, the input or a fallback value instead of
 * throwing.
 */
package com.fenlenor.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    /**
     * Shared by every instance and by the static pickers. Each constructor overwrites it, so
     * creating a second DateTimeUtils redirects pickers opened through the first.
     */
    private static Activity activity;
    /**
     * Each picker method resets it to the current date before the dialog opens, and the dialog
     * callback writes the chosen day into it.
     */
    private static Calendar myCalendar;
    private static SetDateTime setDateListener;
    private Context context;


    public DateTimeUtils(Activity activity, Context context, SetDateTime setDateListener) {
        DateTimeUtils.activity = activity;
        this.context = context;
        DateTimeUtils.setDateListener = setDateListener;
    }

    public DateTimeUtils(Activity activity , SetDateTime setDateListener) {
        DateTimeUtils.activity = activity;
        DateTimeUtils.setDateListener = setDateListener;
    }

    /**
     * Replaces the listener for all instances, because the field is static.
     */
    public void setDateTimeListener(SetDateTime listener) {
        DateTimeUtils.setDateListener = listener;
    }

    /**
     * Opens a date picker on today. The chosen day is formatted with dateformat using English
     * names, and mindate and maxdate must be written in that same format to bound the selectable
     * range.
     */
    public void getDate(final String dateformat, String mindate, String maxdate) {

        myCalendar = Calendar.getInstance();
        // The dialog's month is zero-based like Calendar.MONTH, so it is set without adjustment.
        DatePickerDialog picker = new DatePickerDialog(activity, (view, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
            if (setDateListener != null) {
                setDateListener.setDate(sdf.format(myCalendar.getTime()));
            }

        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));


        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
            // Null or empty bounds are skipped. A bound that fails to parse is only logged: a
            // minimum set before a failing maximum stays in place, and the dialog still opens.
            if (mindate != null && !mindate.equals("")) {
                picker.getDatePicker().setMinDate(sdf.parse(mindate).getTime());
            }
            if (maxdate != null && !maxdate.equals("")) {
                picker.getDatePicker().setMaxDate(sdf.parse(maxdate).getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        picker.show();

    }


    /**
     * Gives the same dialog and output as getDate, but opens with no minimum or maximum date.
     */
    public void getSelectedDate(final String dateformat, String mindate, String maxdate) {

        myCalendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(activity, (view, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
            if (setDateListener != null) {
                setDateListener.setDate(sdf.format(myCalendar.getTime()));
            }

        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        picker.show();

    }


    /**
     * Like getDate, except only a null bound is skipped. An empty string reaches parse, throws
     * ParseException, is logged, and leaves any bound already set.
     */
    public void getSelectedDateNew(final String dateformat, String mindate, String maxdate) {

        myCalendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(activity, (view, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
            if (setDateListener != null) {
                setDateListener.setDate(sdf.format(myCalendar.getTime()));
            }

        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
        try {
            if (mindate != null) {
                Date date = sdf.parse(mindate);
                picker.getDatePicker().setMinDate(date.getTime());
            }
            if (maxdate != null) {
                Date date = sdf.parse(maxdate);
                picker.getDatePicker().setMaxDate(date.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        picker.show();
    }


    /**
     * Opens a 12-hour time picker at the current time. The selection is joined without padding, so
     * 9:05 PM arrives as "21:5", which convert24to12hr reads as 21:05 and turns into "09:05 PM" in
     * an English locale. setTime is called without a null check, so a listener must be set.
     */
    public static void getTime(final String dateformat) {
        myCalendar = Calendar.getInstance();
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog timePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                String hr = selectedHour + ":" + selectedMinute;

                setDateListener.setTime(convert24to12hr(hr));
            }
        }, hour, minute, false);
        timePicker.show();

    }

    /**
     * Parses dateStr with formats, or with yyyy-MM-dd when formats is null. Returns null if
     * parsing fails, so callers must check before using the date.
     */
    public static Date getDateFromString(String formats, String dateStr) {
        String format = "yyyy-MM-dd";
        if (formats != null) {
            format = formats;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reads a 24-hour H:mm string and returns hh:mm a; for example "13:5" gives "01:05 PM" with an
     * English default locale. Returns null when the input does not parse.
     */
    public static String convert24to12hr(String time) {

        String convTime = null;
        SimpleDateFormat dateFormat;
        try {

            dateFormat = new SimpleDateFormat("H:mm");
            Date date = dateFormat.parse(time);
            SimpleDateFormat dateFormat12 = new SimpleDateFormat("hh:mm a");
            convTime = dateFormat12.format(date);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return convTime;
    }

    /**
     * getCurrentDate and getCurrentTime do the same thing: the pattern alone decides whether a
     * date or a time comes out, always with English names.
     */
    public static String getCurrentDate(String myFormat) {

        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat(myFormat, Locale.ENGLISH);

        return df.format(c.getTime());

    }

    public static String getCurrentTime(String myFormat) {

        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        return df.format(c.getTime());

    }


    /**
     * Returns the absolute gap between two clock times as HH:mm, so the order of start and end
     * does not matter. Dots are turned into colons first, so "9.30" and "17.15" give "07:45". Any
     * parse failure returns "00:00".
     */
    public static String getTimeDifference(String startTime, String endTime, boolean is12HrFormat) {

        if (startTime.contains(".")) {
            startTime = startTime.replace(".", ":");
        }
        if (startTime.contains("-")) {
            startTime = startTime.replace(".", "");
        }
        if (endTime.contains(".")) {
            endTime = endTime.replace(".", ":");
        }
        if (endTime.contains("-")) {
            endTime = endTime.replace(".", "");
        }

        SimpleDateFormat simpleDateFormat;
        // The 12-hour pattern needs the AM/PM marker, so "09:30 PM" parses but "21:30" does not.
        if (is12HrFormat)
            simpleDateFormat = new SimpleDateFormat("hh:mm aa");
        else
            simpleDateFormat = new SimpleDateFormat("HH:mm");


        try {
            Date date1 = simpleDateFormat.parse(endTime);
            Date date2 = simpleDateFormat.parse(startTime);

            long difference = Math.abs(date1.getTime() - date2.getTime());
            // Hours take the whole hours of the gap and minutes the remainder, so a gap of 465
            // minutes gives 7 and 45.
            int hours = (int) (difference / (1000 * 60 * 60)); //total milliseconds / (milliseconds * seconds * minutes)
            int min = (int) (difference / (1000 * 60)) % 60; // remainder of hours / minutes

            String str1 = String.valueOf(hours);
            String str2 = String.valueOf(min);
            if (str1.length() == 1)
                str1 = "0" + str1;
            if (str2.length() == 1)
                str2 = "0" + str2;
            return str1 + ":" + str2;

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return "00:00";
    }


    /**
     * True only when time1 is strictly later than time2 in HH:mm, so equal times give false. A
     * parse failure also gives false.
     */
    public static boolean compareTime(String time1, String time2) {
        boolean result = false;
        String pattern = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);

            if (date1.compareTo(date2) > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Turns an hours:minutes string into total minutes, so "02:30" or "2.30" gives 150. Input
     * without a separator throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    public static int convertHrsToMin(String totalHrs) {

        String difHrs = totalHrs;
        if (difHrs.contains(".")) {
            difHrs = difHrs.replace(".", ":");
        }
        if (difHrs.contains("-")) {
            difHrs = difHrs.replace(".", "");
        }
        String[] difArray = difHrs.split(":");
        return Integer.parseInt(difArray[0]) * 60 + Integer.parseInt(difArray[1]);
    }


    /**
     * Reverses convertHrsToMin, so 150 gives "02:30". The width is only a minimum, so 6000 minutes
     * gives "100:00".
     */
    public static String convertMinTohrs(int totalMins) {
        int hours = totalMins / 60;
        int minv = totalMins % 60;
        String totalHours = String.format("%02d:%02d", hours, minv);

        return totalHours;
    }

    /**
     * Callback for the pickers. Date pickers call only setDate and the time picker only setTime,
     * so an implementation can leave the unused one empty.
     */
    public static interface SetDateTime {
        public void setDate(String date);

        public void setTime(String time);
    }

    /**
     * An empty value or the all-zero date returns the zero sentinel. Other values go through a
     * yyyy-MM-dd round trip: lenient parsing pads a one-digit month or day to two digits and rolls
     * an out-of-range day into the next month. Input that does not parse comes back unchanged.
     */
    public static String getDatabaseDateFormat(String value) {
        if (value.length()==0 ||value.equalsIgnoreCase("0000-00-00")) {
            return "0000-00-00";
        } else {
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            String str = null;

            try {
                date = inputFormat.parse(value);
                str = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                str = value;
            }
            return str;
        }
    }

    /**
     * Keeps only the date part of a yyyy-MM-dd hh:mm:ss value. A value that does not parse comes
     * back unchanged.
     */
    public static String getDatabaseDateFormatFromDateTimeFormat(String value) {
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(value);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            str = value;
        }
        return str;
    }


    /**
     * An empty value or the zero date becomes the day-first sentinel 00-00-0000. Other values go
     * through a yyyy-MM-dd round trip and keep year-first order.
     */
    public static String getNormalDateFormat(String value) {

        if (value.length() == 0 || value.equalsIgnoreCase("0000-00-00")) {
            return "00-00-0000";
        } else {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            String str = null;

            try {
                date = inputFormat.parse(value);
                str = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                str = value;
            }
            return str;
        }

    }

    /**
     * Converts day-first dd-MM-yyyy into yyyy-MM-dd. The zero sentinel and the empty string come
     * back as 00-00-0000, and input that does not parse comes back unchanged.
     */
    public static String getUpcommingFolloupsDateFormat(String value) {

        if (value.length() == 0 || value.equalsIgnoreCase("00-00-0000")) {
            return "00-00-0000";
        } else {
            DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            String str = null;

            try {
                date = inputFormat.parse(value);
                str = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                str = value;
            }
            return str;
        }

    }

    /**
     * Drops the AM/PM marker, so "09:30 PM" becomes "09:30", and the result no longer tells
     * morning from evening.
     */
    public static String gethhmm(String value) {
        DateFormat outputFormat = new SimpleDateFormat("hh:mm");
        DateFormat inputFormat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(value);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            str = value;
        }
        return str;
    }

    /**
     * Counts days from the later of createdDateString and today up to expireDateString, with both
     * ends included. With today on day 10, created on day 5 and expiry on day 12, it counts days
     * 10 to 12 and gives 3. An expiry one day before the start gives 0. A parse failure throws
     * IllegalArgumentException.
     */
    public static int getCountOfDays(String myFormat, String createdDateString, String expireDateString) {

        SimpleDateFormat df = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        Date createdConvertedDate = null, expireCovertedDate = null, todayWithZeroTime = null;

        try {
            createdConvertedDate = df.parse(createdDateString);
            expireCovertedDate = df.parse(expireDateString);
            // Formatting today and parsing it back drops whatever the pattern does not hold, so
            // with a date-only pattern today sits at midnight and compares evenly with the parsed
            // dates.
            String strCurrentDate = df.format(new Date());
            todayWithZeroTime = df.parse(strCurrentDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        Calendar cCreated = Calendar.getInstance();
        Calendar cCurrent = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        int year1, year2, month1, month2, day1, day2;
        if (createdConvertedDate.after(todayWithZeroTime)) {
            cCurrent.setTime(createdConvertedDate);
            year1 = cCurrent.get(Calendar.YEAR);
            month1 = cCurrent.get(Calendar.MONTH);
            day1 = cCurrent.get(Calendar.DAY_OF_MONTH);
        } else {
            cCurrent.setTime(todayWithZeroTime);
            year1 = cCurrent.get(Calendar.YEAR);
            month1 = cCurrent.get(Calendar.MONTH);
            day1 = cCurrent.get(Calendar.DAY_OF_MONTH);
        }


        cEnd.setTime(expireCovertedDate);
        year2 = cEnd.get(Calendar.YEAR);
        month2 = cEnd.get(Calendar.MONTH);
        day2 = cEnd.get(Calendar.DAY_OF_MONTH);

        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // clear removes the current time of day and milliseconds, so both calendars sit at
        // midnight and only the date parts differ.
        date1.clear();
        date1.set(year1, month1, day1);
        date2.clear();
        date2.set(year2, month2, day2);

        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
        // The +1 counts both end days. Rounding absorbs a daylight-saving hour.
        float days = Math.round(diff / (1000f * 60 * 60 * 24)) + 1;
        return (int) days;

    }

    /**
     * Overload without bounds that formats with Locale.US. setDate is called without a null check,
     * so a listener must be set.
     */
    public void getDate(final String dateformat) {

        myCalendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);

                SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.US);
                setDateListener.setDate(sdf.format(myCalendar.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }


    /**
     * Formats epoch milliseconds in the device's default time zone.
     */
    public static String getFormattedDatetime(String outputDateFormat, long datetime) {
        DateFormat formatter = new SimpleDateFormat(outputDateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(datetime);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(calendar.getTime());
    }


    /**
     * Returns null after logging when format is an invalid pattern or time is null.
     */
    public static String getFormattedDate(Date time, String format) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            result = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Moves a timestamp to 23:45:00 on the same local day. Milliseconds are kept from the input.
     */
    public static long getInPunchDateWithMidNightTime(long inPunchDateMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(inPunchDateMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        return calendar.getTimeInMillis();
    }
    //27-07-2021 13:08  TO 27-Jul-2021
    public static String formatDateFromDateString(String inputDate) throws ParseException {
        // Parse failures are not caught and reach the caller as ParseException. The output uses
        // English month abbreviations.
        SimpleDateFormat dateFormatInput = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        SimpleDateFormat dateFormatOutput = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = dateFormatInput.parse(inputDate);
        String outputDate = dateFormatOutput.format(date);
        return outputDate;
    }

    /**
     * Static variant that needs a constructor to have set the activity and listener first. It
     * applies only a maximum date, and only when both bounds are non-empty.
     */
    public static void getDateNew(final String dateformat,String mindate,String maxdate) {

        myCalendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);

                SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
                setDateListener.setDate(sdf.format(myCalendar.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
            if (mindate!=null && !mindate.equals("") && maxdate!=null && !maxdate.equals("")) {
                picker.getDatePicker().setMaxDate(sdf.parse(maxdate).getTime());
            }
        }
        catch (Exception e) {
        e.printStackTrace();
        }

        picker.show();
    }


    /**
     * Static picker with no bounds. Its output pattern uses the default locale.
     */
    public static void getDateSec(final String dateformat,String mindate,String maxdate ) {

        myCalendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);

                SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
                setDateListener.setDate(sdf.format(myCalendar.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        picker.show();
    }


}
