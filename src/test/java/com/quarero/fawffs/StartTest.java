/*
 * Robolectric test of the first start with no stored user: the launched activity must be the
 * splash screen, the login screen must follow, and the splash screen must finish itself.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quarero.app.mobje.work.mvp.ui.activity.LoginActivity;
import com.quarero.launch.app.mvp.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, to stop the runner and its app.
        app.stop();
    }

    @Test
    public void launcherWithoutStoredUserShowsSplashThenLogin() {
        Activity splash = app.launch();
        assertTrue(splash instanceof SplashActivity);
        app.waitUntil(() -> app.current() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }
}
