/*
 * Shows the paged list of work orders waiting to be handled, and opens an order's detail screen on
 * tap. Loads go through mPresenter.loadOrdersByStatus with page size 10 and the inherited filters.
 * Page 1 is reloaded on pull, on plate or type events, on the shared refresh event, and when the
 * detail screen returns RESULT_OK. showWorkOrderList keeps only distributed orders unless the
 * presenter uses its alternate query, and builds the inherited orderList page by page.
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
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTipList;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.TaskWorkOrderNormalAdapter;

import java.util.List;

import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderErrorCallback;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 描述:待处理
 */
public class TaskWaiHandleFragment extends TaskCommonFragment {

    @BindView(R2.id.rv_search_list)
    RecyclerView rvSearchList;
    @BindView(R2.id.srl_search_refresh)
    SmartRefreshLayout srlSearchRefresh;

    /**
     * Created in initViews, attached to the RecyclerView in initData, and handed orderList after
     * each result.
     */
    private TaskWorkOrderNormalAdapter adapter;


    @Override
    public View initView(@NonNull LayoutInflater inflater,
                         @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.mobje_work_fragment_task_normal_layout, container, false);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        adapter = new TaskWorkOrderNormalAdapter(context);

        adapter.setOnItemListener(new TaskWorkOrderNormalAdapter.TaskWorkOrderOnItemListener() {
            @Override
            public void onItemClick(Object item) {
                // Debounced with ClickUtils.isFastClick, so a tap that comes too soon after the
                // previous one does nothing.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WorkOrderVo vo = (WorkOrderVo) item;
                Intent intent = new Intent(TaskWaiHandleFragment.this.getContext(), WorkDetailActivity.class);
                intent.putExtra("INTENT_STR_ORDER_ID", vo.id);
                // Request code 10004, started from the host activity. A RESULT_OK return reloads
                // page 1 in onActivityResult.
                TaskWaiHandleFragment.this.getActivity().startActivityForResult(intent, 10004);
            }
        });

        loadService.showCallback(SuccessCallback.class);

        srlSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });

        srlSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request, and showListError steps it back if
                // this page fails.
                pageIndex++;
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });

        // Reloads page 1 with false as the first argument whenever the key is posted, for example
        // by TaskWaiDistributeFragment.setListRefreshing.
        LiveEventBus
                .get("LIVE_EVENT_KEY_REFRESH", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        pageIndex = 1;
                        mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
                    }
                });

        initData();
    }

    private void initData() {

        // Arguments are optional. When present, they give the plate, may replace tipList with the
        // list from the bundle, and may carry the action code.
        if (!ObjectUtils.a(getArguments())) {
            plateNumber = getArguments().getString("INTENT_STR_PLATE");
            if (getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST") != null) {
                tipList = ((WorkOrderTipList) getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST")).workOrderTipList;
            }
            // Action 10016 switches the presenter to the alternate query. showWorkOrderList then keeps
            // every returned order instead of only distributed ones.
            if (10016 == getArguments().getInt("INTENT_STR_ACTION")) {
                mPresenter.setUseAlternateQuery(true);
            }
        }

        // When no type filter was passed in, the base class loadWorkOrderTypes is asked to fill
        // it.
        if (tipList.size() == 0) {
            loadWorkOrderTypes();
        }

        // These observers are bound to this fragment's lifecycle, and each filter change restarts
        // at page 1.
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
                    public void onChanged(@Nullable WorkOrderTipList orderTipList) {
                        pageIndex = 1;
                        // Cleared and refilled in place, so the same list object keeps being
                        // passed to the presenter.
                        tipList.clear();
                        tipList.addAll(orderTipList.workOrderTipList);
                        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
                    }
                });

        rvSearchList.setLayoutManager(new LinearLayoutManager(context));
        rvSearchList.setAdapter(adapter);

        // Must be set before the first request below, because every later reload reuses
        // orderStatus.
        orderStatus = WorkOrderVo.OrderStatue.WAIT_HANDLE;

        pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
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
            mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
        }
    }

    @Override
    protected void loadFirstPage() {
        // Base-class hook. Like onReload2, it restarts at page 1 with the current filters.
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    @Override
    protected void onReload2(View view) {
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    @Override
    public void showWorkOrderList(int count, List<WorkOrderVo> workOrders, boolean useAlternateQuery) {
        loadService.showCallback(SuccessCallback.class);
        srlSearchRefresh.u(true);
        // The page-size check uses the raw result before filtering. A full page of 10 still allows
        // load-more even if only some of those orders are kept.
        if (workOrders.size() < 10) {
            srlSearchRefresh.f();
        } else {
            srlSearchRefresh.v(true);
        }

        // Only page 1 clears the list; later pages append after filtering.
        if (count == 1) {
            orderList.clear();
        }

        // Unless the alternate query is on, only orders whose distributeStatus is DISTRIBUTED are
        // kept. For example, a page of 10 with 4 distributed orders adds 4.
        if (mPresenter.getUseAlternateQuery()) {
            orderList.addAll(workOrders);
        } else {
            for (WorkOrderVo vo : workOrders) {
                if (WorkOrderVo.DistributeStatus.DISTRIBUTED == vo.distributeStatus) {
                    orderList.add(vo);
                }
            }
        }

        // The empty view depends on orderList after filtering. A page 1 whose orders are all
        // undistributed shows WorkOrderCallback even though the request returned rows.
        if (count == 1) {
            if (orderList.size() == 0) {
                loadService.showCallback(WorkOrderCallback.class);
            }
        }
        adapter.setWorkOrders(orderList);//不论是否为空,都传入
    }

    @Override
    public void showRequestError(BaseResponseModel.ModeErrorMessage ex) {

    }

    @Override
    public void showListError(int count, BaseResponseModel.ModeErrorMessage ex) {

        srlSearchRefresh.u(false);
        srlSearchRefresh.v(false);

        // A failed page 1 empties both orderList and the adapter and shows WorkOrderErrorCallback.
        // A failed later page keeps what is shown and steps pageIndex back, for example from 4 to
        // 3, so the next load-more retries page 4.
        if (count == 1) {
            orderList.clear();
            adapter.setWorkOrders(orderList);
            loadService.showCallback(WorkOrderErrorCallback.class);
        } else if (pageIndex == count) {
            pageIndex = count - 1;
        }
    }

    @Override
    public void onRefreshComplete() {
        // Reloads page 1 with false as the first argument, matching the refresh-event and
        // detail-return paths.
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
    }


    @Override
    public void showMessage(@NonNull String message) {
        showMessageToast(message);
    }

    @Override
    public void setData(@Nullable Object data) {}

    /**
     * Does nothing here. This list reloads on the refresh event through the observer registered in
     * initViews.
     */
    @Override
    public void setListRefreshing(boolean success) {}

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
