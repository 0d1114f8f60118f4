/*
 * Binds the six views of a StationGasAdapter.MyViewHolder. The constructor looks each view up by
 * id in the row view and writes it to the matching holder field. unbind sets all six fields back
 * to null. Each lookup throws with the field name if the layout lacks that id or holds another
 * view type, so the layout and the holder fields must change together.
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

public class StationGasAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationGasAdapter.MyViewHolder target;

  @UiThread
  public StationGasAdapter$MyViewHolder_ViewBinding(StationGasAdapter.MyViewHolder target,
      View source) {
    this.target = target;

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
    StationGasAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target. The holder fields
    // are nulled afterwards so the holder no longer refers to the row's views.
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
