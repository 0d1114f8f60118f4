/*
 * Connects the rescue-info fragment's three view fields to the views in its inflated layout, and
 * releases them again on unbind.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderRescueInfoFragment_ViewBinding implements Unbinder {
    private OrderRescueInfoFragment target;

    @UiThread
    public OrderRescueInfoFragment_ViewBinding(OrderRescueInfoFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout mismatch fails here at bind time.
        target.tvRescueType = Utils.findRequiredViewAsType(source, R.id.tv_rescue_type, "field 'tvRescueType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRescueInfoFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields; each field is then
        // nulled so the fragment no longer refers to the old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRescueType = null;
        target.tvContent = null;
        target.rvAfterPic = null;
    }
}
