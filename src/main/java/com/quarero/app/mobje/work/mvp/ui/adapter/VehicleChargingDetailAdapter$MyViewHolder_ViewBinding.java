/*
 * Binds the name and state text fields of VehicleChargingDetailAdapter.MyViewHolder to views in an
 * inflated row, and nulls them again in unbind. unbind may run only once for each binder.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class VehicleChargingDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VehicleChargingDetailAdapter.MyViewHolder target;

  @UiThread
  public VehicleChargingDetailAdapter$MyViewHolder_ViewBinding(
      VehicleChargingDetailAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws with the field name in the message if the row has no view with this id or if that
    // view is not a TextView.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemState = Utils.findRequiredViewAsType(source, R.id.item_state, "field 'itemState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleChargingDetailAdapter.MyViewHolder target = this.target;
    // A repeated unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemState = null;
  }
}
