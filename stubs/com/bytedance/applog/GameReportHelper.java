package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for ByteDance's game reporting, which no registry serves: each call is recorded as one
 * log line with its arguments.
 */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventRegister(String method, boolean success) {
        Log.i(TAG, "onEventRegister " + method + " " + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.i(TAG, "onEventLogin " + method + " " + success);
    }
}
