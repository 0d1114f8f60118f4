/*
 * Binds the part-name text, upload button and item layout of a SpareLakeAdapter row holder from
 * the inflated row, and nulls them on unbind. ButterKnife.bind in the holder finds this class by
 * the holder's binary name.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class SpareLakeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SpareLakeAdapter.MyViewHolder target;

  @UiThread
  public SpareLakeAdapter$MyViewHolder_ViewBinding(SpareLakeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
    // The upload control is looked up as a TextView, so the view with this id in the layout must
    // be one.
    target.btn_upload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btn_upload'", TextView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareLakeAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_part_name = null;
    target.btn_upload = null;
    target.layout_item = null;
  }
}
