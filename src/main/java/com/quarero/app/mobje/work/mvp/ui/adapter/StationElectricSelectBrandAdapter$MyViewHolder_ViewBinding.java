/*
 * Binds the two views of a StationElectricSelectBrandAdapter.MyViewHolder. The constructor looks
 * each view up by id in the row view and stores it on the holder, and unbind sets them back to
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

public class StationElectricSelectBrandAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationElectricSelectBrandAdapter.MyViewHolder target;

  @UiThread
  public StationElectricSelectBrandAdapter$MyViewHolder_ViewBinding(
      StationElectricSelectBrandAdapter.MyViewHolder target, View source) {
    this.target = target;

    // If the layout lacks this id or holds a different view type, the lookup throws, and the
    // quoted field name appears in the error.
    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationElectricSelectBrandAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_name = null;
    target.layout_item = null;
  }
}
