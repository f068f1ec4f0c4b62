/*
 * An eagerly created singleton around a HashMap. Values stay until they are replaced or the
 * process ends, and a put under an existing key overwrites the old value.
 */
package com.pelbelor.supertour.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory between the steps of a payment (order number, amount), shared app-wide.
 */
public class MapUtil {
    private static final MapUtil INSTANCE = new MapUtil();
    private final Map<String, Object> values = new HashMap<>();

    public static MapUtil sharedInstance() {
        return INSTANCE;
    }

    public void putDefaultValue(String key, Object value) {
        values.put(key, value);
    }

    /** The value kept under the key, or null. */
    public Object getDefaultValue(String key) {
        // Callers cast the returned Object back to the type they stored.
        return values.get(key);
    }
}
