/*
 * Logs errors under a given tag or the context's simple class name, with "LogUtils" for a null
 * context; null text logs as "null".
 */
package com.dravirix.supply.utils2;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Context context, String msg) {
        Log.e(context == null ? "LogUtils" : context.getClass().getSimpleName(), String.valueOf(msg));
    }
}
