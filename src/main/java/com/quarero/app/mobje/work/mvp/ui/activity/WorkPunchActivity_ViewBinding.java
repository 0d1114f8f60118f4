/*
 * Connects WorkPunchActivity's view fields to the views in its layout and sends taps on the back
 * icon, address and submit views to onViewClicked. The two-argument constructor does every lookup
 * and must run after the layout is set, because each view is required. The one-argument form
 * searches the window's decor view. The three clickable views are kept so that unbind can detach
 * their listeners; unbind then nulls every bound field.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.MarqueTextView;

public class WorkPunchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WorkPunchActivity target;

  private View ivLeftIconView;

  private View tvCurrentAddressView;

  private View tvSubmitPunchView;

  @UiThread
  public WorkPunchActivity_ViewBinding(WorkPunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPunchActivity_ViewBinding(final WorkPunchActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a failed lookup can report which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Wrapped in ButterKnife's debouncing listener, so near-simultaneous taps reach onViewClicked
    // only once, before ClickUtils.isFastClick is consulted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_address, "field 'tvCurrentAddress' and method 'onViewClicked'");
    target.tvCurrentAddress = Utils.castView(view, R.id.tv_current_address, "field 'tvCurrentAddress'", MarqueTextView.class);
    tvCurrentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_punch, "field 'tvSubmitPunch' and method 'onViewClicked'");
    target.tvSubmitPunch = Utils.castView(view, R.id.tv_submit_punch, "field 'tvSubmitPunch'", TextView.class);
    tvSubmitPunchView = view;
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
    WorkPunchActivity target = this.target;
    // A second unbind fails here instead of touching the already cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvCurrentTime = null;
    target.tvCurrentAddress = null;
    target.tvSubmitPunch = null;

    // The listeners are removed so these views can no longer call onViewClicked on the released
    // activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    tvCurrentAddressView.setOnClickListener(null);
    tvCurrentAddressView = null;
    tvSubmitPunchView.setOnClickListener(null);
    tvSubmitPunchView = null;
  }
}
