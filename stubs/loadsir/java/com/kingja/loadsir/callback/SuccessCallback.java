// Replacement for LoadSir (not served): the "success" state, i.e. the registered view itself.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public class SuccessCallback extends Callback {
    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void show() {
        getRootView().setVisibility(View.VISIBLE);
    }

    /** The registered view stays under another page, hidden. */
    public void hide() {
        getRootView().setVisibility(View.INVISIBLE);
    }
}
