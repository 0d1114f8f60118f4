/*
 * Binds the views of one work-order row to its holder's fields by resource id and later clears
 * them. The constructor looks up each view in the inflated row, checks its widget type and stores
 * it on the holder. unbind drops the holder reference and nulls every field, and it may run only
 * once per binding.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class HomeWorkOrderAdapter$MyViewHolder_ViewBinding implements Unbinder
{
    /**
     * The holder whose fields are filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private HomeWorkOrderAdapter.MyViewHolder target;

    @UiThread
    public HomeWorkOrderAdapter$MyViewHolder_ViewBinding(HomeWorkOrderAdapter.MyViewHolder target,
            View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class; the quoted field name is used in that error message.
        target.ivWorkOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_order_icon, "field 'ivWorkOrderIcon'", ImageView.class);
        target.tvWorkOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_work_order_no, "field 'tvWorkOrderNo'", TextView.class);
        target.tvCarPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_no, "field 'tvCarPlateNo'", TextView.class);
        target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
        target.tvWorkOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_work_order_remark, "field 'tvWorkOrderRemark'", TextView.class);
        target.tvWorkOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_work_order_create_time, "field 'tvWorkOrderCreateTime'", TextView.class);
        target.tvWorkOrderCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_work_order_complete_time, "field 'tvWorkOrderCompleteTime'", TextView.class);
        target.tvWorkOrderPlate = Utils.findRequiredViewAsType(source, R.id.tv_work_order_plate, "field 'tvWorkOrderPlate'", TextView.class);
        target.ivOrderProcess = Utils.findRequiredViewAsType(source, R.id.iv_order_process, "field 'ivOrderProcess'", ImageView.class);
        target.tvWorkOrderProcess = Utils.findRequiredViewAsType(source, R.id.tv_work_order_process, "field 'tvWorkOrderProcess'", TextView.class);
        target.llyWorkOrderRoot = Utils.findRequiredViewAsType(source, R.id.lly_work_order_root, "field 'llyWorkOrderRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        HomeWorkOrderAdapter.MyViewHolder target = this.target;
        // A binding that has already been cleared throws rather than clearing the fields a second
        // time.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field stops the holder from keeping the row's views after unbinding.
        target.ivWorkOrderIcon = null;
        target.tvWorkOrderNo = null;
        target.tvCarPlateNo = null;
        target.tvWorkOrderType = null;
        target.tvWorkOrderRemark = null;
        target.tvWorkOrderCreateTime = null;
        target.tvWorkOrderCompleteTime = null;
        target.tvWorkOrderPlate = null;
        target.ivOrderProcess = null;
        target.tvWorkOrderProcess = null;
        target.llyWorkOrderRoot = null;
    }
}
