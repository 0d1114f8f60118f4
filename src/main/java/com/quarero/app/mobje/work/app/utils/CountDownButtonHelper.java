package com.quarero.app.mobje.work.app.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on the "send code" button: start() disables the button and shows the seconds left,
 * refreshed every interval seconds; at the end the button is enabled again with its text.
 */
public class CountDownButtonHelper {

    private final CountDownTimer timer;

    public CountDownButtonHelper(final Button button, final String text, int seconds, int interval) {
        // The seconds become long milliseconds before they are multiplied, so large values can't
        // overflow int.
        this.timer = new CountDownTimer(seconds * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setEnabled(false);
                // Rounds up, so 59,400 ms left shows 60 and any part of a last second shows 1.
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
            }
        };
    }

    public void start() {
        timer.start();
    }
}
