/*
 * Shows a native ad inside a frame from the activity_express layout, which init inflates, adds to
 * the host container and follows with the first request. showNativeAd takes a loaded ad from
 * atNative, renders it into a new ATNativeAdView with NativeDemoRender and swaps it into the
 * frame; when no ad is loaded it only requests one. Each impression requests the next ad, so a
 * later show can replace the current one. The flag sets how far the frame is shifted down, and
 * hideNativeAd only hides the frame.
 */
package com.solrara.fangkuaixiaochudashi;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.solrara.fangkuaixiaochudashi.hotCloud.HotCloudManager;

import java.util.HashMap;
import java.util.Map;

public class ADExpressManager {

    private static ADExpressManager instance;
    private String nowCodeId = "YOUR_NATIVE_PLACEMENT_ID";

    private ATNative atNative;
    private FrameLayout mFrameLayout;
    private RelativeLayout mLayout;
    private NativeAd mNativeAd;
    /**
     * Height reserved for the ad: 280 dp converted to pixels in initNativeAd.
     */
    private int containerHeight;

    private ATNativeAdView anyThinkNativeAdView;
    private int padding;

    public static ADExpressManager getInstance() {
        if (instance == null) {
            instance = new ADExpressManager();
        }
        return instance;
    }


    public void init(Context context, RelativeLayout relativeLayout) {
        mLayout = relativeLayout;
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(com.solrara.fangkuaixiaochudashi.topon.R.layout.activity_express, null);
        mFrameLayout = inflate.findViewById(com.solrara.fangkuaixiaochudashi.topon.R.id.express_container);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameParams.bottomMargin = 0;
        mLayout.addView(inflate, frameParams);
        initNativeAd(context);
    }

    public void initNativeAd(Context context) {
        atNative = new ATNative(context, nowCodeId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {

            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {

            }

        });
        if (atNative != null) {
            // At density 3.0 the reserved height is 840 px. The requested size takes 30 dp off
            // each side of the screen width and 10 dp off each side of that height, so a 1080 px
            // screen asks for 900 by 780 px.
            containerHeight = dip2px(context, 280);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            width = width - (2 * dip2px(context, 30));
            int height = containerHeight - (2 * dip2px(context, 10));
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", width);
            localMap.put("key_height", height);
            atNative.setLocalExtra(localMap);

            // The first request starts at init, so an ad can be loaded by the time of the first
            // showNativeAd.
            atNative.makeAdRequest();
        }
    }

    public void showNativeAd(Context context,String flag) {
        if (atNative == null) {
            return;
        }

        // Null when nothing is loaded; the else branch then requests an ad, and the frame is still
        // shown below with whatever view an earlier show left in it.
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd != null) {
            NativeDemoRender demoRender = new NativeDemoRender(context);
            mNativeAd = nativeAd;
            anyThinkNativeAdView = new ATNativeAdView(context);
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    HotCloudManager.getInstance().adShow(nowCodeId, "1");
                    // Requesting after each impression queues a replacement, so the next
                    // showNativeAd can get a different ad from getNativeAd.
                    atNative.makeAdRequest();
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    HotCloudManager.getInstance().adClick(nowCodeId);

                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                }
            });

            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    // The close button removes only the ad view; the frame stays visible but empty
                    // until the next show with a loaded ad.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // A rendering exception is ignored, and the view is still prepared and added.
            try {
                mNativeAd.renderAdView(anyThinkNativeAdView, demoRender);
            } catch (Exception e) {
            }

            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            mNativeAd.prepare(anyThinkNativeAdView, demoRender.getClickView(), null);
            // Each show with a ready ad replaces the view that an earlier show added.
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(anyThinkNativeAdView, frameParams);
        } else {
            atNative.makeAdRequest();
        }
        // flag must not be null. "setting" shifts the frame 190 dp down and any other value 50 dp,
        // which at density 3.0 is 570 or 150 px.
        if (flag.equals("setting")){
            mFrameLayout.setTranslationY(dip2px(context, 190));
        }else {
            mFrameLayout.setTranslationY(dip2px(context, 50));
        }

        mFrameLayout.setVisibility(View.VISIBLE);
    }

    public void hideNativeAd(){
        mFrameLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 30 dp at density 2.75 gives
     * 82.5 + 0.5 = 83 px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
