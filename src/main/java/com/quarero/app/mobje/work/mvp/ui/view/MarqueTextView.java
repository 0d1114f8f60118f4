package com.quarero.app.mobje.work.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A one-line text that keeps scrolling (the layouts give it singleLine and ellipsize="marquee"):
 * a marquee only runs while the view is focused, so it always reports itself as focused.
 */
public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Always true, so every instance runs its marquee, even while another view holds the
        // focus.
        return true;
    }
}
