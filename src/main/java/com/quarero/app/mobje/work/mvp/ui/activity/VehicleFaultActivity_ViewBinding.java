/*
 * Binds a VehicleFaultActivity's views and listeners. The constructor looks up each required view
 * under a source view and stores typed references in the activity's fields. It also attaches
 * listeners that send clicks to target.onClick and check changes on the two group radio buttons to
 * target.onCheckedChanged. Every view that gets a listener is also kept in a private field so
 * unbind can detach the listener later. unbind clears the activity's fields and those listeners,
 * and it works once per binding.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class VehicleFaultActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind call is detected.
     */
    private VehicleFaultActivity target;

    /**
     * Views that received a listener, kept so unbind can remove it. The two radio buttons and the
     * add-inside row are held only here, because no activity field is bound for them.
     */
    private View viewIvLeftIcon;
    private View viewTvFrontBlock;
    private View viewTvFrontWiper;
    private View viewTvAfterWiper;
    private View viewBtnSendSubmit;
    private View viewRbSameGroup;
    private View viewRbDifferGroup;
    private View viewLlyAddInside;

    @UiThread
    public VehicleFaultActivity_ViewBinding(VehicleFaultActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this constructor runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleFaultActivity_ViewBinding(final VehicleFaultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is not under source, and
        // the description string goes into that error. That is why the following lines dereference
        // view without a check.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewIvLeftIcon = view;
        // Each click target in this class routes to the same target.onClick, so that method has to
        // tell the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These lookups and the ones after the wiper block get no listener, so they are typed
        // lookups only and need no private field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_front_block, "field 'tvFrontBlock' and method 'onClick'");
        target.tvFrontBlock = Utils.castView(view, R.id.tv_front_block, "field 'tvFrontBlock'", TextView.class);
        viewTvFrontBlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_front_wiper, "field 'tvFrontWiper' and method 'onClick'");
        target.tvFrontWiper = Utils.castView(view, R.id.tv_front_wiper, "field 'tvFrontWiper'", TextView.class);
        viewTvFrontWiper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_after_wiper, "field 'tvAfterWiper' and method 'onClick'");
        target.tvAfterWiper = Utils.castView(view, R.id.tv_after_wiper, "field 'tvAfterWiper'", TextView.class);
        viewTvAfterWiper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlvLeftContent = Utils.findRequiredViewAsType(source, R.id.rlv_left_content, "field 'rlvLeftContent'", RecyclerView.class);
        target.rlvRightContent = Utils.findRequiredViewAsType(source, R.id.rlv_right_content, "field 'rlvRightContent'", RecyclerView.class);
        target.rlvRightInsideContent = Utils.findRequiredViewAsType(source, R.id.rlv_right_inside_content, "field 'rlvRightInsideContent'", RecyclerView.class);
        target.llyContentRootLeft = Utils.findRequiredViewAsType(source, R.id.lly_content_root_left, "field 'llyContentRootLeft'", LinearLayout.class);
        target.llyContentRootRight = Utils.findRequiredViewAsType(source, R.id.lly_content_root_right, "field 'llyContentRootRight'", LinearLayout.class);
        target.llyNav = Utils.findRequiredViewAsType(source, R.id.lly_nav, "field 'llyNav'", LinearLayout.class);
        // The field name and the layout id differ here. The id picks the view, and the quoted
        // field name is only used in error text.
        view = Utils.findRequiredView(source, R.id.btn_send_work_order_submit, "field 'btnSendSubmit' and method 'onClick'");
        target.btnSendSubmit = Utils.castView(view, R.id.btn_send_work_order_submit, "field 'btnSendSubmit'", TextView.class);
        viewBtnSendSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a method is bound, so nothing is stored on the activity. The CompoundButton cast
        // assumes the layout entry is a checkable widget and throws ClassCastException otherwise.
        view = Utils.findRequiredView(source, R.id.rb_same_group, "method 'onCheckedChanged'");
        viewRbSameGroup = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is dropped, so target.onCheckedChanged receives only the button and
                // runs on both check and uncheck; it must read the state from the button itself.
                target.onCheckedChanged(buttonView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_differ_group, "method 'onCheckedChanged'");
        viewRbDifferGroup = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView);
            }
        });
        // Like the radio buttons, this row is bound for its click only and has no activity field.
        view = Utils.findRequiredView(source, R.id.lly_add_inside, "method 'onClick'");
        viewLlyAddInside = view;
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
        VehicleFaultActivity target = this.target;
        // The field is read into a local and nulled before any cleanup, so a repeated unbind fails
        // fast with IllegalStateException and never touches already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's references leaves any later access from the activity seeing null
        // instead of detached views.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvFrontBlock = null;
        target.tvFrontWiper = null;
        target.tvAfterWiper = null;
        target.rlvLeftContent = null;
        target.rlvRightContent = null;
        target.rlvRightInsideContent = null;
        target.llyContentRootLeft = null;
        target.llyContentRootRight = null;
        target.llyNav = null;
        target.btnSendSubmit = null;

        // Listeners are removed through the kept references because the anonymous listeners
        // capture the activity. Left attached, they would keep it reachable through its views.
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
        viewTvFrontBlock.setOnClickListener(null);
        viewTvFrontBlock = null;
        viewTvFrontWiper.setOnClickListener(null);
        viewTvFrontWiper = null;
        viewTvAfterWiper.setOnClickListener(null);
        viewTvAfterWiper = null;
        viewBtnSendSubmit.setOnClickListener(null);
        viewBtnSendSubmit = null;
        ((CompoundButton) viewRbSameGroup).setOnCheckedChangeListener(null);
        viewRbSameGroup = null;
        ((CompoundButton) viewRbDifferGroup).setOnCheckedChangeListener(null);
        viewRbDifferGroup = null;
        viewLlyAddInside.setOnClickListener(null);
        viewLlyAddInside = null;
    }
}
