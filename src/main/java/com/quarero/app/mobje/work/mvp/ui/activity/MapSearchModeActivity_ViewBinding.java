/*
 * Connects the search activity to its layout. The constructor looks up each view by id under the
 * source view, assigns the activity's view fields, and wires the three mode checkboxes to
 * onCheckedChanged and the cancel and back views to onViewClicked. The five views that get
 * listeners are also kept in this object's own fields, so unbind can remove those listeners after
 * the activity's fields are cleared. unbind works once; a second call throws.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class MapSearchModeActivity_ViewBinding implements Unbinder {
  private MapSearchModeActivity target;

  private View viewSearchCar;

  private View viewSearchAddress;

  private View viewSearchStation;

  private View viewSearchCancel;

  private View viewSearchBack;

  @UiThread
  public MapSearchModeActivity_ViewBinding(MapSearchModeActivity target) {
    // By default views are looked up under the window's decor view, which contains the whole
    // layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSearchModeActivity_ViewBinding(final MapSearchModeActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field in the error message Butter Knife raises when a
    // required view is missing or has the wrong type.
    target.tmMapSearchRv = Utils.findRequiredViewAsType(source, R.id.tm_map_search_rv, "field 'tmMapSearchRv'", RecyclerView.class);
    target.etMapSearch = Utils.findRequiredViewAsType(source, R.id.et_plate_search, "field 'etMapSearch'", EditText.class);
    target.searchHistoryRoot = Utils.findRequiredViewAsType(source, R.id.search_history_root, "field 'searchHistoryRoot'", LinearLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    // The checkbox is looked up once as a plain View: the same reference is cast into the activity
    // field, gets the listener, and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cb_car_work_search_car, "field 'cbCarWorkSearchCar' and method 'onCheckedChanged'");
    target.cbCarWorkSearchCar = Utils.castView(view, R.id.cb_car_work_search_car, "field 'cbCarWorkSearchCar'", CheckBox.class);
    viewSearchCar = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.cb_car_work_search_address, "field 'cbCarWorkSearchAddress' and method 'onCheckedChanged'");
    target.cbCarWorkSearchAddress = Utils.castView(view, R.id.cb_car_work_search_address, "field 'cbCarWorkSearchAddress'", CheckBox.class);
    viewSearchAddress = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.cb_car_work_search_station, "field 'cbCarWorkSearchStation' and method 'onCheckedChanged'");
    target.cbCarWorkSearchStation = Utils.castView(view, R.id.cb_car_work_search_station, "field 'cbCarWorkSearchStation'", CheckBox.class);
    viewSearchStation = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    // The cancel and back views only get click listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_map_search_cancel, "method 'onViewClicked'");
    viewSearchCancel = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one, so a
    // double tap on cancel or back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_search_back, "method 'onViewClicked'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchModeActivity target = this.target;
    // target is cleared before anything else, so a second unbind hits this check and throws
    // instead of working on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmMapSearchRv = null;
    target.etMapSearch = null;
    target.searchHistoryRoot = null;
    target.tvSearchType = null;
    target.cbCarWorkSearchCar = null;
    target.cbCarWorkSearchAddress = null;
    target.cbCarWorkSearchStation = null;

    ((CompoundButton) viewSearchCar).setOnCheckedChangeListener(null);
    viewSearchCar = null;
    ((CompoundButton) viewSearchAddress).setOnCheckedChangeListener(null);
    viewSearchAddress = null;
    ((CompoundButton) viewSearchStation).setOnCheckedChangeListener(null);
    viewSearchStation = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
  }
}
