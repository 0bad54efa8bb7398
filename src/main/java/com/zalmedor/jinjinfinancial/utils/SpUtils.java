package com.zalmedor.jinjinfinancial.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the app, one SharedPreferences file. A value is read back in the type of the
 * default given.
 */
public class SpUtils {

    private static final String FILE_NAME = "jinjin_financial";

    private final SharedPreferences preferences;

    public SpUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores an Integer, Boolean, Float or Long as such and anything else as its string; null
     * removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as a Double or a bean, is stored as its toString() and can be
            // read back only as a String. putString with null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background; a get right after this already sees the new
        // value.
        editor.apply();
    }

    /**
     * Returns the stored value in the type of defaultValue, or defaultValue when the key is not
     * stored.
     */
    public Object get(String key, Object defaultValue) {
        // The default's type picks the getter; reading a key that was stored under another type
        // throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // A null default also reads the key as a String.
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
