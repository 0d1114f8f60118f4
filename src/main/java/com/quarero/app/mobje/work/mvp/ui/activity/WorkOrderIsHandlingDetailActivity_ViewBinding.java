/*
 * ButterKnife binding for the in-progress detail activity: it finds the three title-bar views by
 * id, stores them in the activity's package-visible fields, and routes clicks on the left icon to
 * the activity's onClick. unbind undoes all of this and can run only once per binding.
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

public class WorkOrderIsHandlingDetailActivity_ViewBinding implements Unbinder {
  private WorkOrderIsHandlingDetailActivity target;

  private View leftIconView;

  @UiThread
  public WorkOrderIsHandlingDetailActivity_ViewBinding(WorkOrderIsHandlingDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderIsHandlingDetailActivity_ViewBinding(final WorkOrderIsHandlingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    leftIconView = view;
    // The debouncing listener drops a tap that comes in while an earlier one is still being
    // handled, so onClick does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderIsHandlingDetailActivity target = this.target;
    // A second call to unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;

    // Removing the listener releases the anonymous listener's reference to the activity along with
    // the view.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
