/*
 * Connects OrderMoveCarInfoFragment to its inflated layout by assigning the views with ids
 * rv_before_pic and rv_after_pic to its two list fields. unbind clears those fields again.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderMoveCarInfoFragment_ViewBinding implements Unbinder {
    private OrderMoveCarInfoFragment target;

    @UiThread
    public OrderMoveCarInfoFragment_ViewBinding(OrderMoveCarInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view
        // has a different type.
        target.rvBeforePic = Utils.findRequiredViewAsType(source, R.id.rv_before_pic, "field 'rvBeforePic'", RecyclerView.class);
        target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMoveCarInfoFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBeforePic = null;
        target.rvAfterPic = null;
    }
}
