/*
 * Binds CarSearchActivity's view fields to views found under a root view and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as that root. Every lookup is
 * required, so a missing id fails with a message naming the field. Only the left icon gets a click
 * listener, and it is kept in leftIconView so unbind can detach it.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quarero.app.mobje.work.R;

/**
 * 搜车辆
 */
public class CarSearchActivity_ViewBinding implements Unbinder {
    private CarSearchActivity target;

    private View leftIconView;

    @UiThread
    public CarSearchActivity_ViewBinding(CarSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSearchActivity_ViewBinding(final CarSearchActivity target, View view) {
        this.target = target;

        View view1 = Utils.findRequiredView(view, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view1, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view1;
        // The debouncing listener forwards the click to onViewClicked, which finishes the activity
        // when the left icon is tapped.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.tm_map_search_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tmMapSearchRv = Utils.findRequiredViewAsType(view, R.id.tm_map_search_rv, "field 'tmMapSearchRv'", RecyclerView.class);
        target.etMapSearch = Utils.findRequiredViewAsType(view, R.id.et_plate_search, "field 'etMapSearch'", EditText.class);
        target.tvSearchType = Utils.findRequiredViewAsType(view, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSearchActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.smartRefreshLayout = null;
        target.tmMapSearchRv = null;
        target.etMapSearch = null;
        target.tvSearchType = null;

        // Removing the listener stops clicks from reaching an activity whose fields are already
        // cleared.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
