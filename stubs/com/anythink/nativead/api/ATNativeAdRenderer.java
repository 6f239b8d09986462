package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network SDK's renderer type (see com.anythink.core.api.AdNetwork): the app
 * builds the ad's view and fills it from the ad's data.
 */
public interface ATNativeAdRenderer<T extends CustomNativeAd> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
