// Replacement for zxing-lite 1.x (not served): gets the scanned text; true means it was handled here.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
