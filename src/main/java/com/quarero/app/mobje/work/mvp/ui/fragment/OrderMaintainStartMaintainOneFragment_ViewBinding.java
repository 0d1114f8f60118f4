/*
 * Binds the maintenance fragment's views by ID into its fields and routes clicks on the dealer
 * name and the submit button to onViewClicked through debouncing listeners. unbind reverses this
 * by nulling the fields and removing the listeners; the click views are held here so they can be
 * detached then.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderMaintainStartMaintainOneFragment_ViewBinding implements Unbinder {
  private OrderMaintainStartMaintainOneFragment target;

  private View viewStationName;

  private View viewSubmit;

  @UiThread
  public OrderMaintainStartMaintainOneFragment_ViewBinding(final OrderMaintainStartMaintainOneFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the view is missing. tv_station_name
    // is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName' and method 'onViewClicked'");
    target.tvStationName = Utils.castView(view, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    viewStationName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMaintainMileage = Utils.findRequiredViewAsType(source, R.id.et_maintain_mileage, "field 'etMaintainMileage'", EditText.class);
    target.rvProxyLetterPic = Utils.findRequiredViewAsType(source, R.id.rv_proxy_letter_pic, "field 'rvProxyLetterPic'", RecyclerView.class);
    target.rvSettlementPic = Utils.findRequiredViewAsType(source, R.id.rv_settlement_pic, "field 'rvSettlementPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMaintainStartMaintainOneFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationName = null;
    target.etMaintainMileage = null;
    target.rvProxyLetterPic = null;
    target.rvSettlementPic = null;

    // Detaching the listeners drops their reference to the fragment.
    viewStationName.setOnClickListener(null);
    viewStationName = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
