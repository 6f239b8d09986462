/*
 * Shows a full-screen ad through an ATInterstitial loaded at init and tells the script how it
 * went. showVideo records the activity and marks a show as pending. A load failure while a show is
 * pending switches to ADInterstitialManager's interstitial, so that manager must also be
 * initialised, and sends CJSM_FULL_VIDEO_FAIL. Showing clears the pending mark and sends
 * CJSM_FULL_VIDEO_SHOW, and closing reloads and sends CJSM_FULL_VIDEO_SUCCESS.
 */
package com.solrara.fangkuaixiaochudashi;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.solrara.Communication;
import com.solrara.fangkuaixiaochudashi.hotCloud.HotCloudManager;

public class ADFullVideoManager {

    ATInterstitial mInterstitialAd;
    private static ADFullVideoManager instance;
    private Activity mActivity;
    private String nowAdCode = "YOUR_FULL_VIDEO_PLACEMENT_ID";
    private Boolean isLoading = false;

    public static ADFullVideoManager getInstance() {
        if (instance == null) {
            instance = new ADFullVideoManager();
        }
        return instance;
    }

    public void init(Context context, RelativeLayout relativeLayout){
        loadVideo(context);
    }

    /**
     * Each call builds a new ATInterstitial with its own listener, replacing the previous one;
     * here only init calls it.
     */
    public void loadVideo(Context context) {
        mInterstitialAd = new ATInterstitial(context, nowAdCode);

        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // 仅在请求展示后加载失败时，改为展示插屏广告
                if (isLoading) {
                    isLoading = false;
                    ADInterstitialManager.getInstance().showInterstitial(mActivity);
                    Communication.callJsMethod(Communication.CJSM_FULL_VIDEO_FAIL, "");
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                HotCloudManager.getInstance().adClick(nowAdCode);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                isLoading = false;
                HotCloudManager.getInstance().adShow(nowAdCode, "1");
                Communication.callJsMethod(Communication.CJSM_FULL_VIDEO_SHOW, "");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Reloading on close keeps an ad loading for the next showVideo. The success
                // message is sent on every close, however far the ad was watched.
                mInterstitialAd.load();
                Communication.callJsMethod(Communication.CJSM_FULL_VIDEO_SUCCESS, "");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });


        mInterstitialAd.load();
    }

    public void showVideo(Activity activity){
        mActivity = activity;
        isLoading = true;
        // show is called without checking readiness; the fallback depends only on a load failure
        // arriving while isLoading is still true.
        mInterstitialAd.show(activity);
    }
}
