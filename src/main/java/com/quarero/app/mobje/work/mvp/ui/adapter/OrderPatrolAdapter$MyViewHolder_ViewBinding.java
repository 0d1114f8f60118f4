/*
 * Fills the two TextView fields of an OrderPatrolAdapter row holder from the inflated row view,
 * and nulls them again on unbind. ButterKnife.bind in the holder finds this class by the holder's
 * binary name and runs the constructor.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderPatrolAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderPatrolAdapter.MyViewHolder target;

  @UiThread
  public OrderPatrolAdapter$MyViewHolder_ViewBinding(OrderPatrolAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this id, or if that view is not a TextView.
    target.tv_route_key = Utils.findRequiredViewAsType(source, R.id.tv_route_key, "field 'tv_route_key'", TextView.class);
    target.tv_route_value = Utils.findRequiredViewAsType(source, R.id.tv_route_value, "field 'tv_route_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPatrolAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_route_key = null;
    target.tv_route_value = null;
  }
}
