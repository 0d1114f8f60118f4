/*
 * LoadSir state that shows the loading layout.
 */
package me.jessyan.armscomponent.commonres.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import me.jessyan.armscomponent.commonres.R;

/**
 *  loading version
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.public_layout_loading;
    }

    /**
     * Returning true consumes reload taps, so tapping while loading starts no new reload.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
