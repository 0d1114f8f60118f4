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

/**
 * Binds the offline report screen's views into the activity's fields and wires the back, cancel
 * and submit clicks to onClick. unbind() releases them and may be called only once.
 */
public class CarOfflineActivity_ViewBinding implements Unbinder {

    private CarOfflineActivity target;

    private View offlineButtonView;
    private View sendView;
    private View leftIconView;

    @UiThread
    public CarOfflineActivity_ViewBinding(CarOfflineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarOfflineActivity_ViewBinding(final CarOfflineActivity target, View source) {
        this.target = target;
        View view;
        target.rvConfirmOfflineReason = Utils.findRequiredViewAsType(source, R.id.rv_confirm_offline_reason, "field 'rvConfirmOfflineReason'", RecyclerView.class);
        target.etSendWorkOrderContent = Utils.findRequiredViewAsType(source, R.id.et_send_work_order_content, "field 'etSendWorkOrderContent'", EditText.class);
        target.tvCountPic = Utils.findRequiredViewAsType(source, R.id.tv_count_pic, "field 'tvCountPic'", TextView.class);
        target.rvConfirmPic = Utils.findRequiredViewAsType(source, R.id.rv_confirm_pic, "field 'rvConfirmPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.car_offline_btn, "method 'onClick'");
        offlineButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_work_order, "method 'onClick'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOfflineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvConfirmOfflineReason = null;
        target.etSendWorkOrderContent = null;
        target.tvCountPic = null;
        target.rvConfirmPic = null;
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;

        offlineButtonView.setOnClickListener(null);
        offlineButtonView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
