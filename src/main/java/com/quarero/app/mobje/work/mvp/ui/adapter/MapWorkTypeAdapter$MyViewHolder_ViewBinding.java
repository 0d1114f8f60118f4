/*
 * Binds the checkbox field of the work type row holder. The constructor finds cb_work_type_state
 * in the row and stores it as a CheckBox. unbind nulls the field and the target, and throws
 * IllegalStateException if it is called again.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class MapWorkTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MapWorkTypeAdapter.MyViewHolder target;

  @UiThread
  public MapWorkTypeAdapter$MyViewHolder_ViewBinding(MapWorkTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.cbWorkTypeState = Utils.findRequiredViewAsType(source, R.id.cb_work_type_state, "field 'cbWorkTypeState'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapWorkTypeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWorkTypeState = null;
  }
}
