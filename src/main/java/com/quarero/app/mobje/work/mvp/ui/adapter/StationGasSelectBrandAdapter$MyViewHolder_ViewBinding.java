/*
 * Binds the two views of a StationGasSelectBrandAdapter.MyViewHolder. The constructor looks each
 * view up by id in the row view and stores it on the holder, and unbind sets both fields back to
 * null.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class StationGasSelectBrandAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationGasSelectBrandAdapter.MyViewHolder target;

  @UiThread
  public StationGasSelectBrandAdapter$MyViewHolder_ViewBinding(
      StationGasSelectBrandAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationGasSelectBrandAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_name = null;
    target.layout_item = null;
  }
}
