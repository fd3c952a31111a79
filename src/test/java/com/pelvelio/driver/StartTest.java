/*
 * Robolectric tests of the launch flow. afterSplash starts the splash screen, advances the main
 * looper by half a second so its delayed routing runs, checks that the splash finished, and
 * returns the activity it opened next. With no saved login the route ends on the login screen;
 * after signIn it ends on the main screen with three tabs.
 */
package com.pelvelio.driver;

import android.app.Activity;
import android.os.Looper;

import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.SplashActivity;
import com.pelvelio.driver.ui.activity.LoginActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts at the splash and routes by the saved login. */
public class StartTest extends AppTest {

    private Activity afterSplash() {
        SplashActivity splash = start(SplashActivity.class);
        // Half a second of virtual time; if the splash waited longer than that, the isFinishing
        // check below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void noSavedLoginEndsOnLogin() {
        assertTrue(App.getContext() instanceof App);
        assertEquals(LoginActivity.class, afterSplash().getClass());
    }

    @Test
    public void savedLoginEndsOnMainWithTabs() {
        signIn("driver");
        Activity main = afterSplash();
        assertEquals(MainActivity.class, main.getClass());
        com.jpeng.jptabbar.JPTabBar tabs = main.findViewById(R.id.tabbar);
        assertEquals(3, tabs.getChildCount());
    }
}
