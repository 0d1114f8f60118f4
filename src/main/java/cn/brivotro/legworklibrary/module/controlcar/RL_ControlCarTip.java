/*
 * Shows a control-car prompt dialog with the given message. The two-argument form only sets the
 * text and never closes itself. The three-argument form also shows or hides the animation area and
 * starts a Handler countdown that closes the dialog about three seconds after it is built. The
 * countdown starts in the constructor, not when the dialog is shown.
 */
package cn.brivotro.legworklibrary.module.controlcar;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.base.BaseTip;

/**
 * 控车弹窗
 */

public class RL_ControlCarTip extends BaseTip {

    /**
     * Created only by the three-argument constructor, so only that form posts the countdown.
     */
    private Handler handler;
    /**
     * Seconds left before the auto-close; set to 3 by runCode.
     */
    private int timeNow;

    public RL_ControlCarTip(Context context, String str) {
        super(context, R.layout.rl_tip_control_car, 111);
//        ui layout
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(str);
    }

    public RL_ControlCarTip(Context context, String str, boolean isShowGif) {
        super(context, R.layout.rl_tip_control_car, 111);
        handler = new Handler();
//        ui layout
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(str);
        RelativeLayout gif_relativeLayout = (RelativeLayout) dialog.findViewById(R.id.gif);
        if (isShowGif) {
            gif_relativeLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the animation but keeps its space in the layout.
            gif_relativeLayout.setVisibility(View.INVISIBLE);
        }
        runCode();
    }

    private void runCode() {
        // Trace: at 1 s timeNow becomes 2 and reposts, at 2 s it becomes 1 and reposts, and at 3 s
        // it becomes 0 and the dialog closes.
        timeNow = 3;
        handler.postDelayed(timeRunnable, 1000);
    }

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            timeNow--;
            // Uses <= rather than == so a count already at or below zero still closes instead of
            // rescheduling forever.
            if (timeNow <= 0) {
                tipClose();
            } else {
                handler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    @Override
    public void configDialog(Dialog dialog) {

    }

    @Override
    public void tipClose() {
        super.tipClose();
    }
}
