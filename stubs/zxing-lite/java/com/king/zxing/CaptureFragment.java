// Replacement for zxing-lite 1.x's CaptureFragment (not served): inflates the subclass's layout, then
// initUI() makes the CaptureHelper. The camera is a device: frames come through
// getCaptureHelper().decode(Bitmap) (see there).
package com.king.zxing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CaptureFragment extends Fragment implements OnCaptureCallback {
    private CaptureHelper captureHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        initUI();
        return root;
    }

    /** The capture screen's layout. */
    public abstract int getLayoutId();

    public void initUI() {
        captureHelper = new CaptureHelper(getActivity());
        captureHelper.setOnCaptureCallback(this);
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /** False: the helper then returns the text as the activity's result and finishes it. */
    @Override
    public boolean onResultCallback(String result) {
        return false;
    }
}
