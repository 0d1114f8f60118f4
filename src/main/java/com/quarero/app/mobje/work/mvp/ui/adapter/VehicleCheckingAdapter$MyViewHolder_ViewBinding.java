/*
 * Binds the name and state text views, both radio buttons and the radio group of
 * VehicleCheckingAdapter.MyViewHolder to views in an inflated row. unbind clears all five fields
 * and may run only once for each binder.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class VehicleCheckingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VehicleCheckingAdapter.MyViewHolder target;

  @UiThread
  public VehicleCheckingAdapter$MyViewHolder_ViewBinding(
      VehicleCheckingAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemState = Utils.findRequiredViewAsType(source, R.id.item_state, "field 'itemState'", TextView.class);
    // Each lookup requires the id to exist in the row with the stated class; otherwise it throws
    // and names the field.
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbAbnormal = Utils.findRequiredViewAsType(source, R.id.rb_abnormal, "field 'rbAbnormal'", RadioButton.class);
    // rgNav is looked up separately from the two buttons, and the adapter uses it only to hide the
    // choice controls on detail rows.
    target.rgNav = Utils.findRequiredViewAsType(source, R.id.rg_nav, "field 'rgNav'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleCheckingAdapter.MyViewHolder target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemState = null;
    target.rbNormal = null;
    target.rbAbnormal = null;
    target.rgNav = null;
  }
}
