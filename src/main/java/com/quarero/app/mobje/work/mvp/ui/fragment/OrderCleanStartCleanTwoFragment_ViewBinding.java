/*
 * Connects the clean-start fragment to its inflated layout by looking up each required view by id
 * and storing it in the matching fragment field. It also sets debouncing click listeners on the
 * location, clean-type, station and submit buttons, and all four listeners call the fragment's
 * `onViewClicked`. The four clickable views are kept in fields so that `unbind` can detach their
 * listeners. `unbind` clears every bound field and listener, and a second call throws because the
 * target has already been cleared.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderCleanStartCleanTwoFragment_ViewBinding implements Unbinder {
    private OrderCleanStartCleanTwoFragment target;

    private View viewLocationName;
    private View viewCleanType;
    private View viewSiteName;
    private View viewSubmit;

    @UiThread
    public OrderCleanStartCleanTwoFragment_ViewBinding(final OrderCleanStartCleanTwoFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup: the message names the field and method that depend on this id, and it
        // is used when the view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_location_name, "field 'btnLocationName' and method 'onViewClicked'");
        target.btnLocationName = Utils.castView(view, R.id.btn_location_name, "field 'btnLocationName'", TextView.class);
        viewLocationName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clean_type, "field 'btnCleanType' and method 'onViewClicked'");
        target.btnCleanType = Utils.castView(view, R.id.btn_clean_type, "field 'btnCleanType'", TextView.class);
        viewCleanType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view is only shown and hidden by the fragment and gets no click handler, so it
        // needs no cast and no saved reference.
        target.layoutSite = Utils.findRequiredView(source, R.id.layout_site, "field 'layoutSite'");
        view = Utils.findRequiredView(source, R.id.btn_site_name, "field 'btnSiteName' and method 'onViewClicked'");
        target.btnSiteName = Utils.castView(view, R.id.btn_site_name, "field 'btnSiteName'", TextView.class);
        viewSiteName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        // The submit button is only clicked and is never stored in a fragment field, so it is kept
        // only here for `unbind`.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderCleanStartCleanTwoFragment target = this.target;
        // Nulling `target` marks the binding as released, which makes a repeated unbind fail fast
        // instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLocationName = null;
        target.btnCleanType = null;
        target.layoutSite = null;
        target.btnSiteName = null;
        target.rvAfterPic = null;
        target.etPrice = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment after unbinding.
        viewLocationName.setOnClickListener(null);
        viewLocationName = null;
        viewCleanType.setOnClickListener(null);
        viewCleanType = null;
        viewSiteName.setOnClickListener(null);
        viewSiteName = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
