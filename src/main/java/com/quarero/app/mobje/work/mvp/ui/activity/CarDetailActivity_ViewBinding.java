/*
 * Binds the views of CarDetailActivity's layout to the activity's fields and routes clicks on
 * eight views to the activity's single onClick(View) handler, using ButterKnife's Utils lookups.
 * The constructor does every lookup, cast and listener hookup in one pass. unbind undoes it: it
 * clears the activity's fields, detaches each listener and drops the binding's own references.
 * Between those two calls the binding holds the target activity and the clickable views, so unbind
 * must follow construction and may run only once.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.MarqueTextView;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private CarDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners. Views bound only for
   * clicks, such as the navigator icon, have no field on the activity, so these references are the
   * only handle to them.
   */
  private View ivLeftIconView;

  private View showAlarmPromptView;

  private View carOfflineBtnView;

  private View sendWorkOrderView;

  private View ivIconNavigatorView;

  private View showWorkOrderRecentView;

  private View rllRecentRootView;

  private View rllOrderRecentRootView;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Uses the window's decor view as the search root, so every id bound below must exist
    // somewhere in the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string goes into that
    // failure. It names both the field and the onClick method, so the error shows which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    // castView checks that the found view really is an ImageView before it is stored in the
    // activity field.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its posted re-enable
    // has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same onClick(View), so the activity must tell the views
        // apart by v.getId().
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. These views are for display
    // only and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_alarm_prompt, "field 'showAlarmPrompt' and method 'onClick'");
    target.showAlarmPrompt = Utils.castView(view, R.id.show_alarm_prompt, "field 'showAlarmPrompt'", ImageView.class);
    showAlarmPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.alarmPromptRoot = Utils.findRequiredViewAsType(source, R.id.alarm_prompt_root, "field 'alarmPromptRoot'", LinearLayout.class);
    target.carImage = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'carImage'", ImageView.class);
    target.numberPlate = Utils.findRequiredViewAsType(source, R.id.number_plate, "field 'numberPlate'", TextView.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'carColor'", TextView.class);
    target.carPower = Utils.findRequiredViewAsType(source, R.id.car_power, "field 'carPower'", TextView.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.numberOfPeople = Utils.findRequiredViewAsType(source, R.id.number_of_people, "field 'numberOfPeople'", TextView.class);
    target.limitLine = Utils.findRequiredViewAsType(source, R.id.limit_line, "field 'limitLine'", TextView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIcon'", ImageView.class);
    // The layout must declare the custom MarqueTextView class at this id, otherwise the type check
    // fails when the binding is built.
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", MarqueTextView.class);
    target.rechargeMileage = Utils.findRequiredViewAsType(source, R.id.recharge_mileage, "field 'rechargeMileage'", TextView.class);
    target.durationOfDocking = Utils.findRequiredViewAsType(source, R.id.duration_of_docking, "field 'durationOfDocking'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.alarmPrompt = Utils.findRequiredViewAsType(source, R.id.alarm_prompt, "field 'alarmPrompt'", TextView.class);
    target.alarmPromptCount = Utils.findRequiredViewAsType(source, R.id.alarm_prompt_count, "field 'alarmPromptCount'", TextView.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);
    target.powerStatus = Utils.findRequiredViewAsType(source, R.id.power_status, "field 'powerStatus'", TextView.class);
    target.tvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_power_value, "field 'tvPowerValue'", TextView.class);
    target.tvPowerType = Utils.findRequiredViewAsType(source, R.id.tv_power_type, "field 'tvPowerType'", TextView.class);
    target.alcoholStatus = Utils.findRequiredViewAsType(source, R.id.alcohol_status, "field 'alcoholStatus'", TextView.class);
    target.preCollision = Utils.findRequiredViewAsType(source, R.id.pre_collision, "field 'preCollision'", TextView.class);
    target.carMalfunction = Utils.findRequiredViewAsType(source, R.id.car_malfunction, "field 'carMalfunction'", TextView.class);
    target.doorStatus = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'doorStatus'", TextView.class);
    target.cabinStatus = Utils.findRequiredViewAsType(source, R.id.cabin_status, "field 'cabinStatus'", TextView.class);
    target.smokeDetection = Utils.findRequiredViewAsType(source, R.id.smoke_detection, "field 'smokeDetection'", TextView.class);
    target.maintenanceReminder = Utils.findRequiredViewAsType(source, R.id.maintenance_reminder, "field 'maintenanceReminder'", TextView.class);
    target.cancellations = Utils.findRequiredViewAsType(source, R.id.cancellations, "field 'cancellations'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_offline_btn, "field 'carOfflineBtn' and method 'onClick'");
    target.carOfflineBtn = Utils.castView(view, R.id.car_offline_btn, "field 'carOfflineBtn'", TextView.class);
    carOfflineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_work_order, "field 'sendWorkOrder' and method 'onClick'");
    target.sendWorkOrder = Utils.castView(view, R.id.send_work_order, "field 'sendWorkOrder'", TextView.class);
    sendWorkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sendOrderRoot = Utils.findRequiredViewAsType(source, R.id.send_order_root, "field 'sendOrderRoot'", LinearLayout.class);
    target.rllRoot = Utils.findRequiredViewAsType(source, R.id.rll_root, "field 'rllRoot'", RelativeLayout.class);
    // This view gets a listener but no field. The activity sees it only as the argument of
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_icon_navigator, "method 'onClick'");
    ivIconNavigatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_work_order_recent, "method 'onClick'");
    showWorkOrderRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_recent_root, "method 'onClick'");
    rllRecentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_order_recent_root, "method 'onClick'");
    rllOrderRecentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first means the binding no longer keeps the activity
    // reachable, even if something below fails.
    this.target = null;

    // After this block, any use of these fields in the activity sees null. Code that runs after
    // unbind must not touch them.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.showAlarmPrompt = null;
    target.alarmPromptRoot = null;
    target.carImage = null;
    target.numberPlate = null;
    target.carColor = null;
    target.carPower = null;
    target.carModel = null;
    target.numberOfPeople = null;
    target.limitLine = null;
    target.locationIcon = null;
    target.currentLocation = null;
    target.rechargeMileage = null;
    target.durationOfDocking = null;
    target.orderStatus = null;
    target.alarmPrompt = null;
    target.alarmPromptCount = null;
    target.power = null;
    target.powerStatus = null;
    target.tvPowerValue = null;
    target.tvPowerType = null;
    target.alcoholStatus = null;
    target.preCollision = null;
    target.carMalfunction = null;
    target.doorStatus = null;
    target.cabinStatus = null;
    target.smokeDetection = null;
    target.maintenanceReminder = null;
    target.cancellations = null;
    target.carOfflineBtn = null;
    target.sendWorkOrder = null;
    target.sendOrderRoot = null;
    target.rllRoot = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity alive through the listener.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    showAlarmPromptView.setOnClickListener(null);
    showAlarmPromptView = null;
    carOfflineBtnView.setOnClickListener(null);
    carOfflineBtnView = null;
    sendWorkOrderView.setOnClickListener(null);
    sendWorkOrderView = null;
    ivIconNavigatorView.setOnClickListener(null);
    ivIconNavigatorView = null;
    showWorkOrderRecentView.setOnClickListener(null);
    showWorkOrderRecentView = null;
    rllRecentRootView.setOnClickListener(null);
    rllRecentRootView = null;
    rllOrderRecentRootView.setOnClickListener(null);
    rllOrderRecentRootView = null;
  }
}
