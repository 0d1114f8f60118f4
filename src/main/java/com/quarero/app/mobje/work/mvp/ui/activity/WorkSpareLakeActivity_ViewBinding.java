/*
 * Binds views from a WorkSpareLakeActivity layout onto the activity's fields, and sends clicks on
 * the left icon and the submit button to its onClick. The constructor finds each id under a root
 * view and assigns the result to the matching field. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind nulls the five view fields.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class WorkSpareLakeActivity_ViewBinding implements Unbinder {
    private WorkSpareLakeActivity target;

    private View submitView;

    private View leftIconView;

    @UiThread
    public WorkSpareLakeActivity_ViewBinding(WorkSpareLakeActivity target) {
        // Activity form: the window's decor view is the search root, so each id must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkSpareLakeActivity_ViewBinding(final WorkSpareLakeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the description string in its message, if the id is
        // absent, so a layout that drops this view fails during binding instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before the activity's shared
        // onClick receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.rvLakePart = Utils.findRequiredViewAsType(source, R.id.rv_lake_part, "field 'rvLakePart'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        submitView = view;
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
        WorkSpareLakeActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.rvLakePart = null;
        target.btnSubmit = null;

        // These views are held only so their listeners can be removed here, which releases the
        // listeners' references to the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
