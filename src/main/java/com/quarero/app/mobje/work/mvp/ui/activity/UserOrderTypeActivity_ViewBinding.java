/*
 * Binds UserOrderTypeActivity's four view fields and sends clicks from the back icon, tv_login_out
 * and iv_push_message to onViewClicked through debouncing listeners. Construction throws if any of
 * these ids is absent from the layout tree. unbind clears the fields and detaches the three
 * listeners, and it may be called only once.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class UserOrderTypeActivity_ViewBinding implements Unbinder {
  private UserOrderTypeActivity target;

  private View leftIconView;

  private View loginOutView;

  private View pushMessageView;

  @UiThread
  public UserOrderTypeActivity_ViewBinding(UserOrderTypeActivity target) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderTypeActivity_ViewBinding(final UserOrderTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.gvWorkType = Utils.findRequiredViewAsType(source, R.id.gv_work_type, "field 'gvWorkType'", RecyclerView.class);
    // This view and the next are looked up only for their clicks and are not stored on the
    // activity; the local fields let unbind detach them.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push_message, "method 'onViewClicked'");
    pushMessageView = view;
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
    UserOrderTypeActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.gvWorkType = null;

    // Detaching each listener drops the views' references to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    pushMessageView.setOnClickListener(null);
    pushMessageView = null;
  }
}
