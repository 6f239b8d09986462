/*
 * Robolectric tests that start AppActivity and then drive it as the script would: each call goes
 * through jsCallJava and then idles the main looper. Results are read from the log lines that the
 * ad, analytics and script layers write under their own tags, such as Tracking, TCAgent,
 * UMGameAgent and evalString. Effects that arrive from other threads or timers are polled for with
 * await. network swaps the active network, which the video tests use to make loads succeed or
 * fail.
 */
package com.solrara.fangkuaixiaochudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.solrara.Communication;
import com.solrara.fangkuaixiaochudashi.topon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The game's start and its bridge calls, as the script makes them through AppActivity.jsCallJava.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> controller;
    private AppActivity app;

    @Before
    public void start() {
        // setup runs create, start and resume, so the splash intent and the resume analytics exist
        // before each test body.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        app = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper; tasks posted with a delay stay queued
        // until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(int cmd, String data) {
        // The test thread is the main thread, so runOnUiThread runs handle at once; idle then runs
        // whatever that posted.
        AppActivity.jsCallJava(cmd, data);
        idle();
    }

    private static void network(boolean connected) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes PackageUtil.getNetworkState return false, and the CONNECTED
        // wifi info makes it return true.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> await(String tag, String msg) throws InterruptedException {
        return await(tag, msg, 1);
    }

    /** Waits for a log line, written times over by threads or timers, running the main looper meanwhile. */
    private static List<String> await(String tag, String msg, int times) throws InterruptedException {
        // Up to 100 rounds 50 ms apart, about five seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            idle();
            // Counts exact matches, so with times 2 the same line must appear twice; the whole log
            // is returned so callers can check order.
            if (logs(tag).stream().filter(msg::equals).count() >= times) {
                return logs(tag);
            }
            Thread.sleep(50);
        }
        fail(tag + " never logged " + msg + " " + times + " times; it logged " + logs(tag));
        // Never reached, since fail throws; it only satisfies the return type.
        return null;
    }

    private static String js(int code) {
        // The exact evalString line for a javaCallback with empty data; for example code 2005
        // gives PlatformManager.Instance.javaCallback(2005,).
        return "PlatformManager.Instance.javaCallback(" + code + ",)";
    }

    private ViewGroup adContainer() {
        // Relies on the RelativeLayout added in onCreate being the first child of the content
        // view.
        return (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startInitsManagersAndSplashAndTracksPages() {
        // setup already ran onCreate, so the splash is the first started activity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logs("Tracking").contains("initWithKeyAndChannelId YOUR_REYUN_APP_KEY _default_"));
        assertTrue(logs("TCAgent").contains("onPageStart AppActivity"));
        assertTrue(logs("UMGameAgent").contains("onResume"));
        // Pausing alone produces the page-end and Umeng pause lines, through onPause's forwarding.
        controller.pause();
        assertTrue(logs("TCAgent").contains("onPageEnd AppActivity"));
        assertTrue(logs("UMGameAgent").contains("onPause"));
    }

    @Test
    public void bannerShowsAtBottomOnceAndHides() {
        call(Communication.CMD_BANNERCONTROL, "show");
        // The banner sits in an overlay that is the ad container's first child; the banner's own
        // first child is the view its load added.
        ViewGroup overlay = (ViewGroup) adContainer().getChildAt(0);
        ATBannerView banner = (ATBannerView) overlay.getChildAt(0);
        assertTrue(logs("Tracking").contains("setAdShow topon YOUR_BANNER_PLACEMENT_ID 1"));
        banner.getChildAt(0).performClick();
        assertTrue(logs("Tracking").contains("setAdClick topon YOUR_BANNER_PLACEMENT_ID"));

        call(Communication.CMD_BANNERCONTROL, "hide");
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // Showing after hide makes the same overlay visible again and reuses the same banner
        // instead of adding a second one.
        call(Communication.CMD_BANNERCONTROL, "show");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1, overlay.getChildCount());
        assertEquals(banner, overlay.getChildAt(0));
    }

    @Test
    public void nativeAdRendersReportsClosesAndHides() {
        ViewGroup frame = app.findViewById(R.id.express_container);
        float density = app.getResources().getDisplayMetrics().density;
        // "setting" moves the frame down 190 dp and "home" 50 dp; (int) (dp * density + 0.5f)
        // rounds to pixels, so 190 dp at density 1.5 is 285.5 truncated to 285.
        call(Communication.CMD_EXPRESSCONTROL, "setting");
        assertEquals((int) (190 * density + 0.5f), frame.getTranslationY(), 0);
        ATNativeAdView adView = (ATNativeAdView) frame.getChildAt(0);
        assertTrue(logs("Tracking").contains("setAdShow topon YOUR_NATIVE_PLACEMENT_ID 1"));
        adView.findViewById(R.id.native_cta).performClick();
        assertTrue(logs("Tracking").contains("setAdClick topon YOUR_NATIVE_PLACEMENT_ID"));
        // Clicking the ad view's second child removes the ad from the frame.
        adView.getChildAt(1).performClick();
        assertEquals(0, frame.getChildCount());

        call(Communication.CMD_EXPRESSCONTROL, "home");
        assertEquals((int) (50 * density + 0.5f), frame.getTranslationY(), 0);
        assertEquals(1, frame.getChildCount());
        // A second "home" while an ad is shown still leaves one child, so shows do not stack.
        call(Communication.CMD_EXPRESSCONTROL, "home");
        assertEquals(1, frame.getChildCount());
        call(Communication.CMD_EXPRESSCONTROL, "hide");
        assertEquals(View.INVISIBLE, frame.getVisibility());
    }

    @Test
    public void interstitialShowsAndReloads() {
        call(Communication.CMD_INTERSTITIAL, "");
        call(Communication.CMD_INTERSTITIAL, "");
        List<String> tracking = logs("Tracking");
        // lastIndexOf minus indexOf plus one is 1 for a single show line; 2 needs a second
        // identical line right after the first, for example indexes 5 and 6, so both calls showed
        // with no other Tracking line between.
        assertEquals(2, tracking.lastIndexOf("setAdShow topon YOUR_INTERSTITIAL_PLACEMENT_ID 1")
                - tracking.indexOf("setAdShow topon YOUR_INTERSTITIAL_PLACEMENT_ID 1") + 1);
    }

    @Test
    public void fullVideoReportsShowAndCloseThenFallsBackToInterstitial() throws InterruptedException {
        // Set before the first show, which still succeeds below, so only the reload after that
        // show runs offline.
        network(false);
        call(Communication.CMD_FULL_VIDEO_SHOW, "");
        List<String> script = await("evalString", js(Communication.CJSM_FULL_VIDEO_SUCCESS));
        // The script must get the show callback before the success callback.
        assertTrue(script.indexOf(js(Communication.CJSM_FULL_VIDEO_SHOW))
                < script.indexOf(js(Communication.CJSM_FULL_VIDEO_SUCCESS)));
        // With a full video ready, there is no interstitial fallback.
        assertFalse(logs("Tracking").contains("setAdShow topon YOUR_INTERSTITIAL_PLACEMENT_ID 1"));

        // The reload after close failed offline, so this show falls back to the interstitial.
        call(Communication.CMD_FULL_VIDEO_SHOW, "");
        await("evalString", js(Communication.CJSM_FULL_VIDEO_FAIL));
        assertTrue(logs("Tracking").contains("setAdShow topon YOUR_INTERSTITIAL_PLACEMENT_ID 1"));
    }

    @Test
    public void rewardedVideoRewardsWhenReady() throws InterruptedException {
        // Preloads under the combined id; the show with data "second" then yields exactly one show
        // line, whose id is "second".
        ADVideoManager.getInstance().loadVideo("YOUR_REWARD_VIDEO_PLACEMENT_ID|second");
        idle();
        call(Communication.CMD_VIDEOCONTROL, "second");
        await("evalString", js(Communication.CJSM_VIDEOSUCCESS));
        assertFalse(logs("evalString").contains(js(Communication.CJSM_VIDEOFAILED)));
        assertEquals(List.of("setAdShow topon second 1"), logs("Tracking").stream()
                .filter(line -> line.startsWith("setAdShow topon")).collect(Collectors.toList()));
    }

    @Test
    public void rewardedVideoNotReadyPlaysDeferredWithoutFailure() throws InterruptedException {
        network(false);
        // The activity is rebuilt while offline, so no rewarded video is ready when the show
        // arrives once the network is back.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        network(true);
        // Not followed by idle, so the next call arrives while the first request is still pending.
        AppActivity.jsCallJava(Communication.CMD_VIDEOCONTROL, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        // Overlaps the pending request and is ignored: one play, one reward.
        call(Communication.CMD_VIDEOCONTROL, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        List<String> script = await("evalString", js(Communication.CJSM_VIDEOSUCCESS));
        assertFalse(script.contains(js(Communication.CJSM_VIDEOFAILED)));
        assertEquals(1, logs("Tracking").stream()
                .filter("setAdShow topon YOUR_REWARD_VIDEO_PLACEMENT_ID 1"::equals).count());
    }

    @Test
    public void rewardedVideoLoadFailureWhilePendingFailsOnceThenShowsAgain() throws InterruptedException {
        // Reloaded offline, so the show finds no ad and the load that it arms fails as well.
        network(false);
        ADVideoManager.getInstance().loadVideo("YOUR_REWARD_VIDEO_PLACEMENT_ID");
        idle();
        call(Communication.CMD_VIDEOCONTROL, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        String failed = js(Communication.CJSM_VIDEOFAILED);
        await("evalString", failed);
        network(true);
        // Back online, a fresh show loads and plays.
        call(Communication.CMD_VIDEOCONTROL, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        List<String> script = await("evalString", js(Communication.CJSM_VIDEOSUCCESS));
        // The failure callback still appears once: the retry that succeeded added no second
        // failure.
        assertEquals(1, script.stream().filter(failed::equals).count());
    }

    @Test
    public void talkingDataEventByType() {
        // Data is type@name: types 1, 2 and 3 each log a different event name with the name part,
        // and any other type, 9 here, logs under the same event as type 1.
        call(Communication.CMD_TALKINGDATA, "1@level3");
        call(Communication.CMD_TALKINGDATA, "2@shop");
        call(Communication.CMD_TALKINGDATA, "3@red");
        call(Communication.CMD_TALKINGDATA, "9@other");
        assertTrue(logs("TCAgent").containsAll(List.of("onEvent 关卡数据 level3", "onEvent 功能数据 shop",
                "onEvent 皮肤数据 red", "onEvent 关卡数据 other")));
    }

    @Test
    public void umengEventPagesAndLevels() {
        call(Communication.CMD_UMENG_CUSTOM_EVENT, "click_play");
        call(Communication.CMD_UMENG_ACTIVITY, "shop_show");
        call(Communication.CMD_UMENG_ACTIVITY, "shop_hide");
        // Level data is verb_number: start_3, finish_3 and fail_4 become startLevel, finishLevel
        // and failLevel with levels 3, 3 and 4.
        call(Communication.CMD_UMENG_LEVEL, "start_3");
        call(Communication.CMD_UMENG_LEVEL, "finish_3");
        call(Communication.CMD_UMENG_LEVEL, "fail_4");
        assertTrue(logs("UMLOG").containsAll(List.of("友盟：click__play", "友盟 页面统计！shop--show",
                "友盟 页面统计！shop--hide")));
        assertTrue(logs("UMGameAgent").containsAll(List.of("startLevel 3", "finishLevel 3", "failLevel 4")));
    }

    @Test
    public void registerAndLoginReachReyunAndByteDance() {
        call(Communication.CMD_USER_REGISTER, "u42");
        call(Communication.CMD_USER_LOGIN, "u42");
        // The Tracking lines carry the user id from data; the GameReportHelper lines do not.
        assertTrue(logs("Tracking").containsAll(List.of("setRegisterWithAccountID u42", "setLoginSuccessBusiness u42")));
        assertTrue(logs("GameReportHelper").containsAll(List.of("onEventRegister AndroidID true", "onEventLogin  true")));
    }

    @Test
    public void splashShowStartsSplash() {
        // Discards the splash intent from onCreate so the check below sees only the one from
        // CMD_SPLASH_SHOW.
        shadowOf(app).getNextStartedActivity();
        call(Communication.CMD_SPLASH_SHOW, "");
        assertEquals(SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callJsMethodDropsCallsBeforeInitAndRoutesWeChatLogin() throws Exception {
        // Clears Communication's static app field by reflection, giving the state before init.
        Field appField = Communication.class.getDeclaredField("app");
        appField.setAccessible(true);
        appField.set(null, null);
        // Made before init, so it is dropped and its line never reaches evalString.
        Communication.callJsMethod(Communication.CJSM_DOWNLOAD_APK_PROGRESS, "50");
        new Communication().init(app);
        // A WeChat login result goes to onAppWXLoginResult with the data as its argument, not
        // through javaCallback.
        Communication.callJsMethod(Communication.CJSM_LOGIN_WX_RESULT, "{\"openid\":\"o1\"}");
        Communication.callJsMethod(Communication.CJSM_DOWNLOAD_APK_PROGRESS, "51");
        // Waits for the last call's line, then checks the earlier ones in the same log.
        List<String> script = await("evalString", "PlatformManager.Instance.javaCallback(2009,51)");
        assertTrue(script.contains("PlatformManager.Instance.onAppWXLoginResult({\"openid\":\"o1\"})"));
        assertFalse(script.contains("PlatformManager.Instance.javaCallback(2009,50)"));
    }
}
