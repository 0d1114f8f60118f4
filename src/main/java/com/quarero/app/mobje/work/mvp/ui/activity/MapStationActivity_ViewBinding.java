/*
 * Connects MapStationActivity's layout views to its fields and sends taps and check changes back
 * to the activity, then undoes that on unbind. The constructor looks up each required view by id
 * under a root view and casts it to the field's type. It also keeps the three views that get
 * listeners in private fields. unbind clears the activity's view fields, detaches those listeners
 * and drops the target, so it can succeed only once per binding.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quarero.app.mobje.work.R;

public class MapStationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null here as a sign that it has
   * already run.
   */
  private MapStationActivity target;

  private View ivMapModelView;

  private View ivLeftIconView;

  private View tvCancelView;

  @UiThread
  public MapStationActivity_ViewBinding(MapStationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapStationActivity_ViewBinding(final MapStationActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because this one view fills ivLeftIcon and also gets a click
    // listener; unbind detaches the listener through the untyped copy.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous debounced click, and this applies across all such views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.layout_select = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layout_select'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // castView throws if iv_map_model is not a CheckBox, which also keeps the CompoundButton cast
    // on the next statement valid.
    view = Utils.findRequiredView(source, R.id.iv_map_model, "field 'iv_map_model' and method 'onCheckedChanged'");
    target.iv_map_model = Utils.castView(view, R.id.iv_map_model, "field 'iv_map_model'", CheckBox.class);
    ivMapModelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.layout_map = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layout_map'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.a_tmap_view, "field 'mMapView'", TextureMapView.class);
    target.layout_list = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layout_list'", RelativeLayout.class);
    target.lv_station = Utils.findRequiredViewAsType(source, R.id.lv_station, "field 'lv_station'", RecyclerView.class);
    // tv_cancel has no activity field. It shares target.onClick with ivLeftIcon, and the tapped
    // view passed in is the only thing that tells the two apart.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    MapStationActivity target = this.target;
    // The target is copied to a local and the field is nulled before anything else, so a second
    // call throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references into the bound layout, so any later
    // access to these fields sees null.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.layout_select = null;
    target.et_search = null;
    target.iv_map_model = null;
    target.layout_content = null;
    target.layout_map = null;
    target.mMapView = null;
    target.layout_list = null;
    target.lv_station = null;

    // Each anonymous listener captures target, so removing them keeps the activity from staying
    // reachable through these views.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    ((CompoundButton) ivMapModelView).setOnCheckedChangeListener(null);
    ivMapModelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
