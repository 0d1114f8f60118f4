/*
 * TextView that runs an Android CountDownTimer and writes the listener's text on each tick and at
 * the end. Without a listener the timer still runs, but the text is left unchanged.
 */
package cn.brivotro.legworklibrary.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that counts seconds down; the listener gives the text for each second and for the end.
 */
public class RDCountDownTextView extends TextView {

    public interface OnCountDownEvent {
        String countDownChanging(long second);

        String countDownFinished();
    }

    private OnCountDownEvent onCountDownEvent;

    public RDCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownEvent(OnCountDownEvent onCountDownEvent) {
        this.onCountDownEvent = onCountDownEvent;
    }

    public void beginCountDown(int seconds) {
        // The total is computed in long (seconds * 1000L), so large second counts do not overflow
        // int. A tick is requested every 1000 ms.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onCountDownEvent != null) {
                    // Rounds the remaining milliseconds up to whole seconds. With 2400 ms left,
                    // (2400 + 999) / 1000 = 3, so the first tick of a 3-second count reads 3, not
                    // 2.
                    setText(onCountDownEvent.countDownChanging((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (onCountDownEvent != null) {
                    setText(onCountDownEvent.countDownFinished());
                }
            }
        }.start();
    }
}
