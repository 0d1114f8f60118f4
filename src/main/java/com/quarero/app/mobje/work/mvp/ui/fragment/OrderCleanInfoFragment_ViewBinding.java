/*
 * Butter Knife binding for OrderCleanInfoFragment. The constructor finds six views by id in the
 * inflated layout and stores each in the matching fragment field. unbind sets those fields back to
 * null once.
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

public class OrderCleanInfoFragment_ViewBinding implements Unbinder {
  private OrderCleanInfoFragment fragment;

  @UiThread
  public OrderCleanInfoFragment_ViewBinding(OrderCleanInfoFragment fragment, View view) {
    this.fragment = fragment;

    // findRequiredView and findRequiredViewAsType throw if the id is missing or has the wrong
    // type; the quoted text names the field in that error.
    fragment.tvCleanType = Utils.findRequiredViewAsType(view, R.id.tv_clean_type, "field 'tvCleanType'", TextView.class);
    fragment.layoutSite = Utils.findRequiredView(view, R.id.layout_site, "field 'layoutSite'");
    fragment.tvSiteName = Utils.findRequiredViewAsType(view, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    fragment.tvHandleLocationName = Utils.findRequiredViewAsType(view, R.id.tv_handle_location_name, "field 'tvHandleLocationName'", TextView.class);
    fragment.rvBeforePic = Utils.findRequiredViewAsType(view, R.id.rv_before_pic, "field 'rvBeforePic'", RecyclerView.class);
    fragment.rvAfterPic = Utils.findRequiredViewAsType(view, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCleanInfoFragment fragment = this.fragment;
    // A second unbind throws instead of clearing the fields again.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first marks this binding as used up before the view fields are
    // cleared.
    this.fragment = null;

    fragment.tvCleanType = null;
    fragment.layoutSite = null;
    fragment.tvSiteName = null;
    fragment.tvHandleLocationName = null;
    fragment.rvBeforePic = null;
    fragment.rvAfterPic = null;
  }
}
