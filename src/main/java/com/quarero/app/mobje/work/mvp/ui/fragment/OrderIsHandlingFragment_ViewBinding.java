/*
 * Connects an OrderIsHandlingFragment to the views of its inflated layout. The constructor looks
 * up each view in source by resource id through Butter Knife's Utils, stores most of them in the
 * fragment's fields, and gives twelve views a click listener that forwards to the fragment's
 * single onViewClicked handler. Those twelve clickable views are also kept in private fields here,
 * so unbind can detach their listeners later. The object is built once per layout, and unbind may
 * run at most once after that; a second call throws.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brivotro.legworklibrary.module.controlcar.RL_ControlCarLayout;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.CircleImageView;

public class OrderIsHandlingFragment_ViewBinding implements Unbinder {
  private OrderIsHandlingFragment target;

  /**
   * Keeps the btn_nearby_station view so unbind can remove its listener. Each of the eleven view
   * fields below follows the same pattern: it is set in the constructor and cleared in unbind.
   */
  private View viewNearbyStation;

  private View viewStart;

  private View viewRlControl;

  private View viewOrderDetail;

  private View viewVehicleDetail;

  private View viewNav;

  private View viewVehicleError;

  private View viewLakePart;

  private View viewUploadCost;

  private View viewVehicleControl;

  private View viewReturnOrder;

  private View viewFinishOrder;

  @UiThread
  public OrderIsHandlingFragment_ViewBinding(final OrderIsHandlingFragment target, View source) {
    // The target is kept so that unbind can clear its fields, and setting it back to null is how a
    // repeated unbind is detected.
    this.target = target;

    // This one variable is reused for each clickable view, so the same instance can be cast into a
    // fragment field and also stored in a listener field.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type, and the quoted description is used in that message. A layout without
    // any of these ids therefore fails here rather than leaving a null field.
    target.ivWorkOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_order_icon, "field 'ivWorkOrderIcon'", ImageView.class);
    target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
    target.tvWorkOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_work_order_no, "field 'tvWorkOrderNo'", TextView.class);
    target.ivOrderLevel = Utils.findRequiredViewAsType(source, R.id.iv_order_level, "field 'ivOrderLevel'", ImageView.class);
    target.tvDistributionTime = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tvDistributionTime'", TextView.class);
    target.tvTaskDuration = Utils.findRequiredViewAsType(source, R.id.tv_task_duration, "field 'tvTaskDuration'", TextView.class);
    // The lookup and the cast are done in two steps because this view both fills btnNearbyStation
    // and gets a click listener, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_nearby_station, "field 'btnNearbyStation' and method 'onViewClicked'");
    target.btnNearbyStation = Utils.castView(view, R.id.btn_nearby_station, "field 'btnNearbyStation'", TextView.class);
    viewNearbyStation = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the re-enable it
    // posted to the view after the previous click has run. A quick double tap therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the view that was clicked, so onViewClicked has to tell the twelve
        // sources apart from that view alone.
        target.onViewClicked(clicked);
      }
    });
    // The cast is checked against CircleImageView, so the layout element with this id must be that
    // class or a subclass of it.
    target.ivVehicleIcon = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_icon, "field 'ivVehicleIcon'", CircleImageView.class);
    target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
    target.tvVehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_model, "field 'tvVehicleModel'", TextView.class);
    target.tvVehicleDistance = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_distance, "field 'tvVehicleDistance'", TextView.class);
    target.tvVehicleMileage = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_mileage, "field 'tvVehicleMileage'", TextView.class);
    target.tvVehicleOperationState = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_operation_state, "field 'tvVehicleOperationState'", TextView.class);
    target.tvVehicleUseState = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_use_state, "field 'tvVehicleUseState'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvConfirmPic = Utils.findRequiredViewAsType(source, R.id.rv_confirm_pic, "field 'rvConfirmPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    // btnStart is cast to ImageView, so the btn_start element in the layout must be an ImageView.
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", ImageView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_rl_control, "field 'llyRlControl' and method 'onViewClicked'");
    target.llyRlControl = Utils.castView(view, R.id.lly_rl_control, "field 'llyRlControl'", LinearLayout.class);
    viewRlControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlControlLayout is bound without a listener, while the separate lly_rl_control container
    // just above is the view that receives clicks.
    target.rlControlLayout = Utils.findRequiredViewAsType(source, R.id.rl_control_layout, "field 'rlControlLayout'", RL_ControlCarLayout.class);
    // From here on, views are bound only for clicks and the fragment gets no field for them, so
    // the private field is the only reference unbind can use to reach them.
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'onViewClicked'");
    viewOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vehicle_detail, "method 'onViewClicked'");
    viewVehicleDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav, "method 'onViewClicked'");
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vehicle_error, "method 'onViewClicked'");
    viewVehicleError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lake_part, "method 'onViewClicked'");
    viewLakePart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_cost, "method 'onViewClicked'");
    viewUploadCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vehicle_control, "method 'onViewClicked'");
    viewVehicleControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_order, "method 'onViewClicked'");
    viewReturnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_order, "method 'onViewClicked'");
    viewFinishOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Unbinding must follow a completed constructor, because every listener field is dereferenced
   * without a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderIsHandlingFragment target = this.target;
    // For example, if unbind is called twice, the first call has already set this.target to null,
    // so the second call throws here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding on to views that belong to a layout
    // that is being discarded.
    target.ivWorkOrderIcon = null;
    target.tvWorkOrderType = null;
    target.tvWorkOrderNo = null;
    target.ivOrderLevel = null;
    target.tvDistributionTime = null;
    target.tvTaskDuration = null;
    target.btnNearbyStation = null;
    target.ivVehicleIcon = null;
    target.tvVehicleNo = null;
    target.tvVehicleModel = null;
    target.tvVehicleDistance = null;
    target.tvVehicleMileage = null;
    target.tvVehicleOperationState = null;
    target.tvVehicleUseState = null;
    target.etRemark = null;
    target.rvConfirmPic = null;
    target.btnStart = null;
    target.layoutBottom = null;
    target.llyRlControl = null;
    target.rlControlLayout = null;

    // Each anonymous listener captures target, so removing the listener also drops the view's
    // reference back to the fragment.
    viewNearbyStation.setOnClickListener(null);
    viewNearbyStation = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewRlControl.setOnClickListener(null);
    viewRlControl = null;
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;
    viewVehicleDetail.setOnClickListener(null);
    viewVehicleDetail = null;
    viewNav.setOnClickListener(null);
    viewNav = null;
    viewVehicleError.setOnClickListener(null);
    viewVehicleError = null;
    viewLakePart.setOnClickListener(null);
    viewLakePart = null;
    viewUploadCost.setOnClickListener(null);
    viewUploadCost = null;
    viewVehicleControl.setOnClickListener(null);
    viewVehicleControl = null;
    viewReturnOrder.setOnClickListener(null);
    viewReturnOrder = null;
    viewFinishOrder.setOnClickListener(null);
    viewFinishOrder = null;
  }
}
