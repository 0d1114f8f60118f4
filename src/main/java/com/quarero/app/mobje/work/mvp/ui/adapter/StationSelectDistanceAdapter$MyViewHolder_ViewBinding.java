/*
 * Fills the two view fields of a distance-row holder from an inflated row, then clears them again.
 * The constructor looks up each view by id and casts it, and fails if a view is missing or of
 * another type. unbind nulls the same fields.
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

public class StationSelectDistanceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationSelectDistanceAdapter.MyViewHolder target;

  @UiThread
  public StationSelectDistanceAdapter$MyViewHolder_ViewBinding(
      StationSelectDistanceAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationSelectDistanceAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_name = null;
    target.layout_item = null;
  }
}
