/*
 * Stores and reads values in one private preferences file. The typed accessor is chosen by the
 * runtime type of the value or default: Boolean uses the boolean calls, and everything else uses
 * the string calls.
 */
package com.lanvetia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在SharedPreferences里的值，类型由值（或默认值）决定：Boolean或String
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "lanvetia_app";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-Boolean must be a String or null, because the cast throws for other types
            // such as Integer.
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
