/*
 * Binds views from the WorkUnusualEndActivity layout onto its eight view fields and routes clicks
 * on four views to onViewClicked. The left icon and the submit button get both a field and a
 * listener. tv_content_type and iv_next_icon get only a listener and are held here just so unbind
 * can detach it. All four listeners are DebouncingOnClickListener instances that pass the clicked
 * view to the same method, so the activity tells them apart by view id. unbind nulls the eight
 * fields and removes the four listeners. A second call throws.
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

import com.quarero.app.mobje.work.R;

public class WorkUnusualEndActivity_ViewBinding implements Unbinder {
    private WorkUnusualEndActivity target;

    private View leftIconView;

    private View contentTypeView;

    private View nextIconView;

    private View submitView;

    @UiThread
    public WorkUnusualEndActivity_ViewBinding(WorkUnusualEndActivity target) {
        // Activity form: ids are searched across the whole window content under the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkUnusualEndActivity_ViewBinding(final WorkUnusualEndActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        // Each lookup also checks the view's class, so a missing id or a view of another type
        // throws during binding, not later.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvAfterPic = Utils.findRequiredViewAsType(source, R.id.rv_after_pic, "field 'rvAfterPic'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvCountPic = Utils.findRequiredViewAsType(source, R.id.tv_count_pic, "field 'tvCountPic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for clicks only. No activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_content_type, "method 'onViewClicked'");
        contentTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_icon, "method 'onViewClicked'");
        nextIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkUnusualEndActivity target = this.target;
        // target is cleared before any field, so a repeated unbind throws instead of clearing
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.etContent = null;
        target.rvAfterPic = null;
        target.tvCount = null;
        target.tvCountPic = null;
        target.btnSubmit = null;

        // Removing each listener means the views no longer hold the anonymous listeners, which
        // reference the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        contentTypeView.setOnClickListener(null);
        contentTypeView = null;
        nextIconView.setOnClickListener(null);
        nextIconView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
