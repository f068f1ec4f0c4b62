/*
 * Static helpers: a stable device id, seconds-to-text time formatting, a mobile-number check,
 * bitmap-to-Base64 encoding, image decoding from a file and a file's size.
 */
package com.pelbelor.supertour.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Small static helpers the screens share.
 */
public class Utils {

    /**
     * The id the server keeps this device's history and likes under: the system's ANDROID_ID, or,
     * where there is none, a random id made once and kept in the app's preferences.
     */
    public static String obtainDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isEmpty covers both null and an empty string from the system.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            // A 32-character hex id, the UUID with its dashes removed. It is kept in the "device"
            // file, so later calls return the same value until app data is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The same id as obtainDeviceId. */
    public static String obtainDevId(Context context) {
        return obtainDeviceId(context);
    }

    /** A unix time in seconds, e.g. "1500000000", as "2017-07-14 10:40" (local time). */
    public static String timedate(String seconds) {
        // Formatted in the device's default time zone; a null or non-numeric string throws
        // NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String number) {
        // matches needs the whole string to fit: "13812345678" passes, "12812345678" fails on the
        // second digit, and a 12-digit number fails on length.
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /** The bitmap as JPEG, Base64 without line breaks; null for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 out of 100; JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP yields one unbroken line with no inserted newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The image file at the path, decoded; null when it cannot be read. */
    public static Bitmap Str2BitmapByFilePath(String path) {
        // Decodes at full size with no sampling, so a large photo takes matching memory.
        return BitmapFactory.decodeFile(path);
    }

    /** The file's length in bytes, 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }
}
