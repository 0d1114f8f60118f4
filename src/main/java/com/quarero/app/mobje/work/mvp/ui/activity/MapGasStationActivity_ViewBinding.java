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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quarero.app.mobje.work.R;

/**
 * Binds the gas station map's views into the activity's fields and wires the back click and the
 * three check listeners (distance filter, brand filter, map/list toggle). unbind() releases them
 * and may be called only once.
 */
public class MapGasStationActivity_ViewBinding implements Unbinder {

    private MapGasStationActivity target;

    private View leftIconView;
    private View distanceView;
    private View brandView;
    private View mapModelView;

    @UiThread
    public MapGasStationActivity_ViewBinding(MapGasStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapGasStationActivity_ViewBinding(final MapGasStationActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_map_model, "field 'iv_map_model' and method 'onCheckedChanged'");
        target.iv_map_model = Utils.castView(view, R.id.iv_map_model, "field 'iv_map_model'", CheckBox.class);
        mapModelView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.lv_station = Utils.findRequiredViewAsType(source, R.id.lv_station, "field 'lv_station'", RecyclerView.class);
        target.rg_nav = Utils.findRequiredViewAsType(source, R.id.rg_nav, "field 'rg_nav'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rb_distance, "field 'rb_distance' and method 'onCheckedChanged'");
        target.rb_distance = Utils.castView(view, R.id.rb_distance, "field 'rb_distance'", RadioButton.class);
        distanceView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_brand, "field 'rb_brand' and method 'onCheckedChanged'");
        target.rb_brand = Utils.castView(view, R.id.rb_brand, "field 'rb_brand'", RadioButton.class);
        brandView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.layout_select = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layout_select'", LinearLayout.class);
        target.layout_list = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layout_list'", RelativeLayout.class);
        target.layout_map = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layout_map'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapGasStationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.etSearch = null;
        target.mMapView = null;
        target.layout_content = null;
        target.iv_map_model = null;
        target.lv_station = null;
        target.rg_nav = null;
        target.rb_distance = null;
        target.rb_brand = null;
        target.layout_select = null;
        target.layout_list = null;
        target.layout_map = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
        ((CompoundButton) distanceView).setOnCheckedChangeListener(null);
        distanceView = null;
        ((CompoundButton) brandView).setOnCheckedChangeListener(null);
        brandView = null;
        ((CompoundButton) mapModelView).setOnCheckedChangeListener(null);
        mapModelView = null;
    }
}
