/*
 * Writes error-level log lines under a single fixed tag.
 */
package com.cyreto.compass.znzlibray.utils;

import android.util.Log;

public class ZnzLog {

    private static final String TAG = "ZnzLog";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }
}
