/*
 * Connects the back icon of VehicleChargingActivity to its onViewClicked handler with ButterKnife.
 * The constructor looks the view up under the given root and installs a debounced click listener.
 * unbind detaches that listener and drops both references, and it can run only once: a second call
 * throws.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class VehicleChargingActivity_ViewBinding implements Unbinder {
  private VehicleChargingActivity target;

  private View viewIvLeftIcon;

  @UiThread
  public VehicleChargingActivity_ViewBinding(VehicleChargingActivity target) {
    // The window's decor view is the root, so the lookup searches the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleChargingActivity_ViewBinding(final VehicleChargingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onViewClicked'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
