/*
 * Thin wrappers over android.util.Log that pass each message through String.valueOf, so a null
 * message is logged as the text null.
 */
package com.lanvetia.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Logged under the fixed TAG.
     */
    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
