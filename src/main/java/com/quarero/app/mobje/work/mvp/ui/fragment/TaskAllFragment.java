/*
 * Shows a refreshable, paged list of work orders of every status, filtered by plate number and
 * order-type list, and opens a detail screen when an order is tapped. initData builds the adapter
 * and the pull-to-refresh and load-more listeners, then initLiveEvents reads filters from the
 * arguments, falls back to asset-defined types, subscribes to three bus events and requests page
 * 1. Every request goes through mPresenter.loadOrdersByStatus with a page size of 10. Results
 * return through showWorkOrderList or showListError, which rebuild the inherited orderList and
 * adjust pageIndex. pageIndex, plateNumber, tipList and orderStatus are shared state inherited
 * from TaskCommonFragment.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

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
import com.blankj.utilcode.util.ToastUtils;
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
import com.quarero.app.mobje.work.mvp.presenter.WorkListPresenter;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.TaskWorkOrderAllAdapter;

import java.util.List;

import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderErrorCallback;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

public class TaskAllFragment extends TaskCommonFragment {

    /**
     * Assigned by TaskAllFragment_ViewBinding when the base class binds the inflated layout.
     */
    @BindView(2131493549)
    RecyclerView rvSearchList;
    @BindView(2131493612)
    SmartRefreshLayout srlSearchRefresh;
    /**
     * Created in initData, and it must exist before initLiveEvents attaches it to the
     * RecyclerView.
     */
    private TaskWorkOrderAllAdapter adapter;

    @Override
    public void setData(@Nullable Object item) {

    }


    @Override
    public void showRequestError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_task_normal_layout, container,
                false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Switches to the content state at once, so the list area is visible before the first
        // response arrives.
        loadService.showCallback(SuccessCallback.class);
        adapter = new TaskWorkOrderAllAdapter(mContext);
        adapter.setOnItemListener(new TaskWorkOrderAllAdapter.TaskWorkOrderOnItemListener() {
            @Override
            public void onItemClick(Object item) {
                // A tap that ClickUtils reports as too fast is ignored, which avoids opening the
                // detail screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WorkOrderVo workOrder = (WorkOrderVo) item;
                User user = UserInfoManager.getInstance(getContext()).getUser();

                // Blocks opening an order that someone else is handling. This needs dutyStatus
                // IS_HANDLING, a known current user with an inner user, and a non-zero dutyId that
                // differs from that user's id. For example, dutyId 7 with user id 3 shows the
                // notice, while a dutyId of 0 is treated as unassigned and opens the detail.
                if (WorkOrderVo.DutyStatue.IS_HANDLING == workOrder.dutyStatus && !ObjectUtils.a(user) && user.getUser() != null && workOrder.dutyId != 0 && workOrder.dutyId != user.getUser().getId()) {
                    showMessage(getString(R.string.mobje_work_order_handing_limit_notice));
                } else {
                    // The detail screen receives only the order id, under the key
                    // INTENT_STR_ORDER_ID.
                    Intent myIntent = new Intent(mContext, WorkDetailActivity.class);
                    myIntent.putExtra("INTENT_STR_ORDER_ID", workOrder.id);
                    mContext.startActivity(myIntent);
                }

            }
        });
        srlSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 and passes true as the first argument,
                // like the other first-page loads.
                pageIndex = 1;
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });
        srlSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request; showListError steps it back when a
                // load-more fails.
                pageIndex++;
                mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });

        // Runs after the adapter exists, because initLiveEvents attaches it to the list.
        initLiveEvents();
    }

    private void initLiveEvents() {

        //加载查询参数
        if (!ObjectUtils.a(getArguments())) {
            // A missing plate leaves plateNumber null. A supplied type list replaces tipList with
            // the object from the arguments rather than copying into it.
            plateNumber = getArguments().getString("INTENT_STR_PLATE");
            if (getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST") != null) {
                tipList = ((WorkOrderTipList) getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST")).workOrderTipList;
            }
        }

        //如果没有默认查询类型，则加载所有类型
        if (tipList.size() == 0) {
            // With no types supplied, tipList is filled from the bundled asset so the first query
            // has types to send.
            loadWorkOrderTypes();
        }
        //监听查询车牌参数变化
        LiveEventBus.get("LIVE_EVENT_KEY_SELECT_PLATE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String plate) {
                // A new plate restarts at page 1 and keeps the current type filter.
                pageIndex = 1;
                plateNumber = plate;
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });
        //监听查询类型变化
        LiveEventBus.get("LIVE_EVENT_KEY_SELECT_TYPE", WorkOrderTipList.class).observe(this, new Observer<WorkOrderTipList>() {
            @Override
            public void onChanged(@Nullable WorkOrderTipList list) {
                pageIndex = 1;
                // Clearing and refilling keeps the same list object, so later requests see the new
                // types.
                tipList.clear();
                tipList.addAll(list.workOrderTipList);
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });


        // A refresh event reloads page 1 but passes false as the first argument, unlike
        // pull-to-refresh and the initial load.
        LiveEventBus.get("LIVE_EVENT_KEY_REFRESH", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String notice) {
                pageIndex = 1;
                mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });


        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSearchList.setAdapter(adapter);

        //首次加载所有状态列表
        orderStatus = WorkOrderVo.OrderStatue.ALL;
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void loadFirstPage() {
        // Same request as onReload2, which the base class calls from the load-state retry, so both
        // restart at page 1.
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    @Override
    protected void onReload2(View v) {
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    /**
     * The pageIndex parameter is the page this response belongs to and shadows the field.
     */
    @Override
    public void showWorkOrderList(int pageIndex, List<WorkOrderVo> orders, boolean isEndAllList) {
        loadService.showCallback(SuccessCallback.class);
        srlSearchRefresh.u(true);
        loadService.showCallback(SuccessCallback.class);
        // Fewer rows than the page size of 10 are taken as the last page and lead to f(). A full
        // page calls v(true) instead.
        if (orders.size() < 10) {
            srlSearchRefresh.f();
        } else {
            srlSearchRefresh.v(true);
        }

        // Page 1 replaces the list and shows the empty state when no rows came back. Later pages
        // append, so a second page of 10 after a first page of 10 gives the adapter 20 orders.
        if (pageIndex == 1) {
            orderList.clear();
            if (orders.size() == 0) {
                loadService.showCallback(WorkOrderCallback.class);
            }
        }
        orderList.addAll(orders);
        adapter.setWorkOrders(orderList);
    }

    @Override
    public void showListError(int pageIndex, BaseResponseModel.ModeErrorMessage errorMessage) {
        // A failure ends both the refresh and the load-more with false.
        srlSearchRefresh.u(false);
        srlSearchRefresh.v(false);
        // A failed first page empties the list and shows the error state, whose retry reaches
        // onReload2. For a later page, the counter steps back only if it still points at the
        // failed page. For example, field 3 with a failure for page 3 becomes 2, but if the user
        // has refreshed back to 1, it stays 1.
        if (pageIndex == 1) {
            orderList.clear();
            adapter.setWorkOrders(orderList);
            loadService.showCallback(WorkOrderErrorCallback.class);
        } else if (this.pageIndex == pageIndex) {
            this.pageIndex = pageIndex - 1;
        }
    }

    @Override
    public void setListRefreshing(boolean refreshing) {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onRefreshComplete() {
        // Reloads page 1 with false as the first argument, in the same way as the refresh bus
        // event.
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
    }


    @Override
    public void showMessage(@NonNull String message) {
        // Every message from the presenter is shown as a toast.
        ToastUtils.a(message);
    }
}
