/*
 * Binds ChargingDetailFragment's view fields to views found by id under the given root, and routes
 * clicks on the back icon and the commit button to onViewClicked. The constructor looks up each
 * required view and fails if an id is missing or has the wrong type. unbind clears every bound
 * field and both listeners, so the fragment holds no views once BaseCommonFragment calls it from
 * onDestroyView.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class ChargingDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ChargingDetailFragment target;
    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View viewLeftIcon;
    private View viewCommit;

    @UiThread
    public ChargingDetailFragment_ViewBinding(final ChargingDetailFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        // Held so unbind can detach the listener later.
        viewLeftIcon = view;

        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the
        // re-enable posted after the previous click has run, so a double tap within one frame
        // reaches onViewClicked once.
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so onViewClicked can tell the two sources apart by id.
                target.onViewClicked(v);
            }
        }));

        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.rcvDeviceList = Utils.findRequiredViewAsType(source, R.id.rcv_device_list, "field 'rcvDeviceList'", RecyclerView.class);
        target.llyDevice = Utils.findRequiredViewAsType(source, R.id.lly_device, "field 'llyDevice'", LinearLayout.class);
        target.rcvChargingList = Utils.findRequiredViewAsType(source, R.id.rcv_charging_list, "field 'rcvChargingList'", RecyclerView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.tvChargingFee = Utils.findRequiredViewAsType(source, R.id.tv_charging_fee, "field 'tvChargingFee'", TextView.class);
        target.tvParkingFee = Utils.findRequiredViewAsType(source, R.id.tv_parking_fee, "field 'tvParkingFee'", TextView.class);
        target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tv_discounted_price, "field 'tvDiscountedPrice'", TextView.class);
        target.llyCharging = Utils.findRequiredViewAsType(source, R.id.lly_charging, "field 'llyCharging'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        viewCommit = view;

        // Same routing as the back icon; the fragment's switch tells the two clicks apart.
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        }));

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargingDetailFragment target = this.target;

        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
            target.ivLeftIcon = null;
            target.ivRightIcon = null;
            target.rcvDeviceList = null;
            target.llyDevice = null;
            target.rcvChargingList = null;
            target.tvStationName = null;
            target.tvTotalCost = null;
            target.tvChargingFee = null;
            target.tvParkingFee = null;
            target.tvDiscountedPrice = null;
            target.llyCharging = null;
            target.btnCommit = null;
            target.rlRoot = null;
            // Listeners are removed so the detached views no longer reference the fragment.
            this.viewLeftIcon.setOnClickListener(null);
            this.viewLeftIcon = null;
            this.viewCommit.setOnClickListener(null);
            this.viewCommit = null;
        }
    }
}
