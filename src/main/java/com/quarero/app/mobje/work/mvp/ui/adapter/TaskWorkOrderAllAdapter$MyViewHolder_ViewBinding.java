/*
 * Fills the nine view fields of a work-order row holder from an inflated row, then clears them
 * again. The constructor finds each view by id and casts it, so a layout that lacks any of these
 * ids, or holds another view type, fails at bind time. unbind takes the target, empties the stored
 * reference and then nulls all nine fields. A second call throws, so each binding can be cleared
 * only once.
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

public class TaskWorkOrderAllAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TaskWorkOrderAllAdapter.MyViewHolder target;

  @UiThread
  public TaskWorkOrderAllAdapter$MyViewHolder_ViewBinding(TaskWorkOrderAllAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The holder's field names appear quoted only so that a missing view can be reported by name.
    target.ivWorkOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_order_icon, "field 'ivWorkOrderIcon'", ImageView.class);
    target.tvWorkOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_work_order_no, "field 'tvWorkOrderNo'", TextView.class);
    target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
    target.tvCarPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_no, "field 'tvCarPlateNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvHandleEndTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_end_time, "field 'tvHandleEndTime'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvWorkOrderState = Utils.findRequiredViewAsType(source, R.id.tv_work_order_state, "field 'tvWorkOrderState'", TextView.class);
    // This root layout is the area of the row that the adapter makes clickable.
    target.llyWorkOrderRoot = Utils.findRequiredViewAsType(source, R.id.lly_work_order_root, "field 'llyWorkOrderRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWorkOrderAllAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkOrderIcon = null;
    target.tvWorkOrderNo = null;
    target.tvWorkOrderType = null;
    target.tvCarPlateNo = null;
    target.tvCreateTime = null;
    target.tvHandleEndTime = null;
    target.tvHandler = null;
    target.tvWorkOrderState = null;
    target.llyWorkOrderRoot = null;
  }
}
