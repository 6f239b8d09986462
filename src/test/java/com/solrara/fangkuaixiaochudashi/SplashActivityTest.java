/*
 * Robolectric tests of SplashActivity's choice between finishing at once and showing a splash ad.
 * The choice depends on the newUser flag in the userInfo preferences and on the network: a first
 * launch finishes at once and clears the flag, a returning user offline finishes at once, and a
 * returning user online keeps the splash on a timer that key presses do not cut short.
 */
package com.solrara.fangkuaixiaochudashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.solrara.fangkuaixiaochudashi.topon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void returningUser() {
        // Marks the user as returning so the splash skips the first-launch path.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("newUser", false).commit();
    }

    @Test
    public void firstLaunchFinishesAtOnceAndIsRemembered() {
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(first.isFinishing());
        // The default here is true, so reading false proves the launch wrote the flag.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getBoolean("newUser", true));
    }

    @Test
    public void returningUserOnlineSeesSplashUntilDismissed() {
        returningUser();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Runs the posted load callback, which adds the splash ad's view to the container.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.splash);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());

        // Back and Home are both consumed while the splash shows, and neither finishes it.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // Not finished after 2000 ms of looper time but finished after 3000 ms in all, so the
        // splash closes on a timer between those points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningUserOfflineFinishesAtOnce() {
        returningUser();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
    }
}
