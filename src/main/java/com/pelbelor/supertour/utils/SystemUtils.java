/*
 * Reads the current display width in pixels from the context's resources; the value follows the
 * current orientation.
 */
package com.pelbelor.supertour.utils;

import android.content.Context;

/**
 * Screen helper.
 */
public class SystemUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
