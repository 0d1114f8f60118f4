package com.quarero.fawffs;

import android.app.Activity;
import android.widget.EditText;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the stand-in server, and prints each screen that
 * comes to the front with its texts; screenshots go to target/screens/. Run it with
 * `mvn -B -q test -Dtest=StartApp` (README). No default test run picks it up. With
 * -Dlogin.phone=... -Dlogin.password=... it types them into the login screen and taps 登录, as a
 * user would, and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        try {
            Activity shown = null;
            app.launch();
            // A fixed 40 rounds of app.run(250); the loop does not end early once the main screen
            // is up.
            for (int step = 0; step < 40; step++) {
                // A screen is printed and shot only when another activity comes to the front.
                if (app.current() != shown) {
                    shown = app.current();
                    // Credentials are typed only when login.phone is set; the password then
                    // defaults to empty.
                    if (shown instanceof LoginActivity && System.getProperty("login.phone") != null) {
                        ((EditText) shown.findViewById(R.id.et_login_phone)).setText(System.getProperty("login.phone"));
                        ((EditText) shown.findViewById(R.id.et_login_password)).setText(System.getProperty("login.password", ""));
                        shown.findViewById(R.id.btn_login).performClick();
                    }
                    System.out.println("SCREEN " + shown.getClass().getName() + " " + AppRunner.texts(shown)
                            + " -> " + AppRunner.screenshot(shown, step + "-" + shown.getClass().getSimpleName()));
                }
                app.run(250);
            }
        } finally {
            // Stops the app even when a step throws.
            app.stop();
        }
    }
}
