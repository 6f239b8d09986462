package com.anythink.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for the ad network SDK (the ad network is not rebuilt here), shared by its ad types: a
 * load succeeds while the device has a connected network and fails with an AdError otherwise.
 * Every answer is posted on the main looper, as the network's would arrive later.
 */
public final class AdNetwork {

    private AdNetwork() {
    }

    public static void load(Context context, Runnable loaded, Consumer<AdError> failed) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            post(loaded);
        } else {
            fail(failed, "network unavailable");
        }
    }

    public static void fail(Consumer<AdError> failed, String reason) {
        AdError error = new AdError("4001", reason);
        post(() -> failed.accept(error));
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
