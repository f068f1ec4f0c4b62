/*
 * Writes with a synchronous commit, so a following getObject from any instance reads the new
 * value. Every instance wraps the same "save_object" file through the application context.
 */
package com.pelbelor.supertour.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in the app's preferences, serialized and Base64-encoded; setting null
 * removes the key, and getObject answers null for a key that holds nothing.
 */
public class SaveObjectUtils {
    private final SharedPreferences preferences;

    private SaveObjectUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("save_object", Context.MODE_PRIVATE);
    }

    public static SaveObjectUtils getInstance(Context context) {
        return new SaveObjectUtils(context);
    }

    public void setObject(String key, Object object) {
        if (object == null) {
            // Removing the key rather than storing null means a later getObject finds no string
            // and returns null.
            preferences.edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Java serialization, then Base64 so the bytes fit in a string preference; DEFAULT
            // inserts line breaks, which the decode below accepts.
            preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            // A non-Serializable object, or one holding a non-Serializable field, ends here
            // wrapped as an IllegalArgumentException that names the key.
            throw new IllegalArgumentException("cannot store " + key, e);
        }
    }

    /**
     * clazz is never read: T is inferred from the call site. A stored object of another class
     * throws ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> clazz) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
            return (T) in.readObject();
        } catch (Exception e) {
            // Corrupt data, or a class changed since it was stored, also answers null, exactly as
            // a missing key does.
            return null;
        }
    }
}
