/*
 * LoadSir state that shows the shared error layout, with the base class's reload handling.
 */
package me.jessyan.armscomponent.commonres.callback;

import com.kingja.loadsir.callback.Callback;

import me.jessyan.armscomponent.commonres.R;

/**
 *  error version
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.public_layout_error;
    }
}
