/*
 * Binds the three views of the other-info fragment by id and clears them on unbind; it sets no
 * click listeners. The constructor runs on the UI thread with the inflated layout, and a second
 * call to unbind throws IllegalStateException.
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

public class OrderOtherInfoFragment_ViewBinding implements Unbinder {
  private OrderOtherInfoFragment target;

  @UiThread
  public OrderOtherInfoFragment_ViewBinding(OrderOtherInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all three views.
    target.tvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tvContentType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOtherInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentType = null;
    target.tvContent = null;
    target.rvAfterPic = null;
  }
}
