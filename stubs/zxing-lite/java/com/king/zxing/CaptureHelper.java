// Replacement for zxing-lite 1.x (com.king.zxing, not served). The camera is a device: this stand-in does
// not open it; decode(Bitmap) takes a frame handed in (by a test or a run) and decodes it for real with
// zxing core (MultiFormatReader over an RGBLuminanceSource; also rotated when supportVerticalCode, also
// inverted when supportLuminanceInvert). The text goes to the registered OnCaptureCallback; when that does
// not handle it, the activity finishes with RESULT_OK and the text under "SCAN_RESULT", as the library does.
// Without continuousScan only the first result counts. Beep, torch and light levels are device settings
// that are only kept.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Vibrator;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.FrontLightMode;

public class CaptureHelper {
    /** The result extra of the capture activity (zxing's Intents.Scan.RESULT). */
    private static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private OnCaptureCallback onCaptureCallback;
    private boolean playBeep = true;
    private boolean vibrate;
    private boolean supportVerticalCode;
    private boolean continuousScan;
    private boolean supportLuminanceInvert;
    private FrontLightMode frontLightMode = FrontLightMode.OFF;
    private float tooDarkLux = 45f;
    private float brightEnoughLux = 100f;
    private boolean done;

    public CaptureHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        onCaptureCallback = callback;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        frontLightMode = mode;
        return this;
    }

    public CaptureHelper tooDarkLux(float lux) {
        tooDarkLux = lux;
        return this;
    }

    public CaptureHelper brightEnoughLux(float lux) {
        brightEnoughLux = lux;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    /**
     * A camera frame: decodes it and, when a code is found (and scanning goes on), delivers the text.
     * Returns the decoded text, or null when the frame holds no code or scanning has stopped.
     */
    public String decode(Bitmap frame) {
        if (done) {
            return null;
        }
        Result result = decodeBitmap(frame);
        if (result == null && supportVerticalCode) {
            Matrix rotate = new Matrix();
            rotate.postRotate(90);
            result = decodeBitmap(Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), rotate, true));
        }
        if (result == null) {
            return null;
        }
        onResult(result.getText());
        return result.getText();
    }

    private Result decodeBitmap(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            if (!supportLuminanceInvert) {
                return null;
            }
        }
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source.invert())));
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void onResult(String text) {
        if (continuousScan) {
            if (onCaptureCallback != null) {
                onCaptureCallback.onResultCallback(text);
            }
            return;
        }
        done = true;
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (onCaptureCallback == null || !onCaptureCallback.onResultCallback(text)) {
            Intent intent = new Intent();
            intent.putExtra(SCAN_RESULT, text);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
