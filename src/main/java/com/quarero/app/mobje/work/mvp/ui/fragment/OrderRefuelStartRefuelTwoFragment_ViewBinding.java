/*
 * Connects the fragment's annotated fields to views found in the inflated layout. It also routes
 * clicks on the oil-number button, the address label and the submit button to onViewClicked
 * through DebouncingOnClickListener. The constructor sets the fields and listeners, and unbind
 * clears both and may run only once.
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

public class OrderRefuelStartRefuelTwoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private OrderRefuelStartRefuelTwoFragment target;

  private View oilNumberView;

  private View locationNameView;

  private View submitView;

  @UiThread
  public OrderRefuelStartRefuelTwoFragment_ViewBinding(final OrderRefuelStartRefuelTwoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_oil_number, "field 'btnOilNumber' and method 'onViewClicked'");
    target.btnOilNumber = Utils.castView(view, R.id.btn_oil_number, "field 'btnOilNumber'", TextView.class);
    oilNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOilValueBefore = Utils.findRequiredViewAsType(source, R.id.et_oil_value_before, "field 'etOilValueBefore'", EditText.class);
    target.etOilValueTotal = Utils.findRequiredViewAsType(source, R.id.et_oil_value_total, "field 'etOilValueTotal'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_location_name, "field 'btnLocationName' and method 'onViewClicked'");
    target.btnLocationName = Utils.castView(view, R.id.btn_location_name, "field 'btnLocationName'", TextView.class);
    locationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
    // The submit button has no field in the fragment, so its view is kept only here, to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefuelStartRefuelTwoFragment target = this.target;
    // A second call to unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOilNumber = null;
    target.etOilValueBefore = null;
    target.etOilValueTotal = null;
    target.etPrice = null;
    target.btnLocationName = null;
    target.rvAfterPic = null;

    // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
    // null.
    oilNumberView.setOnClickListener(null);
    oilNumberView = null;
    locationNameView.setOnClickListener(null);
    locationNameView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
