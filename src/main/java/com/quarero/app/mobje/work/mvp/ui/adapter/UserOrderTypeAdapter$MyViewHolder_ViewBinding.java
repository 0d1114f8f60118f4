/*
 * Binds the three view fields of UserOrderTypeAdapter.MyViewHolder to views found in an inflated
 * row, and clears them again. The constructor fills the fields from the source view. unbind nulls
 * the fields and may run only once for each binder.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class UserOrderTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UserOrderTypeAdapter.MyViewHolder target;

  @UiThread
  public UserOrderTypeAdapter$MyViewHolder_ViewBinding(UserOrderTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the row lacks this id or
    // if the view found there has a different class.
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.ivWorkType = Utils.findRequiredViewAsType(source, R.id.iv_work_type, "field 'ivWorkType'", ImageView.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.lly_item, "field 'llyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderTypeAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkType = null;
    target.ivWorkType = null;
    target.llyRoot = null;
  }
}
