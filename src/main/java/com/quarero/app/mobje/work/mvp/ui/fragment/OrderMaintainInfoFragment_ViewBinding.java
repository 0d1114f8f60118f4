/*
 * Connects an OrderMaintainInfoFragment to five views in its layout: the site container, the two
 * text fields and the two image RecyclerViews. None of these views gets a click listener. If a
 * view is missing or has the wrong type, Butter Knife's Utils throws IllegalStateException. unbind
 * clears the fields and then the target, and a second unbind call throws.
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

public class OrderMaintainInfoFragment_ViewBinding implements Unbinder {
  private OrderMaintainInfoFragment target;

  @UiThread
  public OrderMaintainInfoFragment_ViewBinding(OrderMaintainInfoFragment target, View source) {
    this.target = target;

    // layoutSite uses findRequiredView with no type argument, so any kind of View with this id is
    // accepted.
    target.layoutSite = Utils.findRequiredView(source, R.id.layout_site, "field 'layoutSite'");
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvMaintainMileage = Utils.findRequiredViewAsType(source, R.id.tv_maintain_mileage, "field 'tvMaintainMileage'", TextView.class);
    target.rvProxyLetterPic = Utils.findRequiredViewAsType(source, R.id.rv_proxy_letter_pic, "field 'rvProxyLetterPic'", RecyclerView.class);
    target.rvSettlementPic = Utils.findRequiredViewAsType(source, R.id.rv_settlement_pic, "field 'rvSettlementPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMaintainInfoFragment target = this.target;
    // Because this.target is set to null right after this check, a repeated unbind fails here
    // instead of clearing the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSite = null;
    target.tvSiteName = null;
    target.tvMaintainMileage = null;
    target.rvProxyLetterPic = null;
    target.rvSettlementPic = null;
  }
}
