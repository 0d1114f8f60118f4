/*
 * Attaches the views of an OrderHandledFragment layout to that fragment. The constructor assigns
 * twenty-one fields, covering the order header, the task information block, the vehicle block and
 * the maintenance layout. It also wires the task-more and vehicle-more buttons to
 * target.onViewClicked through debounced listeners. Those two buttons have no field on the
 * fragment, so the binding keeps them itself until unbind removes their listeners. Construction
 * needs a source view that contains every id, and unbind may be called only once; afterwards every
 * bound field is null.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderHandledFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is nulled in unbind so that a second call can be detected.
   */
  private OrderHandledFragment target;

  /**
   * Both button references exist only so unbind can detach their listeners.
   */
  private View taskMoreView;

  private View vehicleMoreView;

  @UiThread
  public OrderHandledFragment_ViewBinding(final OrderHandledFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the field if the id is missing or the
    // view has a different class. A renamed id or a changed widget type in the layout therefore
    // fails as soon as the binding is built.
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
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvHandleStartTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_start_time, "field 'tvHandleStartTime'", TextView.class);
    target.tvHandleEndTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_end_time, "field 'tvHandleEndTime'", TextView.class);
    target.tvTaskDuration = Utils.findRequiredViewAsType(source, R.id.tv_task_duration, "field 'tvTaskDuration'", TextView.class);
    target.tvTaskMileage = Utils.findRequiredViewAsType(source, R.id.tv_task_mileage, "field 'tvTaskMileage'", TextView.class);
    target.ivCarInfoOn = Utils.findRequiredViewAsType(source, R.id.iv_car_info_on, "field 'ivCarInfoOn'", ImageView.class);
    target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tv_start_mileage, "field 'tvStartMileage'", TextView.class);
    target.tvEndMileage = Utils.findRequiredViewAsType(source, R.id.tv_end_mileage, "field 'tvEndMileage'", TextView.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
    // The maintenance section is bound as a RelativeLayout, so the layout element must be that
    // class or a subclass of it.
    target.layoutTaskMaintain = Utils.findRequiredViewAsType(source, R.id.layout_task_maintain, "field 'layoutTaskMaintain'", RelativeLayout.class);
    // The description names only the method because the button has no field; it appears in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_task_more, "method 'onViewClicked'");
    taskMoreView = view;
    // Debounced, so rapid repeat taps within one reset cycle produce one call. Both buttons share
    // onViewClicked, which must distinguish them by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same shared handler as the task-more button.
    view = Utils.findRequiredView(source, R.id.btn_vehicle_more, "method 'onViewClicked'");
    vehicleMoreView = view;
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
    OrderHandledFragment target = this.target;
    // target doubles as the bound flag: it is non-null from construction until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after its layout is gone.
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
    target.tvHandler = null;
    target.tvHandleStartTime = null;
    target.tvHandleEndTime = null;
    target.tvTaskDuration = null;
    target.tvTaskMileage = null;
    target.ivCarInfoOn = null;
    target.tvStartMileage = null;
    target.tvEndMileage = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
    target.layoutTaskMaintain = null;

    // Detaching the listeners removes the reference to the fragment captured by each anonymous
    // listener.
    taskMoreView.setOnClickListener(null);
    taskMoreView = null;
    vehicleMoreView.setOnClickListener(null);
    vehicleMoreView = null;
  }
}
