/*
 * Connects an OrderWaitHandleFragment's view fields to the views in a given view tree, and sends
 * clicks on six views to the fragment's onViewClicked. The constructor looks up each id with a
 * required lookup and assigns the result to the target's field. For each clickable view it also
 * keeps the view in a private field, so that unbind can detach the click listener later. unbind
 * drops the target, nulls every bound field and removes the six listeners. It may run only once,
 * because a second call finds target already null and throws.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderWaitHandleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private OrderWaitHandleFragment target;

  /**
   * Kept only so unbind can remove the click listener. The fragment's btn_return_order field holds
   * the same object, cast to TextView.
   */
  private View viewReturnOrder;

  private View viewCancelOrder;

  private View viewStartOrder;

  /**
   * This view and the next two have no field on the fragment, so these references are the only
   * handle unbind has for clearing their listeners.
   */
  private View viewCallHandler;

  private View viewTaskMore;

  private View viewVehicleMore;

  @UiThread
  public OrderWaitHandleFragment_ViewBinding(final OrderWaitHandleFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so it can be both cast into a field and
    // stored for unbinding.
    View view;
    target.ivWorkOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_order_icon, "field 'ivWorkOrderIcon'", ImageView.class);
    target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
    target.tvWorkOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_work_order_no, "field 'tvWorkOrderNo'", TextView.class);
    target.ivOrderLevel = Utils.findRequiredViewAsType(source, R.id.iv_order_level, "field 'ivOrderLevel'", ImageView.class);
    target.tvWorkOrderState = Utils.findRequiredViewAsType(source, R.id.tv_work_order_state, "field 'tvWorkOrderState'", TextView.class);
    target.ivTaskInfoOn = Utils.findRequiredViewAsType(source, R.id.iv_task_info_on, "field 'ivTaskInfoOn'", ImageView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
    target.tvDistributionTime = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tvDistributionTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Looked up without a type, so layoutExtra receives a plain View rather than a specific widget
    // class.
    target.layoutExtra = Utils.findRequiredView(source, R.id.layout_extra, "field 'layoutExtra'");
    target.tvExtraKey = Utils.findRequiredViewAsType(source, R.id.tv_extra_key, "field 'tvExtraKey'", TextView.class);
    target.tvExtraValue = Utils.findRequiredViewAsType(source, R.id.tv_extra_value, "field 'tvExtraValue'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvHandlerPhone = Utils.findRequiredViewAsType(source, R.id.tv_handler_phone, "field 'tvHandlerPhone'", TextView.class);
    target.ivCarInfoOn = Utils.findRequiredViewAsType(source, R.id.iv_car_info_on, "field 'ivCarInfoOn'", ImageView.class);
    target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
    target.tvEnduranceMileage = Utils.findRequiredViewAsType(source, R.id.tv_endurance_mileage, "field 'tvEnduranceMileage'", TextView.class);
    target.tvVolumeKey = Utils.findRequiredViewAsType(source, R.id.tv_volume_key, "field 'tvVolumeKey'", TextView.class);
    target.tvVolumeValue = Utils.findRequiredViewAsType(source, R.id.tv_volume_value, "field 'tvVolumeValue'", TextView.class);
    target.tvVehicleState = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_state, "field 'tvVehicleState'", TextView.class);
    target.tvVehicleUseState = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_use_state, "field 'tvVehicleUseState'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    target.tvLastRouteTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_last_route_task_time, "field 'tvLastRouteTaskTime'", TextView.class);
    target.tvLastEndTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_last_end_task_time, "field 'tvLastEndTaskTime'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The view is found once and then cast to TextView for the fragment field. That same object is
    // stored and given the listener, so the field and the clickable view are one and the same.
    view = Utils.findRequiredView(source, R.id.btn_return_order, "field 'btn_return_order' and method 'onViewClicked'");
    target.btn_return_order = Utils.castView(view, R.id.btn_return_order, "field 'btn_return_order'", TextView.class);
    viewReturnOrder = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same onViewClicked, so the fragment has to tell them
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btn_cancel_order' and method 'onViewClicked'");
    target.btn_cancel_order = Utils.castView(view, R.id.btn_cancel_order, "field 'btn_cancel_order'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_order, "field 'btn_start_order' and method 'onViewClicked'");
    target.btn_start_order = Utils.castView(view, R.id.btn_start_order, "field 'btn_start_order'", TextView.class);
    viewStartOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_source_man = Utils.findRequiredViewAsType(source, R.id.tv_source_man, "field 'tv_source_man'", TextView.class);
    target.tv_source_time = Utils.findRequiredViewAsType(source, R.id.tv_source_time, "field 'tv_source_time'", TextView.class);
    // Click-only binding: the description mentions just the method, and no fragment field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.btn_call_handler, "method 'onViewClicked'");
    viewCallHandler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_more, "method 'onViewClicked'");
    viewTaskMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vehicle_more, "method 'onViewClicked'");
    viewVehicleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the instance field can be cleared right away while the fragment
    // is still reachable for the nulling below.
    OrderWaitHandleFragment target = this.target;
    // Guards against double unbinding, since every field and listener has already been cleared by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from keeping views of a layout that is being torn down.
    target.ivWorkOrderIcon = null;
    target.tvWorkOrderType = null;
    target.tvWorkOrderNo = null;
    target.ivOrderLevel = null;
    target.tvWorkOrderState = null;
    target.ivTaskInfoOn = null;
    target.tvCreator = null;
    target.tvCreateTime = null;
    target.tvDistributor = null;
    target.tvDistributionTime = null;
    target.tvRemark = null;
    target.layoutExtra = null;
    target.tvExtraKey = null;
    target.tvExtraValue = null;
    target.tvHandler = null;
    target.tvHandlerPhone = null;
    target.ivCarInfoOn = null;
    target.tvVehicleNo = null;
    target.tvEnduranceMileage = null;
    target.tvVolumeKey = null;
    target.tvVolumeValue = null;
    target.tvVehicleState = null;
    target.tvVehicleUseState = null;
    target.tvLocationName = null;
    target.tvLastRouteTaskTime = null;
    target.tvLastEndTaskTime = null;
    target.layoutBottom = null;
    target.btn_return_order = null;
    target.btn_cancel_order = null;
    target.btn_start_order = null;
    target.tv_source_man = null;
    target.tv_source_time = null;

    // Each anonymous listener captures target, so it is removed before the reference is dropped.
    // Otherwise a surviving view would still point back to the fragment.
    viewReturnOrder.setOnClickListener(null);
    viewReturnOrder = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewStartOrder.setOnClickListener(null);
    viewStartOrder = null;
    viewCallHandler.setOnClickListener(null);
    viewCallHandler = null;
    viewTaskMore.setOnClickListener(null);
    viewTaskMore = null;
    viewVehicleMore.setOnClickListener(null);
    viewVehicleMore = null;
  }
}
