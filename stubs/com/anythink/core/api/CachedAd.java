package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad network SDK's full-screen ad units (see AdNetwork): load caches one ad,
 * showing it uses it up, and a show with none loaded reports a load failure.
 */
public abstract class CachedAd {
    private final Context context;
    private final String placementId;
    private boolean loaded;

    protected CachedAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(AdError error);

    protected abstract void onShown(ATAdInfo info);

    public void load() {
        AdNetwork.load(context, () -> {
            loaded = true;
            onLoaded();
        }, this::onFailed);
    }

    public boolean isAdReady() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            AdNetwork.fail(this::onFailed, "no ad loaded");
            return;
        }
        loaded = false;
        ATAdInfo info = new ATAdInfo(placementId);
        AdNetwork.post(() -> onShown(info));
    }
}
