/*
 * Butter Knife binding for the first clean step. It finds rvBeforePic and the submit button, and
 * sends button clicks to onViewClicked. unbind clears the field and removes the click listener.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderCleanStartCleanOneFragment_ViewBinding implements Unbinder {
  private OrderCleanStartCleanOneFragment fragment;

  private View submitButton;

  @UiThread
  public OrderCleanStartCleanOneFragment_ViewBinding(final OrderCleanStartCleanOneFragment fragment, View view) {
    this.fragment = fragment;

    fragment.rvBeforePic = Utils.findRequiredViewAsType(view, R.id.rv_before_pic, "field 'rvBeforePic'", RecyclerView.class);
    // The quoted text names the bound method in the error thrown if btn_submit is missing from the
    // layout.
    submitButton = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that come right after one it has just handled;
    // onViewClicked also checks ClickUtils.isFastClick.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCleanStartCleanOneFragment fragment = this.fragment;
    // A second unbind throws instead of clearing again.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rvBeforePic = null;

    // Removing the listener lets go of the anonymous class that holds the fragment.
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
