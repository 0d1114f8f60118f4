/*
 * Binds the six views of a StationElectricAdapter row holder from the inflated row: station name,
 * brand, divider line, distance, right icon and item layout. It nulls them on unbind.
 * ButterKnife.bind in the holder finds this class by the holder's binary name.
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

public class StationElectricAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationElectricAdapter.MyViewHolder target;

  @UiThread
  public StationElectricAdapter$MyViewHolder_ViewBinding(StationElectricAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every view here is required: a missing id, or a view of another type, makes the lookup
    // throw, so all six ids must exist in the row layout.
    target.tv_station_name = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tv_station_name'", TextView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_divide_line = Utils.findRequiredViewAsType(source, R.id.tv_divide_line, "field 'tv_divide_line'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationElectricAdapter.MyViewHolder target = this.target;
    // Refuses a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_station_name = null;
    target.tv_brand_name = null;
    target.tv_divide_line = null;
    target.tv_distance = null;
    target.iv_right_icon = null;
    target.layout_item = null;
  }
}
