package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdNetwork;

/**
 * Stand-in for the ad network SDK's splash ad (see com.anythink.core.api.AdNetwork): constructing
 * it loads the ad; once loaded it shows a plain splash in the container, counts down a second a
 * tick with onAdTick and dismisses itself. A failed load calls onNoAdError.
 */
public class ATSplashAd {
    private static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ATSplashAd(Context context, ViewGroup container, String placementId,
                      ATMediationRequestInfo requestInfo, ATSplashAdListener listener) {
        AdNetwork.load(context, () -> {
            listener.onAdLoaded();
            ATAdInfo info = new ATAdInfo(placementId);
            TextView splash = new TextView(context);
            splash.setText("AD");
            splash.setGravity(Gravity.CENTER);
            splash.setTextColor(Color.WHITE);
            splash.setBackgroundColor(Color.rgb(0xE0, 0x7A, 0x1F));
            splash.setOnClickListener(view -> listener.onAdClick(info));
            container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow(info);
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                final long millisUntilFinished = left;
                handler.postDelayed(() -> listener.onAdTick(millisUntilFinished), SHOW_MILLIS - left);
            }
            handler.postDelayed(() -> listener.onAdDismiss(info), SHOW_MILLIS);
        }, listener::onNoAdError);
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
