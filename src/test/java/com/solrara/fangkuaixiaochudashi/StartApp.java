package com.solrara.fangkuaixiaochudashi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app in its host here, as Android starts the manifest's launcher, lets the splash
 * finish, then plays the script's part: each bridge call of -Dcalls="id:data;id:data" in order.
 * Every log line (the engine's script, the analytics records, the ad callbacks) goes to standard
 * output. Run: mvn test -Dtest=StartApp -Dcalls="4:show;3:2@shop" (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> game = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent splashIntent = shadowOf(game.get()).getNextStartedActivity();
        game.pause().stop();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        while (!splash.get().isFinishing()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        splash.pause().stop().destroy();
        game.restart().resume();
        settle();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":", 2);
            System.out.println("== bridge call " + parts[0] + " " + (parts.length > 1 ? parts[1] : ""));
            AppActivity.jsCallJava(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : "");
            settle();
        }
    }

    /** Lets the main looper, the engine thread and the timers run for a second. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
