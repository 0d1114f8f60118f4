/*
 * Binds SettingActivity's seven view fields by resource id under a root view, which is the decor
 * view when only the activity is passed. It also attaches debounced click listeners to the back
 * icon, the push-message image and the logout text. All three listeners forward to the single
 * onViewClicked, which branches on the view id. unbind() nulls the fields, detaches the three
 * listeners and may be called only once.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.CommonClickableItemView;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;

    /**
     * These three views are held so unbind can detach their listeners. The logout view has no
     * field on the activity, so this is its only reference.
     */
    private View leftIconView;
    private View pushMessageView;
    private View loginOutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the whole window as the search root, so the content view must already be inflated.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // Debounced so that one double tap triggers onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_push_message, "field 'cbPushMessage' and method 'onViewClicked'");
        target.cbPushMessage = Utils.castView(view, R.id.iv_push_message, "field 'cbPushMessage'", ImageView.class);
        pushMessageView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.civClear = Utils.findRequiredViewAsType(source, R.id.civ_phone_item, "field 'civClear'", CommonClickableItemView.class);
        target.civHandBook = Utils.findRequiredViewAsType(source, R.id.civ_change_pwd, "field 'civHandBook'", CommonClickableItemView.class);
        target.civAbout = Utils.findRequiredViewAsType(source, R.id.civ_authentication, "field 'civAbout'", CommonClickableItemView.class);
        // tv_login_out is bound only for its click and has no activity field, which is why the
        // field block in unbind leaves it out.
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
        loginOutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws here because the target and the stored views are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        {
            target.ivLeftIcon = null;
            target.tvTitle = null;
            target.ivRightIcon = null;
            target.cbPushMessage = null;
            target.civClear = null;
            target.civHandBook = null;
            target.civAbout = null;
        }
        // Listeners are removed through the stored views after the fields are nulled, so this
        // removal does not depend on the activity's fields.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        pushMessageView.setOnClickListener(null);
        pushMessageView = null;

        loginOutView.setOnClickListener(null);
        loginOutView = null;
    }
}
