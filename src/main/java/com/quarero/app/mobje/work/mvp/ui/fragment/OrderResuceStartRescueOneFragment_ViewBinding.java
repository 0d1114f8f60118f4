/*
 * Connects this step's rescue-type text, description box and photo list to the inflated layout,
 * and sends submit button clicks to onViewClicked; unbind undoes both.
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

public class OrderResuceStartRescueOneFragment_ViewBinding implements Unbinder {
  private OrderResuceStartRescueOneFragment target;

  /**
   * Kept so unbind can remove the click listener installed on the submit button.
   */
  private View submitView;

  @UiThread
  public OrderResuceStartRescueOneFragment_ViewBinding(
      final OrderResuceStartRescueOneFragment target, View source) {
    this.target = target;

    View view;
    target.tvRescueType = Utils.findRequiredViewAsType(source, R.id.tv_rescue_type, "field 'tvRescueType'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    // DebouncingOnClickListener limits rapid repeat clicks, so a quick double tap on submit is
    // less likely to run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderResuceStartRescueOneFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRescueType = null;
    target.etContent = null;
    target.rvAfterPic = null;

    // Detaching the listener and dropping the reference means the button no longer holds a
    // listener that points back to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
