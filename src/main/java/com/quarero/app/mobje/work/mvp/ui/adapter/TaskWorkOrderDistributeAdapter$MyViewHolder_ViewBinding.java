/*
 * Fills a row holder of the distribute list with its nine views, looked up by id in the row's view
 * and cast to the field's widget type, and later clears them again. The constructor must run once
 * on the inflated row before the holder is used. unbind then drops the link to the holder, so a
 * second call fails instead of silently doing nothing.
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

public class TaskWorkOrderDistributeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private TaskWorkOrderDistributeAdapter.MyViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or the view has a different type,
   * and the quoted field name goes into that error message. A layout change therefore shows up
   * when the row is created, not later as a null field.
   */
  @UiThread
  public TaskWorkOrderDistributeAdapter$MyViewHolder_ViewBinding(
      TaskWorkOrderDistributeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivWorkOrderSelect = Utils.findRequiredViewAsType(source, R.id.iv_work_order_select, "field 'ivWorkOrderSelect'", ImageView.class);
    target.ivWorkOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_order_icon, "field 'ivWorkOrderIcon'", ImageView.class);
    target.tvWorkOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_work_order_no, "field 'tvWorkOrderNo'", TextView.class);
    target.tvCarPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_no, "field 'tvCarPlateNo'", TextView.class);
    target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
    target.tvWorkOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_work_order_remark, "field 'tvWorkOrderRemark'", TextView.class);
    target.tvWorkOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_work_order_create_time, "field 'tvWorkOrderCreateTime'", TextView.class);
    target.ivOrderProcess = Utils.findRequiredViewAsType(source, R.id.iv_order_process, "field 'ivOrderProcess'", ImageView.class);
    target.llyWorkOrderRoot = Utils.findRequiredViewAsType(source, R.id.lly_work_order_root, "field 'llyWorkOrderRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWorkOrderDistributeAdapter.MyViewHolder target = this.target;
    // The holder reference is cleared before the fields, so any later unbind call lands on this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkOrderSelect = null;
    target.ivWorkOrderIcon = null;
    target.tvWorkOrderNo = null;
    target.tvCarPlateNo = null;
    target.tvWorkOrderType = null;
    target.tvWorkOrderRemark = null;
    target.tvWorkOrderCreateTime = null;
    target.ivOrderProcess = null;
    target.llyWorkOrderRoot = null;
  }
}
