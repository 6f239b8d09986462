/*
 * Wraps one rewarded-video placement and reports the outcome to the script. init stores the
 * context and id and starts a load. showVideo either shows a ready ad or arms a deferred show,
 * which a completed load can trigger before a 300 ms timer gives up. The SDK listener, showVideo
 * and the timer threads share isShowAd and isShowing, and onReward sends CJSM_VIDEOSUCCESS 600 ms
 * later from a timer thread.
 */
package com.solrara.fangkuaixiaochudashi;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.solrara.Communication;
import com.solrara.fangkuaixiaochudashi.hotCloud.HotCloudManager;

import java.util.Timer;
import java.util.TimerTask;

public class ADVideo {
    private Activity mActivity;
    private Context mContext;
    private ATRewardVideoAd mRewardVideoAd;
    private String nowAdCode = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
    /**
     * isShowAd means a show was asked for while no ad was ready, so it plays if loading
     * finishes within 300 ms. isShowing blocks overlapping requests.
     */
    private Boolean isShowAd = false;
    private Boolean isShowing = false;

    public void init(Context context,String id) {
        mContext = context;
        nowAdCode = id;
        loadVideo();
    }

    public void loadVideo() {
        // Each call creates a new ad object and listener; the reload after close reuses the
        // current object instead.
        mRewardVideoAd = new ATRewardVideoAd(mContext, nowAdCode);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Only a load that ends while the deferred show is still armed plays it; once the
                // timer has disarmed it, the ad just stays loaded.
                if (isShowAd && mRewardVideoAd.isAdReady()) {
                    isShowAd = false;
                    mRewardVideoAd.show(mActivity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A load failure is reported to script only while a show is pending, and disarms it.
                isShowAd = false;
                if (isShowing) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Communication.callJsMethod(Communication.CJSM_VIDEOFAILED, "");
                        }
                    }, 300);
                }
                isShowing = false;
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                HotCloudManager.getInstance().adShow(nowAdCode, "1");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // Clearing the flag here lets a new showVideo through as soon as playback ends,
                // before the ad is closed.
                isShowing = false;
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // Ends the show as a failed load does.
                onRewardedVideoAdFailed(adError);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                isShowing = false;

                mRewardVideoAd.load();
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // Success is sent whenever the reward fires, independent of closing.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Communication.callJsMethod(Communication.CJSM_VIDEOSUCCESS, "");
                    }
                }, 600);
                isShowing = false;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                HotCloudManager.getInstance().adClick(nowAdCode);
            }
        });
        mRewardVideoAd.load();
    }

    public void showVideo(Activity activity){
        // While a show is in progress the call is dropped, and the script gets no message.
        if (!isShowing) {
            isShowing = true;
            mActivity = activity;
            if (mRewardVideoAd.isAdReady()) {
                mRewardVideoAd.show(activity);
            } else {
                isShowAd = true;
                mRewardVideoAd.load();
                // Unless the load has played the ad or failed within 300 ms, script receives
                // CJSM_VIDEOFAILED and the deferred show is disarmed.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer and the load callback race on isShowAd. A load that finishes
                        // at 200 ms plays the ad, while one that finishes at 400 ms finds the show
                        // already reported as failed.
                        if (isShowAd) {
                            isShowAd = false;
                            isShowing = false;
                            Communication.callJsMethod(Communication.CJSM_VIDEOFAILED, "");
                        }
                    }
                }, 300);
            }
        }
    }
}
