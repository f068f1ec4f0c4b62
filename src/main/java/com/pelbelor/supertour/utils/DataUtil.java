/*
 * Maps the current month to a season index from 0 to 3.
 */
package com.pelbelor.supertour.utils;

import java.util.Calendar;

/**
 * Season helper.
 */
public class DataUtil {

    /** Today's season: 0 spring (March to May), 1 summer (June to August), 2 autumn (September to November), 3 winter. */
    public static int jijie() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // For month 7, (7 - 3) / 3 = 1, summer; months 12, 1 and 2 fall outside 3 to 11 and give
        // 3.
        return month >= 3 && month <= 11 ? (month - 3) / 3 : 3;
    }
}
