/*
 * Binds OrderRefuelInfoFragment's seven display views by id when constructed and clears them again
 * in unbind. There are no click bindings, so unbind only nulls the fields.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderRefuelInfoFragment_ViewBinding implements Unbinder {
  private OrderRefuelInfoFragment target;

  @UiThread
  public OrderRefuelInfoFragment_ViewBinding(OrderRefuelInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, and the quoted text names the
    // field in that error.
    target.tvOilNumber = Utils.findRequiredViewAsType(source, R.id.tv_oil_number, "field 'tvOilNumber'", TextView.class);
    target.tvOilValueBefore = Utils.findRequiredViewAsType(source, R.id.tv_oil_value_before, "field 'tvOilValueBefore'", TextView.class);
    // The et_oil_value_total view is requested as a TextView, which an EditText also satisfies
    // because it extends TextView.
    target.tvOilValueTotal = Utils.findRequiredViewAsType(source, R.id.et_oil_value_total, "field 'tvOilValueTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvHandleLocationName = Utils.findRequiredViewAsType(source, R.id.tv_handle_location_name, "field 'tvHandleLocationName'", TextView.class);
    target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefuelInfoFragment target = this.target;
    // Unbinding twice throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.tvOilNumber = null;
    target.tvOilValueBefore = null;
    target.tvOilValueTotal = null;
    target.tvPrice = null;
    target.tvSiteName = null;
    target.tvHandleLocationName = null;
    target.rvAfterPic = null;
  }
}
