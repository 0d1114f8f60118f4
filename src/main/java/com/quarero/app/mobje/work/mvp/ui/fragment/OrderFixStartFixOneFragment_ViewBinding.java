/*
 * Connects the views of an OrderFixStartFixOneFragment layout to that fragment's fields and routes
 * its clicks back to the fragment. The constructor looks up each id inside the given source view
 * and stores a typed reference in the matching field on the target. For the station name, fee
 * type, insurance company, phone and submit views it also attaches a debounced listener that calls
 * target.onViewClicked with the clicked view. It keeps those five clickable views itself so that
 * unbind can detach their listeners. unbind may run at most once; afterwards the fragment's bound
 * fields and the stored views are all null.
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

public class OrderFixStartFixOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderFixStartFixOneFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners. submitView is the
   * one with no matching field on the fragment.
   */
  private View stationNameView;

  private View feeTypeView;

  private View insuranceCompanyView;

  private View phoneView;

  private View submitView;

  @UiThread
  public OrderFixStartFixOneFragment_ViewBinding(final OrderFixStartFixOneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, and
    // castView throws when the view is not a TextView. A layout mismatch therefore fails at bind
    // time, not on first use.
    view = Utils.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName' and method 'onViewClicked'");
    target.tvStationName = Utils.castView(view, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    stationNameView = view;
    // DebouncingOnClickListener drops further clicks that arrive before its posted reset runs, so
    // a quick double tap reaches onViewClicked once. All five listeners call the same handler,
    // which tells the sources apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fee_type, "field 'btnFeeType' and method 'onViewClicked'");
    target.btnFeeType = Utils.castView(view, R.id.btn_fee_type, "field 'btnFeeType'", TextView.class);
    feeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insurance_company, "field 'btnInsuranceCompany' and method 'onViewClicked'");
    target.btnInsuranceCompany = Utils.castView(view, R.id.btn_insurance_company, "field 'btnInsuranceCompany'", TextView.class);
    insuranceCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    // btnPhone is cast to EditText, so the fragment field must be declared with that type.
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", EditText.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four picture lists are bound as fields only and get no click handling.
    target.rvFixBeforePic = Utils.findRequiredViewAsType(source, R.id.rv_fix_before_pic, "field 'rvFixBeforePic'", RecyclerView.class);
    target.rv_fix_bill_pic = Utils.findRequiredViewAsType(source, R.id.rv_fix_bill_pic, "field 'rv_fix_bill_pic'", RecyclerView.class);
    target.rv_fix_invoice_pic = Utils.findRequiredViewAsType(source, R.id.rv_fix_invoice_pic, "field 'rv_fix_invoice_pic'", RecyclerView.class);
    target.rv_fix_after_pic = Utils.findRequiredViewAsType(source, R.id.rv_fix_after_pic, "field 'rv_fix_after_pic'", RecyclerView.class);
    // The submit button is looked up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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
    OrderFixStartFixOneFragment target = this.target;
    // Clearing target before anything else makes a repeated call throw here, instead of touching
    // views that were already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationName = null;
    target.etPrice = null;
    target.btnFeeType = null;
    target.btnInsuranceCompany = null;
    target.btnPhone = null;
    target.rvFixBeforePic = null;
    target.rv_fix_bill_pic = null;
    target.rv_fix_invoice_pic = null;
    target.rv_fix_after_pic = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views stop keeping it reachable.
    stationNameView.setOnClickListener(null);
    stationNameView = null;
    feeTypeView.setOnClickListener(null);
    feeTypeView = null;
    insuranceCompanyView.setOnClickListener(null);
    insuranceCompanyView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
