/*
 * Holds ButterKnife's binding for the empty-list row holder. The constructor finds the btn_submit
 * view in the row and stores it in btnAppointmentSubmit. unbind clears that field and the saved
 * target, so a second unbind call throws IllegalStateException.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class MapCarBottomSheetAdapter$EmpytyHolder_ViewBinding implements Unbinder {
  private MapCarBottomSheetAdapter.EmpytyHolder target;

  @UiThread
  public MapCarBottomSheetAdapter$EmpytyHolder_ViewBinding(MapCarBottomSheetAdapter.EmpytyHolder target,
      View source) {
    this.target = target;

    target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnAppointmentSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapCarBottomSheetAdapter.EmpytyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAppointmentSubmit = null;
  }
}
