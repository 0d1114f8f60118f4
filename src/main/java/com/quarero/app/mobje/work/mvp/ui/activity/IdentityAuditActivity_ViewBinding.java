/*
 * Wires the IdentityAuditActivity layout to the activity. The constructor finds the back icon,
 * title and right icon by id, and routes back-icon clicks through a debouncing listener to
 * target.onClick. unbind clears the three fields and the listener, and throws if it is called
 * twice.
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

public class IdentityAuditActivity_ViewBinding implements Unbinder {
  private IdentityAuditActivity target;

  /**
   * Kept so unbind can remove the click listener after target.ivLeftIcon is nulled.
   */
  private View viewIvLeftIcon;

  @UiThread
  public IdentityAuditActivity_ViewBinding(IdentityAuditActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuditActivity_ViewBinding(final IdentityAuditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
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
    IdentityAuditActivity target = this.target;
    // A repeated unbind throws here, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;

    // The stored reference is used because the activity's field was nulled above.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
