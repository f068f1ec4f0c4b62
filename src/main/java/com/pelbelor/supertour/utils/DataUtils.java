/*
 * Static helpers built on SimpleDateFormat in the device's default time zone. Besides date
 * formatting there is a postal-code check and getMonth, which turns a date and a list of signed
 * days into the cells of a month calendar.
 */
package com.pelbelor.supertour.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.pelbelor.supertour.bean.DateEntity;
import com.pelbelor.supertour.home.leyuan.bean.RiLiList;

/**
 * Date and form helpers.
 */
public class DataUtils {

    /** A unix time in seconds, e.g. "1500000000", as the local date "2017-07-14". */
    public static String stampToDate(String seconds) {
        // Seconds times 1000 gives the milliseconds Date expects; a null or non-numeric string
        // throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** Today in the given pattern, e.g. "yyyy-MM-dd". */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** A "yyyy-M-d" date (zero padding optional) in another pattern, e.g. "yyyy" gives the year. */
    public static String formatDate(String date, String pattern) {
        try {
            // Numeric fields parse with fewer digits than the pattern, so unpadded months and days
            // are accepted as well as padded ones.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
        } catch (ParseException e) {
            // An unparseable string comes back unchanged rather than failing.
            return date;
        }
    }

    /** A postal code: six digits. */
    public static boolean isZipNO(String zip) {
        return zip != null && zip.matches("\\d{6}");
    }

    /**
     * The month of a "yyyy-M-d" date as calendar cells, Sunday first: blank cells (date "") up to
     * the 1st, then one per day (date "1".."31"), isToday for that date's day, ischeck for a day in
     * signed (is_gps when it was signed by location, "1").
     */
    public static List<DateEntity> getMonth(String date, List<RiLiList> signed) {
        String[] parts = date.split("-");
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based in Calendar. Day 1 is set so that DAY_OF_WEEK below is the weekday
        // of the 1st.
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        List<DateEntity> days = new ArrayList<>();
        // DAY_OF_WEEK is 1 for Sunday, so a month that starts on a Wednesday (4) gets three blank
        // cells.
        for (int i = 1; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            DateEntity blank = new DateEntity();
            blank.date = "";
            days.add(blank);
        }
        // getActualMaximum gives 28 to 31 for this month and year, leap years included.
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            DateEntity day = new DateEntity();
            day.year = parts[0];
            day.month = parts[1];
            day.date = String.valueOf(d);
            // Day strings are unpadded, such as "5", so today is found only when the third part of
            // date is written the same way.
            day.isToday = day.date.equals(parts[2]);
            // A null signed list counts as empty. Every entry is checked against every day, and
            // when several match, the last one decides is_gps.
            for (RiLiList sign : signed != null ? signed : new ArrayList<RiLiList>()) {
                // Year, month and day are compared as text, so they must be written identically in
                // date and in RiLiList.
                if (parts[0].equals(sign.getSign_year()) && parts[1].equals(sign.getSign_month()) && day.date.equals(sign.getSign_day())) {
                    day.ischeck = true;
                    day.is_gps = "1".equals(sign.getIs_gps());
                }
            }
            days.add(day);
        }
        return days;
    }
}
