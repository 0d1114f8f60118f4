/*
 * Fills the five view fields of an employee row holder from an inflated row, then clears them
 * again. The constructor looks up each view by id and casts it, and fails if one is missing or of
 * another type. unbind nulls every field and throws if the binding was already cleared.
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

public class TaskResponsibleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TaskResponsibleAdapter.MyViewHolder target;

  @UiThread
  public TaskResponsibleAdapter$MyViewHolder_ViewBinding(TaskResponsibleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the layout ids (tvEmployName comes from tv_employ_name); the quoted
    // names only feed the missing-view error.
    target.tvEmployName = Utils.findRequiredViewAsType(source, R.id.tv_employ_name, "field 'tvEmployName'", TextView.class);
    target.tvEmployRole = Utils.findRequiredViewAsType(source, R.id.tv_employ_role, "field 'tvEmployRole'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvEmployTaskNumber = Utils.findRequiredViewAsType(source, R.id.tv_employ_task_number, "field 'tvEmployTaskNumber'", TextView.class);
    target.llyWorkOrderRoot = Utils.findRequiredViewAsType(source, R.id.lly_work_order_root, "field 'llyWorkOrderRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskResponsibleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmployName = null;
    target.tvEmployRole = null;
    target.tvDistance = null;
    target.tvEmployTaskNumber = null;
    target.llyWorkOrderRoot = null;
  }
}
