/*
 * Binds MapVehicleActivity's layout views to the activity's fields and sends user events back to
 * it. These include a map view, a drawer, a sliding-up panel, check boxes, seek bars and text
 * views. Nine views report taps to target.onClick and six check boxes report state changes to
 * target.onCheckedChanged; the other views are bound by reference only. Each view that gets a
 * listener is also kept in a private field so unbind can detach it. unbind clears every field the
 * constructor filled and can succeed only once per binding.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.TextSeekBar;

public class MapVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to reject a repeat call.
   */
  private MapVehicleActivity target;

  /**
   * This and the fourteen View fields below are untyped references to the views that carry
   * listeners, six check-change sources and nine click sources, kept only so unbind can detach
   * them.
   */
  private View cbCarStateUsingView;

  private View ivLeftIconView;

  private View ivIconFenceView;

  private View filterView;

  private View cbCarStateIdleView;

  private View cbCarWorkHasView;

  private View cbCarWorkNoView;

  private View tvDistanceView;

  private View btnLeftIconView;

  private View cbCarStateOnlineView;

  private View rbMapCommitView;

  private View cbCarStateOfflineView;

  private View btnRightIconView;

  private View ivIconLocationView;

  private View rbMapResetView;

  @UiThread
  public MapVehicleActivity_ViewBinding(MapVehicleActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapVehicleActivity_ViewBinding(final MapVehicleActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup comes first because the same view both fills ivLeftIcon and needs a
    // listener; the untyped reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled a
    // previous debounced click on any view, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // findRequiredViewAsType throws if layout_drawer is missing or is not a DrawerLayout, so
    // layout edits must keep both the id and the type.
    target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", DrawerLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    // ivIconFence follows the same field-plus-listener pattern as ivLeftIcon and sends its taps to
    // the shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_icon_fence, "field 'ivIconFence' and method 'onClick'");
    target.ivIconFence = Utils.castView(view, R.id.iv_icon_fence, "field 'ivIconFence'", ImageView.class);
    ivIconFenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id filter is stored as mFilter, so the field name and the layout id differ
    // when tracing this control.
    view = Utils.findRequiredView(source, R.id.filter, "field 'mFilter' and method 'onClick'");
    target.mFilter = Utils.castView(view, R.id.filter, "field 'mFilter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the TextureMapView reference is stored; nothing here drives the map itself.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.a_tmap_view, "field 'mMapView'", TextureMapView.class);
    // First of six check boxes that all send changes to the single target.onCheckedChanged, which
    // gets the CompoundButton and its new state as its only inputs.
    view = Utils.findRequiredView(source, R.id.cb_car_state_using, "field 'cbCarStateUsing' and method 'onCheckedChanged'");
    target.cbCarStateUsing = Utils.castView(view, R.id.cb_car_state_using, "field 'cbCarStateUsing'", CheckBox.class);
    cbCarStateUsingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // OnCheckedChangeListener also fires when the activity calls setChecked with a different
        // value, not only on user taps, so setting these boxes in code re-enters onCheckedChanged.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car_state_idle, "field 'cbCarStateIdle' and method 'onCheckedChanged'");
    target.cbCarStateIdle = Utils.castView(view, R.id.cb_car_state_idle, "field 'cbCarStateIdle'", CheckBox.class);
    cbCarStateIdleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // Seek bars get no listener here, so their values reach the activity only through its own
    // calls on tsbCarRadius and the three bound below.
    target.tsbCarRadius = Utils.findRequiredViewAsType(source, R.id.tsb_car_radius, "field 'tsbCarRadius'", TextSeekBar.class);
    view = Utils.findRequiredView(source, R.id.cb_car_state_online, "field 'cbCarStateOnline' and method 'onCheckedChanged'");
    target.cbCarStateOnline = Utils.castView(view, R.id.cb_car_state_online, "field 'cbCarStateOnline'", CheckBox.class);
    cbCarStateOnlineView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // Same listener wiring as the other state boxes; castView throws if cb_car_state_offline is
    // not a CheckBox, which keeps the later CompoundButton cast valid.
    view = Utils.findRequiredView(source, R.id.cb_car_state_offline, "field 'cbCarStateOffline' and method 'onCheckedChanged'");
    target.cbCarStateOffline = Utils.castView(view, R.id.cb_car_state_offline, "field 'cbCarStateOffline'", CheckBox.class);
    cbCarStateOfflineView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.tsbCarTsbWash = Utils.findRequiredViewAsType(source, R.id.tsb_car_tsb_wash, "field 'tsbCarTsbWash'", TextSeekBar.class);
    target.tsbCarTsbWork = Utils.findRequiredViewAsType(source, R.id.tsb_car_tsb_work, "field 'tsbCarTsbWork'", TextSeekBar.class);
    target.tsbCarTsbMileage = Utils.findRequiredViewAsType(source, R.id.tsb_car_tsb_mileage, "field 'tsbCarTsbMileage'", TextSeekBar.class);
    // The two work check boxes share the same onCheckedChanged as the four state boxes above,
    // making six senders into one method.
    view = Utils.findRequiredView(source, R.id.cb_car_work_has, "field 'cbCarWorkHas' and method 'onCheckedChanged'");
    target.cbCarWorkHas = Utils.castView(view, R.id.cb_car_work_has, "field 'cbCarWorkHas'", CheckBox.class);
    cbCarWorkHasView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car_work_no, "field 'cbCarWorkNo' and method 'onCheckedChanged'");
    target.cbCarWorkNo = Utils.castView(view, R.id.cb_car_work_no, "field 'cbCarWorkNo'", CheckBox.class);
    cbCarWorkNoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // These seven CheckBoxes get no listener, so toggling them produces no callback from this
    // binding; the activity has to read their checked state itself.
    target.cbCarWorkStatePending = Utils.findRequiredViewAsType(source, R.id.cb_car_work_state_pending, "field 'cbCarWorkStatePending'", CheckBox.class);
    target.cbCarWorkStateProcessing = Utils.findRequiredViewAsType(source, R.id.cb_car_work_state_processing, "field 'cbCarWorkStateProcessing'", CheckBox.class);
    target.cb_car_work_send_state_sending = Utils.findRequiredViewAsType(source, R.id.cb_car_work_send_state_sending, "field 'cb_car_work_send_state_sending'", CheckBox.class);
    target.cb_car_work_send_state_sended = Utils.findRequiredViewAsType(source, R.id.cb_car_work_send_state_sended, "field 'cb_car_work_send_state_sended'", CheckBox.class);
    target.cbCarWorkEmergencyLevelHigh = Utils.findRequiredViewAsType(source, R.id.cb_car_work_emergency_level_high, "field 'cbCarWorkEmergencyLevelHigh'", CheckBox.class);
    target.cbCarWorkEmergencyLevelMid = Utils.findRequiredViewAsType(source, R.id.cb_car_work_emergency_level_mid, "field 'cbCarWorkEmergencyLevelMid'", CheckBox.class);
    target.cbCarWorkEmergencyLevelLow = Utils.findRequiredViewAsType(source, R.id.cb_car_work_emergency_level_low, "field 'cbCarWorkEmergencyLevelLow'", CheckBox.class);
    // gvWorkType is bound as a RecyclerView only; no adapter or layout manager is set here.
    target.gvWorkType = Utils.findRequiredViewAsType(source, R.id.gv_work_type, "field 'gvWorkType'", RecyclerView.class);
    // The five containers are plain references, and this binding never changes their visibility or
    // content.
    target.llyWorkState = Utils.findRequiredViewAsType(source, R.id.lly_work_state, "field 'llyWorkState'", LinearLayout.class);
    target.llyWorkSendState = Utils.findRequiredViewAsType(source, R.id.lly_work_send_state, "field 'llyWorkSendState'", LinearLayout.class);
    target.llyWorkType = Utils.findRequiredViewAsType(source, R.id.lly_work_type, "field 'llyWorkType'", LinearLayout.class);
    target.llyWorkTypeContent = Utils.findRequiredViewAsType(source, R.id.lly_work_type_content, "field 'llyWorkTypeContent'", LinearLayout.class);
    target.llyWorkEmergencyLevel = Utils.findRequiredViewAsType(source, R.id.lly_work_emergency_level, "field 'llyWorkEmergencyLevel'", LinearLayout.class);
    // The SlidingUpPanelLayout with id sliding_layout is stored as slidingPaneLayout, so the field
    // name and the id differ.
    target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
    target.llSiteInfo = Utils.findRequiredViewAsType(source, R.id.ll_site_info, "field 'llSiteInfo'", LinearLayout.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    // tvDistance is both a displayed text field and a click source routed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four station text views are reference-only, so the binding attaches nothing to them.
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvStationDetails = Utils.findRequiredViewAsType(source, R.id.tv_station_details, "field 'tvStationDetails'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCardLastTime = Utils.findRequiredViewAsType(source, R.id.tv_card_last_time, "field 'tvCardLastTime'", TextView.class);
    // btnLeftIcon and btnRightIcon are cast to ImageView, so the layout must keep them ImageView
    // types or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_left_icon, "field 'btnLeftIcon' and method 'onClick'");
    target.btnLeftIcon = Utils.castView(view, R.id.btn_left_icon, "field 'btnLeftIcon'", ImageView.class);
    btnLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_icon, "field 'btnRightIcon' and method 'onClick'");
    target.btnRightIcon = Utils.castView(view, R.id.btn_right_icon, "field 'btnRightIcon'", ImageView.class);
    btnRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_icon_location and the two rb_ views that follow have no activity field; the binding
    // attaches a listener and keeps the reference only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_icon_location, "method 'onClick'");
    ivIconLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Routed to the same onClick as every other click source, so the view argument is what tells
    // rb_map_commit apart.
    view = Utils.findRequiredView(source, R.id.rb_map_commit, "method 'onClick'");
    rbMapCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_map_reset, "method 'onClick'");
    rbMapResetView = view;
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
    // The target is read into a local and the field nulled next, so a second call hits the null
    // check and throws instead of clearing twice.
    MapVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments cover every activity field the constructor filled, so afterwards the
    // activity holds no views from this layout.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.layoutDrawer = null;
    target.layoutFilter = null;
    target.ivIconFence = null;
    target.mFilter = null;
    target.mMapView = null;
    target.cbCarStateUsing = null;
    target.cbCarStateIdle = null;
    target.tsbCarRadius = null;
    target.cbCarStateOnline = null;
    target.cbCarStateOffline = null;
    target.tsbCarTsbWash = null;
    target.tsbCarTsbWork = null;
    target.tsbCarTsbMileage = null;
    target.cbCarWorkHas = null;
    target.cbCarWorkNo = null;
    target.cbCarWorkStatePending = null;
    target.cbCarWorkStateProcessing = null;
    target.cb_car_work_send_state_sending = null;
    target.cb_car_work_send_state_sended = null;
    target.cbCarWorkEmergencyLevelHigh = null;
    target.cbCarWorkEmergencyLevelMid = null;
    target.cbCarWorkEmergencyLevelLow = null;
    target.gvWorkType = null;
    target.llyWorkState = null;
    target.llyWorkSendState = null;
    target.llyWorkType = null;
    target.llyWorkTypeContent = null;
    target.llyWorkEmergencyLevel = null;
    target.slidingPaneLayout = null;
    target.llSiteInfo = null;
    target.llyBottom = null;
    target.tvDistance = null;
    target.tvStationName = null;
    target.tvStationDetails = null;
    target.tvAddress = null;
    target.tvCardLastTime = null;
    target.btnLeftIcon = null;
    target.btnRightIcon = null;

    // Click sources are cleared with setOnClickListener(null). Check boxes are cast back to
    // CompoundButton to clear their check listener, because clearing the click listener would
    // leave that one attached.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    ivIconFenceView.setOnClickListener(null);
    ivIconFenceView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    ((CompoundButton) cbCarStateUsingView).setOnCheckedChangeListener(null);
    cbCarStateUsingView = null;
    ((CompoundButton) cbCarStateIdleView).setOnCheckedChangeListener(null);
    cbCarStateIdleView = null;
    ((CompoundButton) cbCarStateOnlineView).setOnCheckedChangeListener(null);
    cbCarStateOnlineView = null;
    ((CompoundButton) cbCarStateOfflineView).setOnCheckedChangeListener(null);
    cbCarStateOfflineView = null;
    ((CompoundButton) cbCarWorkHasView).setOnCheckedChangeListener(null);
    cbCarWorkHasView = null;
    ((CompoundButton) cbCarWorkNoView).setOnCheckedChangeListener(null);
    cbCarWorkNoView = null;
    // Removing a listener changes no view state, so no callback fires during unbind, and later
    // taps on these views no longer reach the activity.
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
    btnLeftIconView.setOnClickListener(null);
    btnLeftIconView = null;
    btnRightIconView.setOnClickListener(null);
    btnRightIconView = null;
    ivIconLocationView.setOnClickListener(null);
    ivIconLocationView = null;
    rbMapCommitView.setOnClickListener(null);
    rbMapCommitView = null;
    rbMapResetView.setOnClickListener(null);
    // With this last reference gone the binding holds neither views nor target, and any further
    // unbind fails at the null check at the top.
    rbMapResetView = null;
  }
}
