/*
 * LoadSir state that shows the work-order error layout and keeps the base class's reload handling.
 */
package me.jessyan.armscomponent.commonres.callback;

import com.kingja.loadsir.callback.Callback;

import me.jessyan.armscomponent.commonres.R;

/**
 *  work order error version
 */
public class WorkOrderErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.public_layout_work_order_error;
    }
}
