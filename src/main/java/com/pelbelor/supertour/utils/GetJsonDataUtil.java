/*
 * Reads an asset through AssetManager into memory in 8 KB chunks and decodes the whole of it as
 * UTF-8.
 */
package com.pelbelor.supertour.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file shipped in the app's assets.
 */
public class GetJsonDataUtil {

    /** The whole asset file as UTF-8 text; "" when it cannot be read. */
    public String getJson(Context context, String fileName) {
        // try-with-resources closes the stream on every path, a failed read included.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoding once at the end, not per chunk, keeps a multi-byte character that spans two
            // reads intact. Any IOException, such as a missing file, gives "".
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
