/*
 * Connects the move-car photo fragment to its layout by looking up the after-picture RecyclerView
 * and the two buttons in the source view. Both buttons go through DebouncingOnClickListener to
 * onViewClicked, adding ButterKnife's own debounce to the ClickUtils check there. unbind clears
 * the field and both listeners, and it may be called only once.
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

public class OrderMoveCarStartMoveTwoFragment_ViewBinding implements Unbinder {
  private OrderMoveCarStartMoveTwoFragment target;

  /**
   * Kept only so that unbind can remove the click listener and drop the reference.
   */
  private View moveStationView;

  private View submitView;

  @UiThread
  public OrderMoveCarStartMoveTwoFragment_ViewBinding(final OrderMoveCarStartMoveTwoFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_move_station, "method 'onViewClicked'");
    moveStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMoveCarStartMoveTwoFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAfterPic = null;

    moveStationView.setOnClickListener(null);
    moveStationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
