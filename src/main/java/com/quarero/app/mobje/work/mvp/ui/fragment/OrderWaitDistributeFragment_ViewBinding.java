/*
 * Connects views from an inflated layout to fields of OrderWaitDistributeFragment and sends clicks
 * on five buttons to its onViewClicked, then undoes both in unbind. The constructor looks up each
 * view by resource id and keeps the clickable views in its own fields so that unbind can detach
 * their listeners later. The two "more" buttons get no fragment field and are held only here.
 * unbind must follow the constructor exactly once, because a second call throws.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderWaitDistributeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private OrderWaitDistributeFragment target;

    /**
     * These clickable views are kept here, apart from the fragment fields, so unbind can still
     * reach and clear their listeners after those fields are nulled.
     */
    private View viewAcceptOrder;
    private View viewDistributeOrder;
    private View viewCancelOrder;
    private View viewVehicleMore;
    private View viewTaskMore;

    @UiThread
    public OrderWaitDistributeFragment_ViewBinding(final OrderWaitDistributeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted string only names the field in that error message.
        target.ivWorkOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_work_order_icon, "field 'ivWorkOrderIcon'", ImageView.class);
        target.tvWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_work_order_type, "field 'tvWorkOrderType'", TextView.class);
        target.tvWorkOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_work_order_no, "field 'tvWorkOrderNo'", TextView.class);
        target.ivOrderLevel = Utils.findRequiredViewAsType(source, R.id.iv_order_level, "field 'ivOrderLevel'", ImageView.class);
        target.tvWorkOrderState = Utils.findRequiredViewAsType(source, R.id.tv_work_order_state, "field 'tvWorkOrderState'", TextView.class);
        target.ivTaskInfoOn = Utils.findRequiredViewAsType(source, R.id.iv_task_info_on, "field 'ivTaskInfoOn'", ImageView.class);
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // layoutExtra is bound as a plain View, so no type check or cast happens for it.
        target.layoutExtra = Utils.findRequiredView(source, R.id.layout_extra, "field 'layoutExtra'");
        target.tvExtraKey = Utils.findRequiredViewAsType(source, R.id.tv_extra_key, "field 'tvExtraKey'", TextView.class);
        target.tvExtraValue = Utils.findRequiredViewAsType(source, R.id.tv_extra_value, "field 'tvExtraValue'", TextView.class);
        target.ivCarInfoOn = Utils.findRequiredViewAsType(source, R.id.iv_car_info_on, "field 'ivCarInfoOn'", ImageView.class);
        target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
        target.tvEnduranceMileage = Utils.findRequiredViewAsType(source, R.id.tv_endurance_mileage, "field 'tvEnduranceMileage'", TextView.class);
        target.tvVolumeKey = Utils.findRequiredViewAsType(source, R.id.tv_volume_key, "field 'tvVolumeKey'", TextView.class);
        target.tvVolumeValue = Utils.findRequiredViewAsType(source, R.id.tv_volume_value, "field 'tvVolumeValue'", TextView.class);
        target.tvVehicleState = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_state, "field 'tvVehicleState'", TextView.class);
        target.tvVehicleUseState = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_use_state, "field 'tvVehicleUseState'", TextView.class);
        target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
        target.tvLastRouteTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_last_route_task_time, "field 'tvLastRouteTaskTime'", TextView.class);
        target.tvLastEndTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_last_end_task_time, "field 'tvLastEndTaskTime'", TextView.class);
        // The lookup and the cast are separate steps because the same view is both stored in a
        // field and given a click listener. The message names both uses.
        view = Utils.findRequiredView(source, R.id.btn_distribute_order, "field 'btnDistributeOrder' and method 'onViewClicked'");
        target.btnDistributeOrder = Utils.castView(view, R.id.btn_distribute_order, "field 'btnDistributeOrder'", TextView.class);
        viewDistributeOrder = view;
        // DebouncingOnClickListener, a ButterKnife helper, ignores further clicks briefly after
        // one is handled, so a quick double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five buttons call the same method. The fragment must tell them apart by the
                // id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_accept_order, "field 'btnAcceptOrder' and method 'onViewClicked'");
        target.btnAcceptOrder = Utils.castView(view, R.id.btn_accept_order, "field 'btnAcceptOrder'", TextView.class);
        viewAcceptOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
        target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This button has no fragment field. Only its listener is set, and the view is kept in
        // viewTaskMore for unbind.
        view = Utils.findRequiredView(source, R.id.btn_task_more, "method 'onViewClicked'");
        viewTaskMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vehicle_more, "method 'onViewClicked'");
        viewVehicleMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the fragment fields be cleared after this.target is already null.
        OrderWaitDistributeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this before any clearing makes a second unbind fail at the check above, even if
        // clearing later throws.
        this.target = null;

        // Nulling each field stops the fragment from holding views of a layout that may be torn
        // down. Any later use of them in the fragment will hit null.
        target.ivWorkOrderIcon = null;
        target.tvWorkOrderType = null;
        target.tvWorkOrderNo = null;
        target.ivOrderLevel = null;
        target.tvWorkOrderState = null;
        target.ivTaskInfoOn = null;
        target.tvCreator = null;
        target.tvCreateTime = null;
        target.tvRemark = null;
        target.layoutExtra = null;
        target.tvExtraKey = null;
        target.tvExtraValue = null;
        target.ivCarInfoOn = null;
        target.tvVehicleNo = null;
        target.tvEnduranceMileage = null;
        target.tvVolumeKey = null;
        target.tvVolumeValue = null;
        target.tvVehicleState = null;
        target.tvVehicleUseState = null;
        target.tvLocationName = null;
        target.tvLastRouteTaskTime = null;
        target.tvLastEndTaskTime = null;
        target.btnDistributeOrder = null;
        target.btnAcceptOrder = null;
        target.btnCancelOrder = null;

        // The anonymous listeners capture target, so removing them drops that reference from the
        // views. The stored view fields are never null here once the constructor has returned
        // normally.
        viewDistributeOrder.setOnClickListener(null);
        viewDistributeOrder = null;
        viewAcceptOrder.setOnClickListener(null);
        viewAcceptOrder = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewTaskMore.setOnClickListener(null);
        viewTaskMore = null;
        viewVehicleMore.setOnClickListener(null);
        viewVehicleMore = null;
    }
}
