/*
 * Connects the host activity to the ad, analytics and attribution managers and to TalkingData.
 * initWithActivity must run first: it stores the activity in the static mContext that onResume,
 * onPause and talkingData pass to TCAgent, and it gives each ad manager the same container to
 * build its layers in. The rewarded-video load relies on ADVideoManager.init having already stored
 * the context, so those two calls must stay in this order.
 */
package com.solrara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.solrara.fangkuaixiaochudashi.ADBannerManager;
import com.solrara.fangkuaixiaochudashi.ADExpressManager;
import com.solrara.fangkuaixiaochudashi.ADFullVideoManager;
import com.solrara.fangkuaixiaochudashi.ADInterstitialManager;
import com.solrara.fangkuaixiaochudashi.ADVideoManager;
import com.solrara.fangkuaixiaochudashi.hotCloud.HotCloudManager;
import com.solrara.fangkuaixiaochudashi.ocean.OceanManager;
import com.solrara.fangkuaixiaochudashi.umeng.UmengManager;
import com.solrara.util.SolraRaCallBack;
import com.solrara.util.XLog;
import com.tendcloud.tenddata.TCAgent;

/**
 * Bridge of platform and lifecycle hooks. Most of them return false, 0 or "" or do nothing; only
 * initWithActivity, onResume, onPause and talkingData have an effect. initWithActivity hands the ad
 * container on to the five ad managers, starts the rewarded-video loading and inits the Umeng,
 * Reyun and ByteDance managers.
 */
public class CommonAction {
    /**
     * Null until initWithActivity runs; every TCAgent call in this class passes it as the context.
     */
    public static Activity mContext;
    private static CommonAction instance;

    public void initWithActivity(final Activity activity, RelativeLayout ad_container) {
        mContext = activity;
        ADBannerManager.getInstance().init(activity, ad_container);
        ADExpressManager.getInstance().init(activity, ad_container);
        ADInterstitialManager.getInstance().init(activity, ad_container);
        ADFullVideoManager.getInstance().init(activity, ad_container);
        ADVideoManager.getInstance().init(activity, ad_container);
        // ADVideoManager splits this string on '|', so this registers one ADVideo keyed by the
        // whole string, and ADVideoManager.showVideo must later be given the same string as its
        // key.
        ADVideoManager.getInstance().loadVideo("YOUR_REWARD_VIDEO_PLACEMENT_ID");
        UmengManager.getInstance().init(activity);
        HotCloudManager.getInstance().init(activity.getApplication());
        OceanManager.getInstance().init(activity);
    }

    public static boolean accountSwitch(int entrance, int x, int y) {
        return false;
    }

    public static void logout() {

    }

    public static void logoutWithCb(final int entrance) {

    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public static String getChannel() {
        return "";
    }

    public void platformLogin() {
        //登录
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void login(final SolraRaCallBack cb) {
        //登录
    }

    public static int checkLogin() {
        return 0;
    }

    public static void doSdkGetUserInfoByCP(String url) {

    }

    public static void init(Activity activity, Context cocos2dxActivity, Object... params) {

    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {

    }


    public static void onSaveInstanceState(Bundle outState) {

    }




    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, final int resultCode, Intent data) {
    }

    public static boolean share(String shareType, int entrance, int num) {
        return false;
    }

    public static void onResume() {
        // Pairs with onPause under the same page name "AppActivity"; both need mContext to have
        // been set by initWithActivity.
        TCAgent.onPageStart(mContext, "AppActivity");
    }

    public static void onRestart() {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onPause() {
        TCAgent.onPageEnd(mContext, "AppActivity");
    }

    public static void onDestroy() {
    }

    public static void onBackPressed() {
    }

    public void userLogin(String result) {

    }

    public void userRegister(String result) {
    }

    // 获取用户信息
    public String getUserInfo() {
        return "";
    }

    // 分享
    public void share() {
    }

    //关卡成功失败调用
    public void umengHitLevel(String result) {
    }

    public boolean isVideoReady() {

        return false;
    }

    public void onQuit(Activity activity) {

    }

    public void gameStart(Activity activity) {


    }

    public void showInterstitial() {
    }

    public void splashShow() {
    }

    public void apkDownload(String url) {

    }

    /**
     * Expects '<category>@<label>': the first field is parsed as an int and matched against the
     * TD_ constants to pick the event name, and the second is sent as the event label. For example
     * '3@red' sends event 皮肤数据 with label 'red', while an unknown number such as '9@x' keeps the
     * default 关卡数据. A first field that is not an integer makes Integer.valueOf throw
     * NumberFormatException, and text without '@' has no second item, so reading it throws.
     */
    public void talkingData(String result) {
        XLog.d(result);
        // Fields after the second are ignored, so '1@a@b' sends only 'a'.
        String[] result_items = result.split("@");
        String eventKey = "关卡数据";
        switch (Integer.valueOf(result_items[0])) {
            case Communication.TD_LEVEL://关卡事件
                eventKey = "关卡数据";
                break;
            case Communication.TD_FUNCTION://功能事件
                eventKey = "功能数据";
                break;
            case Communication.TD_SKIN://皮肤事件
                eventKey = "皮肤数据";
                break;
            default:
                break;
        }
        TCAgent.onEvent(mContext, eventKey, result_items[1]);
    }

    public void videoControl(String result) {
    }

    public void bannerControl(String result) {
    }

    public void restartGame() {
    }

    public void fullvideoControl(String result) {

    }

    public void expressControl(String result) {

    }


    public void umengHitCustomEvent(String result) {

    }

    public void umengHitActivity(String result) {

    }

    public void loginWX() {
    }

    public void callJSLogin() {
    }


}
