// A small stand-in replacement for the picture selector library (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    /** A length in milliseconds as minutes and seconds, e.g. 75000 as "01:15". */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
