package com.selronex.dxd.util;

import android.util.Log;

/**
 * Debug logging that Config.initEnvironmentInfo switches on ("test") or off ("official").
 */
public class LogUtils {
    public static boolean LOG_OPEN_DEBUG = true;

    public static void d(String tag, String msg) {
        if (LOG_OPEN_DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_OPEN_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
