/*
 * Shows a paged, pull-to-refresh list of work orders in the IS_HANDLING status, and opens the
 * detail screen only for orders the signed-in user may handle. initData wires the adapter, the tap
 * check and the refresh listeners, then setupData applies the argument filters, subscribes to
 * plate, type and refresh events, and requests page 1. Every request goes to
 * mPresenter.loadOrdersByStatus with page size 10 and the shared pageIndex, orderStatus,
 * plateNumber and tipList fields. showWorkOrderList and showListError fold each answer back into
 * orderList, the adapter and the page counter.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.callback.SuccessCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTipList;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.TaskWorkOrderNormalAdapter;

import java.util.List;

import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderErrorCallback;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

public class TaskIsHandlingFragment extends TaskCommonFragment {


    /**
     * Bound from the inflated layout by the generated binding. setupData later attaches the layout
     * manager and adapter.
     */
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;
    /**
     * Receives both refresh and load-more gestures, and the response callbacks end each state.
     */
    @BindView(R.id.srl_search_refresh)
    SmartRefreshLayout srlSearchRefresh;

    /**
     * Created in initData and refilled from orderList after every response.
     */
    private TaskWorkOrderNormalAdapter adapter;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must provide both ids that the binding class requires.
        return inflater.inflate(R.layout.mobje_work_fragment_task_normal_layout, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter is wired before setupData issues the first request, so the first response
        // always has an adapter to fill.
        adapter = new TaskWorkOrderNormalAdapter(context);
        adapter.setOnItemListener(new TaskWorkOrderNormalAdapter.TaskWorkOrderOnItemListener() {
            @Override
            public void onItemClick(Object item) {
                // Taps that count as fast clicks are ignored, so one order does not open twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WorkOrderVo workOrder = (WorkOrderVo) item;

                // The detail screen opens unless all of these hold: the user check passes, the
                // inner user is present, the order's dutyId is nonzero, and dutyId differs from
                // that user's id. Example: dutyId 42 with user id 7 shows the limit notice and
                // returns. dutyId 0 opens the screen for any user.
                User user = UserInfoManager.getInstance(getContext()).getUser();
                // 只有负责人本人可以处理进行中的工单
                if (!ObjectUtils.a(user) && user.getUser() != null && workOrder.dutyId != 0 && workOrder.dutyId != user.getUser().getId()) {
                    showMessage(getString(R.string.mobje_work_order_handing_limit_notice));
                    return;
                }

                Intent intent = new Intent(getContext(), WorkDetailActivity.class);
                intent.putExtra("INTENT_STR_ORDER_ID", workOrder.id);
                // The host activity starts the screen with code 10004. The 10004 branch in this
                // fragment's onActivityResult runs only if that activity forwards the result.
                getActivity().startActivityForResult(intent, 10004);
            }
        });

        //显示内容页面
        this.loadService.showCallback(SuccessCallback.class);
        //配置下拉刷新
        srlSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, so the next response replaces orderList.
                pageIndex = 1;
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);

            }
        });

        srlSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back in showListError on failure.
                pageIndex++;
                mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });

        this.setupData();
    }


    private void setupData() {

        // The plate and type filter may come in the arguments. Without a tip-list entry, tipList
        // keeps its prior value.
        if (!ObjectUtils.a(getArguments())) {
            plateNumber = getArguments().getString("INTENT_STR_PLATE");
            if (getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST") != null) {
                tipList = ((WorkOrderTipList) getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST")).workOrderTipList;
            }
        }

        // An empty type filter at this point calls loadWorkOrderTypes before any order request is
        // sent.
        if (tipList.size() == 0) {
            loadWorkOrderTypes();
        }

        // Each of the three lifecycle-bound subscriptions resets to page 1 and reloads with the
        // filters current at the moment the event fires.
        LiveEventBus
                .get("LIVE_EVENT_KEY_SELECT_PLATE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String plate) {
                        pageIndex = 1;
                        plateNumber = plate;
                        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
                    }
                });

        LiveEventBus
                .get("LIVE_EVENT_KEY_SELECT_TYPE", WorkOrderTipList.class)
                .observe(this, new Observer<WorkOrderTipList>() {
                    @Override
                    public void onChanged(@Nullable WorkOrderTipList list) {
                        pageIndex = 1;
                        // The list object is refilled rather than replaced, so later requests keep
                        // passing the same reference.
                        tipList.clear();
                        tipList.addAll(list.workOrderTipList);
                        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
                    }
                });

        LiveEventBus
                .get("LIVE_EVENT_KEY_REFRESH", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        pageIndex = 1;
                        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
                    }
                });

        rvSearchList.setLayoutManager(new LinearLayoutManager(context));
        rvSearchList.setAdapter(adapter);
        // orderStatus must be set before this first request, because every load path, including
        // the observers above, passes it on.
        orderStatus = WorkOrderVo.OrderStatue.IS_HANDLING;
        this.pageIndex = 1;
        // Refresh, event and reload paths pass true as the first argument. Load-more,
        // onActivityResult and onRefreshComplete pass false.
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    public void onDataChanged(@Nullable Object workOrder) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10004 == requestCode && resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            // Passes tipList, so this reload after a successful detail screen keeps the type
            // filter.
            mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
        }
    }

    /**
     * Resets the counter and sends the same page-1 request as pull-to-refresh.
     */
    @Override
    protected void loadFirstPage() {
        this.pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    /**
     * Sends the same page-1 request for the reload hook, and ignores the view passed in.
     */
    @Override
    protected void onReload2(View v) {
        this.pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    /**
     * Turns one response page into the visible list. Fewer than 10 orders takes the first branch,
     * and a full page takes the second. Example: pages of 10 and then 6 leave 16 orders, and the
     * page of 6 takes the first branch.
     */
    @Override
    public void showWorkOrderList(int pageIndex, List<WorkOrderVo> workOrders, boolean hasMore) {
        loadService.showCallback(SuccessCallback.class);
        this.srlSearchRefresh.u(true);//完成刷新
        loadService.showCallback(SuccessCallback.class);
        if (workOrders.size() < 10) {
            this.srlSearchRefresh.f();//完成加载并标记没有更多数据
        } else {
            this.srlSearchRefresh.v(true);//重置加载更多的状态
        }
        // Only page 1 clears the accumulated orders. An empty page 1 then shows the
        // WorkOrderCallback view in place of the list.
        if (pageIndex == 1) {
            this.orderList.clear();
            if (workOrders.size() == 0) {
                this.loadService.showCallback(WorkOrderCallback.class);
            }
        }
        this.orderList.addAll(workOrders);
        adapter.setWorkOrders(this.orderList);
    }

    /**
     * A page-1 failure empties the list and shows the error view. A later failure moves the
     * counter back only under the check below.
     */
    @Override
    public void showListError(int pageIndex, BaseResponseModel.ModeErrorMessage error) {
        this.srlSearchRefresh.u(false);//完成刷新
        this.srlSearchRefresh.v(false);//重置加载更多的状态
        if (pageIndex == 1) {
            this.orderList.clear();
            adapter.setWorkOrders(this.orderList);
            this.loadService.showCallback(WorkOrderErrorCallback.class);
        } else if (this.pageIndex == pageIndex) {
            // Only a failure for the page the counter still points at moves it back. Example:
            // load-more sets pageIndex to 3, a refresh resets it to 1, and the late page-3 failure
            // leaves 1 untouched.
            this.pageIndex--;
        }
    }

    /**
     * Restarts at page 1 but passes false, unlike pull-to-refresh.
     */
    @Override
    public void onRefreshComplete() {
        this.pageIndex = 1;
        mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showMessageToast(message);
    }

    @Override
    public void showRequestError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setListRefreshing(boolean show) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
