/*
 * Writes debug and error lines under one fixed tag; a null message is logged as "null".
 */
package com.dravirix.supply.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "supply";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
