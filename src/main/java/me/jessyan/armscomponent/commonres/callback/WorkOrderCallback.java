/*
 * LoadSir state that shows the work-order layout for an empty result and keeps the base class's
 * reload handling.
 */
package me.jessyan.armscomponent.commonres.callback;

import com.kingja.loadsir.callback.Callback;

import me.jessyan.armscomponent.commonres.R;

/**
 *  work order empty version
 */
public class WorkOrderCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.public_layout_work_order_no_data;
    }
}
