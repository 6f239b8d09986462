/*
 * Hosts the game and bridges its script to the Android ad, analytics and account managers.
 * onCreate lays a full-size RelativeLayout over the game content, initialises Communication and
 * then CommonAction with that layout, and starts SplashActivity. onResume and onPause forward the
 * lifecycle to CommonAction and UmengManager. jsCallJava posts each call to handle, where the
 * command id picks one manager call and the data string is its argument. The static fields are set
 * only in onCreate, so a bridge call made before it has no activity to run on.
 */
package com.solrara.fangkuaixiaochudashi;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrara.CommonAction;
import com.solrara.Communication;
import com.solrara.fangkuaixiaochudashi.hotCloud.HotCloudManager;
import com.solrara.fangkuaixiaochudashi.ocean.OceanManager;
import com.solrara.fangkuaixiaochudashi.umeng.UmengManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: lays the ad container over the game, starts the platform managers and the
 * splash, and receives the script's calls through jsCallJava.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Static so the static bridge methods can reach the activity; each onCreate overwrites it with
     * the newest instance.
     */
    private static AppActivity app;
    private static CommonAction commonAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        RelativeLayout adContainer = new RelativeLayout(this);
        // addContentView adds the layout on top of the content already set instead of replacing
        // it, so ad views placed in it cover the game.
        addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        new Communication().init(this);
        commonAction = new CommonAction();
        commonAction.initWithActivity(this, adContainer);
        // The splash starts on every create, and again on CMD_SPLASH_SHOW.
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonAction.onResume();
        UmengManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonAction.onPause();
        UmengManager.getInstance().onPause();
    }

    /**
     * The script's call into Java, made on the engine's thread with a CMD_ id of Communication and
     * its data; the work runs on the UI thread.
     */
    public static void jsCallJava(final int cmd, final String data) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handle(cmd, data);
            }
        });
    }

    /**
     * An unknown command id falls through to default and does nothing; data is dereferenced for
     * the banner and native commands, so it must not be null there.
     */
    private static void handle(int cmd, String data) {
        switch (cmd) {
            case Communication.CMD_TALKINGDATA:
                commonAction.talkingData(data);
                break;
            case Communication.CMD_BANNERCONTROL:
                // Banner data other than "show" or "hide" does nothing.
                if (data.equals("show")) {
                    ADBannerManager.getInstance().showBanner(app);
                } else if (data.equals("hide")) {
                    ADBannerManager.getInstance().hideBanner();
                }
                break;
            case Communication.CMD_VIDEOCONTROL:
                ADVideoManager.getInstance().showVideo(app, data);
                break;
            case Communication.CMD_INTERSTITIAL:
                ADInterstitialManager.getInstance().showInterstitial(app);
                break;
            case Communication.CMD_EXPRESSCONTROL:
                // Any other data is passed on as the native ad's position; the tests send
                // "setting" and "home", which move the ad to different heights.
                if (data.equals("hide")) {
                    ADExpressManager.getInstance().hideNativeAd();
                } else {
                    ADExpressManager.getInstance().showNativeAd(app, data);
                }
                break;
            case Communication.CMD_FULL_VIDEO_SHOW:
                ADFullVideoManager.getInstance().showVideo(app);
                break;
            case Communication.CMD_UMENG_CUSTOM_EVENT:
                UmengManager.getInstance().hitCustomEvent(data);
                break;
            case Communication.CMD_UMENG_ACTIVITY:
                UmengManager.getInstance().hitActivity(data);
                break;
            case Communication.CMD_UMENG_LEVEL:
                UmengManager.getInstance().hitLevel(data);
                break;
            case Communication.CMD_USER_REGISTER:
                // Both account commands report to two trackers: HotCloud gets the user id from
                // data, and Ocean gets no argument.
                HotCloudManager.getInstance().register(data);
                OceanManager.getInstance().hitRegister();
                break;
            case Communication.CMD_USER_LOGIN:
                HotCloudManager.getInstance().login(data);
                OceanManager.getInstance().hitLogin();
                break;
            case Communication.CMD_SPLASH_SHOW:
                app.startActivity(new Intent(app, SplashActivity.class));
                break;
            default:
                break;
        }
    }
}
