package com.quarero.fawffs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the stand-in server, and prints each screen that
 * comes to the front with its texts; screenshots go to target/screens/. Run it with
 * `mvn -B -q test -Dtest=StartApp` (README). No default test run picks it up.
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
            for (int step = 0; step < 40; step++) {
                if (app.current() != shown) {
                    shown = app.current();
                    System.out.println("SCREEN " + shown.getClass().getName() + " " + AppRunner.texts(shown)
                            + " -> " + AppRunner.screenshot(shown, step + "-" + shown.getClass().getSimpleName()));
                }
                app.run(250);
            }
        } finally {
            app.stop();
        }
    }
}
