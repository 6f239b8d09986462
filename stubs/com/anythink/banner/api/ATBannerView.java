/*
 * On success of AdNetwork.load, shows a fixed "AD" text rather than a served ad, and reports load,
 * show and clicks to the listener.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdNetwork;

/**
 * Stand-in for the ad network SDK's banner view (see com.anythink.core.api.AdNetwork): once loaded
 * it shows a plain banner, reports the show, and reports each click on it.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(getContext(), () -> {
            listener.onBannerLoaded();
            ATAdInfo info = new ATAdInfo(placementId);
            TextView banner = new TextView(getContext());
            banner.setText("AD");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
            banner.setOnClickListener(view -> listener.onBannerClicked(info));
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onBannerShow(info);
        }, error -> listener.onBannerFailed(error));
    }
}
