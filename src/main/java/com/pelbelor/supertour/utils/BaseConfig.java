/*
 * A thin wrapper over the private "base_config" preferences file for string and int values. Each
 * getInstance call builds a new wrapper, but all of them share the same file. The wrapper reaches
 * it through the application context, so no activity is held.
 */
package com.pelbelor.supertour.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's preferences.
 */
public class BaseConfig {
    private final SharedPreferences preferences;

    private BaseConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("base_config", Context.MODE_PRIVATE);
    }

    public static BaseConfig getInstance(Context context) {
        return new BaseConfig(context);
    }

    public void setStringValue(String key, String value) {
        // apply writes to disk in the background, yet a get made right after still sees the new
        // value from memory.
        preferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
