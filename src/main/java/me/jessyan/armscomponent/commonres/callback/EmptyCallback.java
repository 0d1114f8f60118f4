/*
 * LoadSir state that shows the shared empty-data layout and keeps the base class's reload
 * handling.
 */
package me.jessyan.armscomponent.commonres.callback;

import com.kingja.loadsir.callback.Callback;

import me.jessyan.armscomponent.commonres.R;

/**
 *  empty version
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.public_layout_empty;
    }
}
