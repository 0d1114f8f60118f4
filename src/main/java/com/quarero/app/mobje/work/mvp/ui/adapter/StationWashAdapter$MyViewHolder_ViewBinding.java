/*
 * Fills the five view fields of a wash-station row holder from an inflated row, then clears them
 * again. The constructor finds each view by id and casts it, and fails if one is missing or of
 * another type. unbind nulls all five fields and throws if called a second time.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class StationWashAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationWashAdapter.MyViewHolder target;

  @UiThread
  public StationWashAdapter$MyViewHolder_ViewBinding(StationWashAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each id maps to one field; the quoted names are used only in the error raised when a view is
    // absent.
    target.tv_station_name = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tv_station_name'", TextView.class);
    target.tv_business_hour = Utils.findRequiredViewAsType(source, R.id.tv_business_hour, "field 'tv_business_hour'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationWashAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_station_name = null;
    target.tv_business_hour = null;
    target.tv_distance = null;
    target.iv_right_icon = null;
    target.layout_item = null;
  }
}
