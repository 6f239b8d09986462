package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdNetwork;

import java.util.Map;

/**
 * Stand-in for the ad network SDK's native placement (see com.anythink.core.api.AdNetwork): each
 * request that loads leaves one NativeAd, which getNativeAd hands out once.
 */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The stand-in network serves every request alike, so the size hints are not kept. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        AdNetwork.load(context, () -> {
            ready = new NativeAd(placementId);
            listener.onNativeAdLoaded();
        }, error -> listener.onNativeAdLoadFail(error));
    }

    public NativeAd getNativeAd() {
        NativeAd nativeAd = ready;
        ready = null;
        return nativeAd;
    }
}
