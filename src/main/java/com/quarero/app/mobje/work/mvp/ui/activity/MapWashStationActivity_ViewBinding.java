/*
 * Binds MapWashStationActivity's view fields to views found by resource id under a root view, and
 * wires two callbacks back into the activity: a debounced click on the left icon goes to
 * target.onClick, and a checked change on the map-mode checkbox goes to target.onCheckedChanged.
 * The one-argument constructor uses the activity window's decor view as that root. unbind() undoes
 * all of it: it nulls every field it set, removes both listeners and drops its own references. It
 * may run only once, and a second call throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quarero.app.mobje.work.R;

public class MapWashStationActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields get filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private MapWashStationActivity target;

    /**
     * Kept only so that unbind can remove the click listener, because the matching target field is
     * nulled first.
     */
    private View leftIconView;
    /**
     * Kept for the same reason, so that unbind can remove the checked-change listener.
     */
    private View mapModelView;

    @UiThread
    public MapWashStationActivity_ViewBinding(MapWashStationActivity target) {
        // Searches the whole window, so the activity's content view must already be set or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public MapWashStationActivity_ViewBinding(final MapWashStationActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from the tree, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled, so onClick does not run twice for one double tap.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);

        target.layout_select = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layout_select'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_map_model, "field 'iv_map_model' and method 'onCheckedChanged'");
        target.iv_map_model = Utils.castView(view, R.id.iv_map_model, "field 'iv_map_model'", CheckBox.class);
        mapModelView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
        target.layout_map = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layout_map'", LinearLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.a_tmap_view, "field 'mMapView'", TextureMapView.class);
        target.layout_list = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layout_list'", RelativeLayout.class);
        target.lv_station = Utils.findRequiredViewAsType(source, R.id.lv_station, "field 'lv_station'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapWashStationActivity target = this.target;
        // Guards against a double unbind, since the fields and stored views would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Listeners are detached through the stored views, because target.ivLeftIcon and
        // target.iv_map_model were already nulled above.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        ((CompoundButton) mapModelView).setOnCheckedChangeListener(null);
        mapModelView = null;
    }
}
