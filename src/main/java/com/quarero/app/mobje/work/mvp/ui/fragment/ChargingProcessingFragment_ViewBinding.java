/*
 * Connects the fragment's view fields to views found by id in the inflated layout and sends clicks
 * on four views to onViewClicked. unbind reverses all of it. The constructor must run on the UI
 * thread with the inflated root as source. The four clickable views are kept so unbind can detach
 * their listeners without looking them up again.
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
import com.quarero.app.mobje.work.mvp.ui.view.TextSeekBar;

/**
 * Holds the fragment until unbind, and a null target marks the bindings as cleared.
 */
public class ChargingProcessingFragment_ViewBinding implements Unbinder {
  private ChargingProcessingFragment target;

  private View viewCbAutoOnline;

  private View viewCbAutoEnd;

  private View viewIvLeftIcon;

  private View viewBtnCommit;

  @UiThread
  public ChargingProcessingFragment_ViewBinding(final ChargingProcessingFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw IllegalStateException when an id is absent or the view has
    // the wrong type. The message names the field that failed, so a layout that lacks one of these
    // views fails at bind time.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvHasPower = Utils.findRequiredViewAsType(source, R.id.tv_has_power, "field 'tvHasPower'", TextView.class);
    target.tvHasTime = Utils.findRequiredViewAsType(source, R.id.tv_has_time, "field 'tvHasTime'", TextView.class);
    target.tvHasCost = Utils.findRequiredViewAsType(source, R.id.tv_has_cost, "field 'tvHasCost'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvElectricCurrent = Utils.findRequiredViewAsType(source, R.id.tv_electric_current, "field 'tvElectricCurrent'", TextView.class);
    target.tvElectricPower = Utils.findRequiredViewAsType(source, R.id.tv_electric_power, "field 'tvElectricPower'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvStopValue = Utils.findRequiredViewAsType(source, R.id.tv_stop_value, "field 'tvStopValue'", TextView.class);
    target.tsbCarTsbMileage = Utils.findRequiredViewAsType(source, R.id.tsb_car_tsb_mileage, "field 'tsbCarTsbMileage'", TextSeekBar.class);
    // The view is fetched once, cast into the field, and reused for the click listener. The
    // two-part description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.cb_auto_online, "field 'cbAutoOnline' and method 'onViewClicked'");
    target.cbAutoOnline = Utils.castView(view, R.id.cb_auto_online, "field 'cbAutoOnline'", ImageView.class);
    viewCbAutoOnline = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released on the main thread. This works on top of the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_auto_end, "field 'cbAutoEnd' and method 'onViewClicked'");
    target.cbAutoEnd = Utils.castView(view, R.id.cb_auto_end, "field 'cbAutoEnd'", ImageView.class);
    viewCbAutoEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rly_title, "field 'rlRoot'", RelativeLayout.class);
    // Only a click target, with no field. The view is still kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onViewClicked'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stop button is also only a click target and is kept for cleanup.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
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
    ChargingProcessingFragment target = this.target;
    // Calling unbind twice throws instead of failing on the null fields. Clearing target first
    // marks the binding as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field, so the fragment no longer references the views once unbind returns.
    target.tvValue = null;
    target.tvHasPower = null;
    target.tvHasTime = null;
    target.tvHasCost = null;
    target.tvVoltage = null;
    target.tvElectricCurrent = null;
    target.tvElectricPower = null;
    target.tvMileage = null;
    target.tvStopValue = null;
    target.tsbCarTsbMileage = null;
    target.cbAutoOnline = null;
    target.cbAutoEnd = null;
    target.rlRoot = null;

    // Removes each listener so the views no longer call onViewClicked on the fragment, then drops
    // the stored view.
    viewCbAutoOnline.setOnClickListener(null);
    viewCbAutoOnline = null;
    viewCbAutoEnd.setOnClickListener(null);
    viewCbAutoEnd = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
