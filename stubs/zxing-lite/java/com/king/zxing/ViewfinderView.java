// Replacement for zxing-lite 1.x (not served): the scan frame view in the capture layout. The camera is a
// device here, so it draws nothing over a preview.
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    /**
     * Layout attributes are ignored here, unlike zxing-lite, which reads its frame styling from
     * them.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
