/*
 * Shows a TopOn splash ad before leaving this screen, or closes it at once on a first launch or
 * when there is no network. Every exit goes through goToMainActivity, which finishes only when
 * mForceGoMain is already true. onCreate and the ad callbacks set that flag before calling it.
 * onPause clears the flag and onStop sets it again, so if an ad click takes the user elsewhere,
 * coming back finishes the activity in onResume. This activity is the ad listener, so the SDK
 * callbacks drive the exit.
 */
package com.solrara.fangkuaixiaochudashi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.solrara.fangkuaixiaochudashi.topon.R;
import com.solrara.util.PackageUtil;
import com.solrara.util.XLog;

public class SplashActivity extends FragmentActivity implements ATSplashAdListener {

    private static final String TAG = "jswrapper";
    private static final int AD_TIME_OUT = 3000;
    private String nowAdCode = "YOUR_TOPON_SPLASH_PLACEMENT_ID";
    private ATSplashAd splashAd;

    /**
     * Exit gate read by goToMainActivity and onResume: false while the ad runs in the foreground,
     * true once the ad ends or fails or after onStop. Example: ad click → onPause false → onStop
     * true → return → onResume finishes.
     */
    private boolean mForceGoMain;

    private RelativeLayout mSplashContainer = null;

    /**
     * 开屏第三方广告加载成功回调
     */
    @Override
    public void onAdLoaded() {
        XLog.d("onAdLoaded---------" );

    }

    /**
     * No ad could be loaded: the flag is set first so goToMainActivity finishes instead of only
     * arming the gate.
     */
    @Override
    public void onNoAdError(AdError adError) {
        XLog.d("onNoAdError---------:" + adError.printStackTrace());
        mForceGoMain = true;
        goToMainActivity();

    }
    /**
     * 开屏广告展示回调
     */
    @Override
    public void onAdShow(ATAdInfo entity) {
        XLog.d("onAdShow:\n" + entity.toString());
    }

    /**
     * 开屏广告点击回调
     */
    @Override
    public void onAdClick(ATAdInfo entity) {
        XLog.d("onAdClick:\n" + entity.toString());
    }

    /**
     * 开屏广告关闭回调
     */
    @Override
    public void onAdDismiss(ATAdInfo entity) {
        XLog.d("onAdDismiss:\n" + entity.toString());
        // Same order as onNoAdError: setting the flag before the call makes closing the ad end
        // this screen immediately.
        mForceGoMain = true;
        goToMainActivity();
    }

    /**
     * 开屏广告倒计时回调
     */
    @Override
    public void onAdTick(long millisUntilFinished) {
        XLog.d("onAdTick---------：" + millisUntilFinished);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //判断是否新用户
        boolean newUser = checkNewUser();
        // 判断是否联网
        boolean isNetOk = PackageUtil.getNetworkState(this);

        // The new-user check runs first and writes its flag, so a first launch skips the ad even
        // when online; the direct-exit path never creates splashAd.
        if (newUser || !isNetOk) {//如果是新用户或没有网络直接进入游戏
            mForceGoMain = true;
            goToMainActivity();
        }else{
            mSplashContainer = findViewById(R.id.splash);
            //加载开屏广告
            loadSplashAd();
        }


    }
    /**
     * 检查是否是新用户
     */
    private boolean checkNewUser() {

        // WXEntryActivity also caches the WeChat profile in this "userInfo" file; only the
        // "newUser" key is read here.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        XLog.d("SharedPreferences=" +sharedPreferences);

        // A missing key defaults to true, so a fresh install reports a new user once; commit
        // writes false synchronously, so the next launch returns false and gets the ad.
        boolean newUser = sharedPreferences.getBoolean("newUser", true);

        XLog.d("newUse  " + newUser);

        if (newUser) {
            //安装后首次进入App，将flag设置为false
            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
            editor.putBoolean("newUser", false);
            editor.commit();

        }
        return newUser;
    }

    /**
     * Creating ATSplashAd with this activity as listener is the only load call; mSplashContainer
     * must already be found, as onCreate does just before.
     */
    private void loadSplashAd(){

        ATMediationRequestInfo info = new TTATRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SPLASH_SLOT_ID", false);
        info.setAdSourceId("YOUR_AD_SOURCE_ID");
        splashAd = new ATSplashAd(this, mSplashContainer, nowAdCode, info, this);

    }


    @Override
    protected void onResume() {

        // Catches the return after the ad took the user away, when onStop set the flag; on the
        // first resume after the ad path in onCreate the flag is still false.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mForceGoMain = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }


    /**
     * When the flag is false this only sets it, so a later call or onResume finishes; every caller
     * here sets it true first and so finishes at once.
     */
    private void goToMainActivity() {
        if (mForceGoMain) {
            finish();
        } else {
            mForceGoMain = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the user on screen during the ad; other keys get default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            //不做任务操作，开屏广告过程中只能等待广告关闭
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLog.d("onDestroy");
        // splashAd stays null when onCreate took the direct-exit path, since only loadSplashAd
        // assigns it.
        if(splashAd != null) {
            splashAd.onDestory();
        }
    }
}
