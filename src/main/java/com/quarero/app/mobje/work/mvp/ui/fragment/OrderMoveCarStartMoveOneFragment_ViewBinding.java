/*
 * Connects OrderMoveCarStartMoveOneFragment to its layout. The move-type text and before-photo
 * list are assigned to the fragment's fields, and submit-button clicks go to onViewClicked. unbind
 * nulls the fields and removes the click listener, and it throws if called a second time.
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

import com.quarero.app.mobje.work.R;

public class OrderMoveCarStartMoveOneFragment_ViewBinding implements Unbinder {
    private OrderMoveCarStartMoveOneFragment target;

    private View submitView;

    @UiThread
    public OrderMoveCarStartMoveOneFragment_ViewBinding(final OrderMoveCarStartMoveOneFragment target, View source) {
        this.target = target;

        View view;
        target.tvMoveType = Utils.findRequiredViewAsType(source, R.id.tv_move_type, "field 'tvMoveType'", TextView.class);
        target.rvBeforePic = Utils.findRequiredViewAsType(source, R.id.rv_before_pic, "field 'rvBeforePic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
        // DebouncingOnClickListener filters repeated clicks, which adds to the fast-click check
        // inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMoveCarStartMoveOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoveType = null;
        target.rvBeforePic = null;

        // The listener is removed before the reference is dropped so the button no longer calls
        // into the unbound fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
