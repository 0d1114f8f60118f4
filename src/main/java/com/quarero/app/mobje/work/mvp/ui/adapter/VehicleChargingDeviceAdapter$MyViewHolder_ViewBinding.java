/*
 * Connects the name and state TextViews of VehicleChargingDeviceAdapter.MyViewHolder to an
 * inflated row, and clears them in unbind. unbind may run only once for each binder.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class VehicleChargingDeviceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VehicleChargingDeviceAdapter.MyViewHolder target;

  @UiThread
  public VehicleChargingDeviceAdapter$MyViewHolder_ViewBinding(
      VehicleChargingDeviceAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an exception that names the field if the id is missing from the row or the view
    // found there is not a TextView.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemState = Utils.findRequiredViewAsType(source, R.id.item_state, "field 'itemState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleChargingDeviceAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemState = null;
  }
}
