/*
 * Sends debug messages to Logcat under one fixed tag.
 */
package com.cm.engineer51.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "engineer51";

    public static void DebugLog(String msg) {
        Log.d(TAG, msg);
    }
}
