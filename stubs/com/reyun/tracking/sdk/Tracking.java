package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Reyun's tracking SDK, which no registry serves: each call is recorded as one log
 * line with its arguments.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    /**
     * The application is unused and nothing starts here, where Reyun's SDK would set up its
     * reporting.
     */
    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId " + appKey + " " + channelId);
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }

    public static void setAdShow(String platform, String adId, String adType) {
        Log.i(TAG, "setAdShow " + platform + " " + adId + " " + adType);
    }

    public static void setAdClick(String platform, String adId) {
        Log.i(TAG, "setAdClick " + platform + " " + adId);
    }
}
