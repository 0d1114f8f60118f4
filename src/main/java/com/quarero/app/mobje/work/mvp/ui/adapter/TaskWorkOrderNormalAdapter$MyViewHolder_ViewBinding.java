/*
 * Fills a row holder of the normal work order list with its eight views, looked up by id in the
 * row's view and cast to each field's type, and clears them on unbind. The constructor has to run
 * once before the holder is used. unbind may be called only once, because it drops the link to the
 * holder and a repeat throws.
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

public class TaskWorkOrderNormalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what the repeat-call check in unbind tests.
   */
  private TaskWorkOrderNormalAdapter.MyViewHolder target;

  /**
   * A missing id or a mismatched widget type throws right away, and the quoted field name is named
   * in the error.
   */
  @UiThread
  public TaskWorkOrderNormalAdapter$MyViewHolder_ViewBinding(
      TaskWorkOrderNormalAdapter.MyViewHolder target, View source) {
    this.target = target;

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
    TaskWorkOrderNormalAdapter.MyViewHolder target = this.target;
    // The reference is nulled before the fields are cleared, so a second unbind throws here rather
    // than working on a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
