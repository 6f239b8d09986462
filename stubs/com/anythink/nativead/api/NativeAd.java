package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdNetwork;

import java.util.List;

/**
 * Stand-in for the ad network SDK's loaded native ad (see com.anythink.core.api.AdNetwork):
 * renderAdView puts the renderer's view and a close button into the frame; prepare makes the click
 * views report clicks and reports the impression.
 */
public class NativeAd {
    private final ATAdInfo info;
    private final CustomNativeAd data;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
        data = new CustomNativeAd(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext(), 0);
        renderer.renderAdView(view, data);
        adView.removeAllViews();
        adView.addView(view);
        TextView close = new TextView(adView.getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(adView, info));
        adView.addView(close, new FrameLayout.LayoutParams(64, 64, Gravity.TOP | Gravity.END));
    }

    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> eventListener.onAdClicked(adView, info));
        }
        // The impression is posted as soon as prepare runs, whether or not the view is on screen,
        // unlike the SDK, which reports it when the ad becomes visible.
        AdNetwork.post(() -> eventListener.onAdImpressed(adView, info));
    }
}
