/*
 * Connects ZXingCaptureFragment's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each view by id, casts it to the field's type, and puts a
 * debouncing click listener on the commit button, the back icon and the input-type row, each
 * forwarding to onViewClicked. unbind reverses this: it clears the fields and listeners and drops
 * the fragment reference, so a second call throws.
 */
package com.quarero.app.mobje.work.mvp.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.ViewfinderView;
import com.quarero.app.mobje.work.R;

public class ZXingCaptureFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbound, which is what unbind checks to reject a repeat call.
     */
    private ZXingCaptureFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners. inputTypeView has no
     * matching field on the fragment.
     */
    private View commitView;
    private View leftView;
    private View inputTypeView;

    @UiThread
    public ZXingCaptureFragment_ViewBinding(final ZXingCaptureFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.finderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'finderView'", ViewfinderView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // Fetched as a plain View so the same object can be cast for the field and also receive
        // the listener.
        commitView = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(commitView, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyInput = Utils.findRequiredViewAsType(source, R.id.lly_input, "field 'llyInput'", LinearLayout.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        leftView = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(leftView, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Only the click handler is bound for this id, with no field.
        inputTypeView = Utils.findRequiredView(source, R.id.lly_input_type, "method 'onViewClicked'");
        inputTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZXingCaptureFragment target = this.target;
        // A second call finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the field resets, so the binding no longer points at the fragment.
        this.target = null;

        target.finderView = null;
        target.etInput = null;
        target.btnCommit = null;
        target.llyInput = null;
        target.ivType = null;
        target.tvType = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.toolbar = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes.
        commitView.setOnClickListener(null);
        commitView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        inputTypeView.setOnClickListener(null);
        inputTypeView = null;
    }
}
