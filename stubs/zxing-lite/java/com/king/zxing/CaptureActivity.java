// Replacement for zxing-lite 1.x's CaptureActivity (not served): shows the subclass's layout and owns the
// CaptureHelper. The camera is a device: frames come through getCaptureHelper().decode(Bitmap) (see there).
package com.king.zxing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class CaptureActivity extends AppCompatActivity implements OnCaptureCallback {
    private CaptureHelper captureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        captureHelper = new CaptureHelper(this);
        captureHelper.setOnCaptureCallback(this);
    }

    /** The capture screen's layout. */
    public abstract int getLayoutId();

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /** False: the helper then returns the text as this activity's result and finishes it. */
    @Override
    public boolean onResultCallback(String result) {
        return false;
    }
}
