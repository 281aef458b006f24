/*
 * Checks where start-up leads: nothing leaves SplashActivity before its delay, the first run goes
 * to GuideActivity and the next to LoginActivity, and a login already saved makes LoginActivity
 * open MainActivity.
 */
package com.dravirix.supply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravirix.supply.Activity2.GuideActivity;
import com.dravirix.supply.Activity2.SplashActivity;
import com.dravirix.supply.activity.LoginActivity;
import com.dravirix.supply.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The start: Splash waits 2 s, then the guide on a first run, the login screen later. */
public class StartTest extends ServerTestBase {

    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1.9 s, then 0.2 s, of looper time bracket the 2 s delay: nothing is started before it,
        // and a start has happened by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensGuideThenLaterRunsOpenLogin() {
        assertEquals(GuideActivity.class.getName(), afterSplash().getComponent().getClassName());
        // The second Splash in the same test takes the later-run path, so state left by the first
        // launch decides the branch.
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void savedLoginGoesOnToMain() {
        // login writes the saved login directly instead of going through the form.
        login(user("13800000001", "123456", 1));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }
}
