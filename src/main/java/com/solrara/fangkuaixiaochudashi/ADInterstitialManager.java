/*
 * Keeps one interstitial ad loaded for its placement. init creates it, starts the first load and
 * installs a listener that reports shows and clicks to HotCloudManager and reloads after each
 * close. showInterstitial, which ADFullVideoManager also uses as its fallback, calls show on the
 * stored ad, so init must have run first.
 */
package com.solrara.fangkuaixiaochudashi;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.solrara.fangkuaixiaochudashi.hotCloud.HotCloudManager;

public class ADInterstitialManager {

    ATInterstitial mInterstitialAd;
    private static ADInterstitialManager instance;
    private String nowAdCode = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    public static ADInterstitialManager getInstance() {
        if (instance == null) {
            instance = new ADInterstitialManager();
        }
        return instance;
    }

    public void init(Context context, RelativeLayout relativeLayout){
        mInterstitialAd = new ATInterstitial(context, nowAdCode);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            // A failed load is not retried here, and no further load starts until an ad is closed.
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                HotCloudManager.getInstance().adClick(nowAdCode);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                HotCloudManager.getInstance().adShow(nowAdCode, "1");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Reloading after close gives the next showInterstitial a new ad to show.
                mInterstitialAd.load();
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

    public void showInterstitial(Activity activity){
        mInterstitialAd.show(activity);
    }


}
