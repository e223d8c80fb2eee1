/*
 * Shows the text as a toast right away, using the short or the long display length.
 */
package com.lanvetia.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
