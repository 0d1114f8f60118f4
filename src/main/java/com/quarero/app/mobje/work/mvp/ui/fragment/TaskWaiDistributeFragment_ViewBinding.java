/*
 * Binds TaskWaiDistributeFragment's views by id and routes clicks on the select-all and distribute
 * buttons to onViewClicked. The constructor fills the fragment's fields from the inflated view
 * tree; unbind clears them again and removes both click listeners.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quarero.app.mobje.work.R;

public class TaskWaiDistributeFragment_ViewBinding implements Unbinder {
    private TaskWaiDistributeFragment target;

    /**
     * Kept so that unbind can detach the listeners. The distribute button has no field on the
     * fragment, so this is the only reference to it.
     */
    private View btnSelectAllView;
    private View btnDistributeOrderView;

    @UiThread
    public TaskWaiDistributeFragment_ViewBinding(final TaskWaiDistributeFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field or method in that error.
        target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
        target.srlSearchRefresh = Utils.findRequiredViewAsType(source, R.id.srl_search_refresh, "field 'srlSearchRefresh'", SmartRefreshLayout.class);
        target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        View view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onViewClicked'");
        target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", TextView.class);
        btnSelectAllView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_distribute_order, "method 'onViewClicked'");
        btnDistributeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskWaiDistributeFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearchList = null;
        target.srlSearchRefresh = null;
        target.layoutBottom = null;
        target.btnSelectAll = null;

        btnSelectAllView.setOnClickListener(null);
        btnSelectAllView = null;
        btnDistributeOrderView.setOnClickListener(null);
        btnDistributeOrderView = null;
    }
}
