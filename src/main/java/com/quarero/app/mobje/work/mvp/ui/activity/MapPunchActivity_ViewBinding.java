/*
 * Links MapPunchActivity's annotated fields and click handler to views in the layout. The
 * constructor looks up each required view in the source (by default the window's decor view),
 * assigns it to the activity and attaches click listeners that forward to onClick. unbind undoes
 * all of this once.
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

import com.amap.api.maps.TextureMapView;
import com.quarero.app.mobje.work.R;

public class MapPunchActivity_ViewBinding implements Unbinder {
  private MapPunchActivity target;

  private View viewIvLeftIcon;

  private View viewIvIconLocation;

  @UiThread
  public MapPunchActivity_ViewBinding(MapPunchActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPunchActivity_ViewBinding(final MapPunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, citing the given field and method, when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept so unbind can remove the listener later.
    viewIvLeftIcon = view;
    // The debouncing listener ignores rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.a_tmap_view, "field 'mMapView'", TextureMapView.class);
    // The location icon has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_icon_location, "method 'onClick'");
    viewIvIconLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPunchActivity target = this.target;
    // The null target marks a binding already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.mMapView = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewIvIconLocation.setOnClickListener(null);
    viewIvIconLocation = null;
  }
}
