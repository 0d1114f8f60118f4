/*
 * Shows a full-screen QR scanning screen for entering a charging order, built on the library's
 * CaptureActivity. The layout comes from getLayoutId. onCreate styles the toolbar, sets the title
 * and tunes the capture helper. Each decoded result is logged and then passed to the base class.
 */
package com.quarero.app.mobje.work.mvp.ui.zxing;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.king.zxing.CaptureActivity;
import com.king.zxing.camera.FrontLightMode;
import com.quarero.app.mobje.work.R;

import timber.log.Timber;

/**
 * <pre>
 *     desc   : 二维码录入充电订单
 * </pre>
 */
public class ZXingCaptureActivity extends CaptureActivity {
    @Override
    public int getLayoutId() {
        return R.layout.mobje_work_zxing_capture_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarForToolbar(this, (Toolbar) findViewById(R.id.toolbar), 0.2f);
        ((TextView)findViewById(R.id.tvTitle)).setText("扫码充电");
        // Beep is off and vibration is on. continuousScan(false) asks for a single result. The
        // light mode is AUTO, with 45f passed to tooDarkLux and 100f to brightEnoughLux.
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .supportVerticalCode(false)
                .frontLightMode(FrontLightMode.AUTO)
                .tooDarkLux(45f)
                .brightEnoughLux(100f)
                .continuousScan(false)
                .supportLuminanceInvert(true);
    }

    @Override
    public boolean onResultCallback(String result) {
        Timber.d("扫码结果：%s", result);
        // The base class decides what happens with the result and what the return value is.
        return super.onResultCallback(result);
    }

    /**
     * The back icon is the only view handled here.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ivLeft)
            onBackPressed();
    }
}
