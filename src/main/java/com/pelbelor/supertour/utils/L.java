/*
 * Writes error-level messages to logcat under one fixed tag.
 */
package com.pelbelor.supertour.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class L {
    private static final String TAG = "SuperTour";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
