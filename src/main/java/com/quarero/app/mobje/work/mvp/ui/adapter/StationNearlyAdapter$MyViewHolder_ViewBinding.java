/*
 * Binds the five views of a StationNearlyAdapter.MyViewHolder. The constructor looks each view up
 * by id in the row view and writes it to the matching holder field, and unbind sets all five back
 * to null. Each lookup throws with the field name if the layout lacks that id or holds a different
 * view type.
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

public class StationNearlyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationNearlyAdapter.MyViewHolder target;

  @UiThread
  public StationNearlyAdapter$MyViewHolder_ViewBinding(StationNearlyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_poi_name = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tv_poi_name'", TextView.class);
    target.tv_poi_address = Utils.findRequiredViewAsType(source, R.id.tv_poi_address, "field 'tv_poi_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationNearlyAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target. The fields are
    // then nulled so the holder drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_poi_name = null;
    target.tv_poi_address = null;
    target.tv_distance = null;
    target.iv_right_icon = null;
    target.layout_item = null;
  }
}
