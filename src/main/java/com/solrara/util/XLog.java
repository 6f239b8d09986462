package com.solrara.util;

import android.util.Log;

/**
 * The project's debug log, under one tag.
 */
public class XLog {
    private static final String TAG = "jswrapper";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
