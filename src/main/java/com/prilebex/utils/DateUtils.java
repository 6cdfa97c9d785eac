package com.prilebex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * Server dates start with yyyy-MM-dd; a time part after it (e.g. "2019-05-31T10:00:00") is
     * ignored.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd";

    /**
     * Today as yyyyMMdd, digits only, so callers can compare it with getNextDate() as ints.
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * Tomorrow, in the format of getTodayDate().
     */
    public static String getNextDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    public static String getDateTimeStamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * A server date as e.g. "31/05/2019"; text that does not parse is returned unchanged.
     */
    public static String getStringToDateFormat(String date) {
        return format(date, "dd/MM/yyyy");
    }

    /**
     * A server date as e.g. "31 May 2019"; text that does not parse is returned unchanged.
     */
    public static String getStringToDateMonthNameYears(String date) {
        return format(date, "dd MMM yyyy");
    }

    private static String format(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date));
        } catch (ParseException e) {
            LogUtils.error(e);
            return date;
        }
    }
}
