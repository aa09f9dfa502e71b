package com.fenlenor.utils;

import android.app.Activity;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * DateTimeUtils for screens that show dates as dd-MM-yyyy: getDate(format) opens the same date
 * picker and reports the pick through setDate, and getDatabaseDateFormat turns the shown date
 * into the yyyy-MM-dd form the server stores.
 */
public class DateUtils extends DateTimeUtils {

    public interface SetDateTime extends DateTimeUtils.SetDateTime {
    }

    public DateUtils(Activity activity, Context context, SetDateTime setDateListener) {
        super(activity, context, setDateListener);
    }

    /**
     * "25-12-2024" gives "2024-12-25". Empty input gives "0000-00-00"; unparsable input is
     * returned unchanged.
     */
    public static String getDatabaseDateFormat(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "0000-00-00";
        }
        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        input.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(input.parse(value.trim()));
        } catch (ParseException e) {
            e.printStackTrace();
            return value;
        }
    }
}
