package com.pelbelor.supertour.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Small helpers the screens share.
 */
public class Utils {

    /** The picture as Base64 of its JPEG; null for no picture. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The picture in the file at the path; null when it holds none. */
    public static Bitmap Str2BitmapByFilePath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
