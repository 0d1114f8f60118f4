/*
 * Shows a waiting dialog while the car status is read over Bluetooth during a return. A 20-second
 * CountDownTimer starts in the constructor. If it runs out, the dialog closes itself and then
 * calls the optional BluetoothGetDataFailed listener so the caller can fall back. Closing the
 * dialog earlier through tipClose cancels the timer, so the failure callback fires only when no
 * one has closed the dialog first.
 */
package cn.brivotro.legworklibrary.module.returncar;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.base.BaseTip;

public class RL_BlueBackCarTip extends BaseTip {

    /**
     * The single pending timeout, or null when none is running; tipClose clears it.
     */
    private CountDownTimer countDownTimer;
    private Handler handler = new Handler();

    /**
     * 获取车辆状态超时接口
     */
    public interface BluetoothGetDataFailed {
        void failed();
    }

    /**
     * Optional; when null, a timeout only closes the dialog.
     */
    private BluetoothGetDataFailed bluetoothGetDataFailed;

    public BluetoothGetDataFailed getBluetoothGetDataFailed() {
        return bluetoothGetDataFailed;
    }

    public void setBluetoothGetDataFailed(BluetoothGetDataFailed bluetoothGetDataFailed) {
        this.bluetoothGetDataFailed = bluetoothGetDataFailed;
    }

    public RL_BlueBackCarTip(Context context, String str, boolean isShowGif) {
        super(context, R.layout.rl_tip_control_car, 111);
//        ui layout
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(str);
        RelativeLayout gif_relativeLayout = (RelativeLayout) dialog.findViewById(R.id.gif);
        if (isShowGif) {
            gif_relativeLayout.setVisibility(View.VISIBLE);
        } else {
            gif_relativeLayout.setVisibility(View.INVISIBLE);
        }
        runCode();
    }

    private void runCode() {
        // Cancels any earlier timer before creating a new one, so only one timeout can ever fire.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 20000 ms total with 1000 ms ticks; the ticks do nothing, and onFinish runs once after 20
        // s.
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Closes first, which also cancels and nulls this timer, then reports the failure.
                tipClose();
                if (bluetoothGetDataFailed != null) {
                    bluetoothGetDataFailed.failed();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void configDialog(Dialog dialog) {

    }

    @Override
    public void tipClose() {
        super.tipClose();
        // Cancelling here means a dialog closed because data arrived will not later report a
        // timeout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void tipShow() {
        super.tipShow();
    }
}
