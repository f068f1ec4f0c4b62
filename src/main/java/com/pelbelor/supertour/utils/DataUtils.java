package com.pelbelor.supertour.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and form helpers.
 */
public class DataUtils {

    /** A unix time in seconds, e.g. "1500000000", as the local date "2017-07-14". */
    public static String stampToDate(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** Today in the given pattern, e.g. "yyyy-MM-dd". */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** A "yyyy-M-d" date (zero padding optional) in another pattern, e.g. "yyyy" gives the year. */
    public static String formatDate(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /** A postal code: six digits. */
    public static boolean isZipNO(String zip) {
        return zip != null && zip.matches("\\d{6}");
    }
}
