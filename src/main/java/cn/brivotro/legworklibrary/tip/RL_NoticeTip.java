/*
 * Shows the rl_tip_notice dialog and closes it after about three seconds: runCode sets timeNow to
 * 3 and posts timeRunnable, which decrements the counter each second and reposts itself until it
 * reaches 0, then calls tipClose.
 */
package cn.brivotro.legworklibrary.tip;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.base.BaseTip;

/**
 * @Description 超时自动收回的提示框
 */

public class RL_NoticeTip extends BaseTip {

    @Override
    public void configDialog(Dialog dialog) {
    }

    private int timeNow;
    /**
     * Bound to the looper of the thread that builds the tip, which must have one.
     */
    private Handler handler = new Handler();
    private Runnable timeRunnable = new Runnable() {
        public void run() {
            --timeNow;
            if (timeNow <= 0) {
                tipClose();
            } else {
                handler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    public RL_NoticeTip(Context context) {
        super(context, R.layout.rl_tip_notice, 111);
        runCode();
    }

    private void runCode() {
        timeNow = 3;
        handler.postDelayed(timeRunnable, 1000);
    }

}
