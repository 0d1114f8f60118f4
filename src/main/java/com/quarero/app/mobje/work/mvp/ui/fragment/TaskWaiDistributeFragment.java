/*
 * Shows the paged list of work orders waiting for distribution, lets the user select some of them,
 * and sends the selection to CreateTaskResponsibleActivity to pick a person. Every load goes
 * through mPresenter.loadOrdersByStatus with page size 10 and the inherited filters pageIndex,
 * orderStatus, plateNumber and tipList. The presenter answers through showWorkOrderList or
 * showListError, which fill the inherited orderList. Selection is kept in each WorkOrderVo's
 * selected flag, and updateSelectState re-derives the bottom bar and the select-all button from
 * those flags after every change.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.quarero.app.mobje.work.mvp.ui.activity.CreateTaskResponsibleActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.TaskWorkOrderDistributeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderErrorCallback;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 描述:待分配
 */
public class TaskWaiDistributeFragment extends TaskCommonFragment {

    @BindView(R2.id.rv_search_list)
    RecyclerView rvSearchList;
    @BindView(R2.id.srl_search_refresh)
    SmartRefreshLayout srlSearchRefresh;
    @BindView(R2.id.layout_bottom)
    View layoutBottom;
    @BindView(R2.id.btn_select_all)
    TextView btnSelectAll;

    /**
     * Created in initViews and attached to the RecyclerView in initData. updateSelectState hands
     * it orderList after each change.
     */
    TaskWorkOrderDistributeAdapter adapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_task_distribute_layout, container, false);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        adapter = new TaskWorkOrderDistributeAdapter(context);
        adapter.setOnItemListener(new TaskWorkOrderDistributeAdapter.TaskWorkOrderOnItemListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                // Taps are debounced with ClickUtils.isFastClick. A tap that comes too soon after
                // the previous one returns early and changes nothing.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WorkOrderVo vo = (WorkOrderVo) item;
                // Selection is stored on the order object itself, so orderList is the only source
                // for the select-all state and for what gets distributed.
                vo.selected = !vo.selected;
                updateSelectState();
            }

            @Override
            public void onItemClick(Object item) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WorkOrderVo vo = (WorkOrderVo) item;
                Intent intent = new Intent(TaskWaiDistributeFragment.this.getContext(), WorkDetailActivity.class);
                intent.putExtra("INTENT_STR_ORDER_ID", vo.id);
                // Started from the host activity with request code 10004. onActivityResult reloads
                // page 1 when that request ends with RESULT_OK.
                TaskWaiDistributeFragment.this.getActivity().startActivityForResult(intent, 10004);
            }
        });

        // Shows the content layout at once. showWorkOrderList and showListError later switch to the
        // empty or error view.
        loadService.showCallback(SuccessCallback.class);

        srlSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and showWorkOrderList clears orderList when
                // page 1 arrives.
                pageIndex = 1;
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });

        srlSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request is made. If that page fails,
                // showListError steps it back so the next load-more asks for the same page again.
                pageIndex++;
                mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
            }
        });


        initData();
    }

    private void initData() {

        // Arguments are optional. When they are present, the plate filter is taken as is, and a
        // tip list in the bundle replaces the inherited tipList object.
        if (!ObjectUtils.a(getArguments())) {
            plateNumber = getArguments().getString("INTENT_STR_PLATE");
            if (getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST") != null) {
                tipList = ((WorkOrderTipList) getArguments().getSerializable("INTENT_STR_ORDER_TIP_LIST")).workOrderTipList;
            }
        }

        // When the arguments give no type filter, the base class loadWorkOrderTypes is asked to
        // fill it.
        if (tipList.size() == 0) {
            loadWorkOrderTypes();
        }

        // These observers are bound to this fragment's lifecycle. Each filter change restarts at
        // page 1 with the new value.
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
                        // tipList is cleared and refilled in place rather than reassigned, so
                        // anything holding the same list object sees the new types.
                        tipList.clear();
                        tipList.addAll(orderTipList.workOrderTipList);
                        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);
                    }
                });


        // setListRefreshing posts this key. It reloads page 1 with false as the first argument,
        // where user-driven reloads pass true.
        LiveEventBus
                .get("LIVE_EVENT_KEY_REFRESH", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        pageIndex = 1;
                        mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
                    }
                });

        rvSearchList.setLayoutManager(new LinearLayoutManager(context));
        rvSearchList.setAdapter(adapter);

        // orderStatus must be set before the first request below, because every later reload
        // reuses this field.
        orderStatus = WorkOrderVo.OrderStatue.WAIT_DISTRIBUTE;

        pageIndex = 1;
        mPresenter.loadOrdersByStatus(true, pageIndex, 10, orderStatus, plateNumber, tipList);

        // If orderList is still empty at this point, this hides the bottom bar before any result
        // arrives.
        updateSelectState();
    }

    /**
     * Shows the bottom bar only when there are orders, and marks select-all only when every order
     * is selected. Example: three orders with one unselected give isAllSelected false; once all
     * three are selected the button becomes selected. With an empty list the bar is hidden and the
     * button keeps whatever state it had.
     */
    private void updateSelectState() {
        layoutBottom.setVisibility(orderList.size() == 0 ? View.GONE : View.VISIBLE);
        adapter.setWorkOrders(orderList);
        if (orderList.size() > 0) {
            boolean isAllSelected = true;
            for (WorkOrderVo orderVo : orderList) {
                if (!orderVo.selected) {
                    isAllSelected = false;
                }
            }
            btnSelectAll.setSelected(isAllSelected);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @OnClick({R2.id.btn_select_all, R2.id.btn_distribute_order})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (R.id.btn_select_all == id) {
            // The toggle acts on the button's current state: if it shows all selected, every order
            // is cleared, otherwise every order is selected. updateSelectState then recomputes the
            // button from the orders.
            if (btnSelectAll.isSelected()) {
                for (WorkOrderVo vo : orderList) {
                    vo.selected = false;
                }
            } else {
                for (WorkOrderVo vo : orderList) {
                    vo.selected = true;
                }
            }
            btnSelectAll.setSelected(!btnSelectAll.isSelected());
            updateSelectState();
        } else if (R.id.btn_distribute_order == id) {
            boolean isHaveSelected = false;
            // Collects the type of each selected order, one entry per order, so two selected
            // orders of the same type add that type twice.
            ArrayList<Integer> selectedTypeList = new ArrayList<>();
            for (WorkOrderVo vo : orderList) {
                if (vo.selected) {
                    selectedTypeList.add(vo.workOrderTypeId.getType());
                    isHaveSelected = true;
                }
            }
            // With no order selected, the picker is not opened.
            if (!isHaveSelected) {
                ToastUtils.a("请选择至少一个任务");
                return;
            }
            Intent intent = new Intent(getContext(), CreateTaskResponsibleActivity.class);
            intent.putIntegerArrayListExtra("INTENT_STR_ORDER_TYPE_LIST", selectedTypeList);
            // Request code 10003. The chosen person comes back through onActivityResult.
            getActivity().startActivityForResult(intent, 10003);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10004 == requestCode && resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
        } else if (10003 == requestCode && resultCode == Activity.RESULT_OK) {
            // Missing id or orgId extras read as 0.
            int distributeUserId = data.getIntExtra("id", 0);
            int distributeDepId = data.getIntExtra("orgId", 0);
            String usernameStr = data.getStringExtra("name");
            // The selected orders are gathered again from orderList here. What gets distributed is
            // the selection at the moment the picker returns.
            List<WorkOrderVo> selectedOrders = new ArrayList<>();
            for (WorkOrderVo vo : orderList) {
                if (vo.selected) {
                    selectedOrders.add(vo);
                }
            }
            mPresenter.distributeWorkOrders(distributeUserId, usernameStr, distributeDepId, selectedOrders);
        }
    }

    @Override
    protected void loadFirstPage() {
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
        loadService.showCallback(SuccessCallback.class);
        // A result shorter than the requested page size of 10 is handled as the last page. For
        // example, 7 orders take the f() branch and 10 orders take the v(true) branch.
        if (workOrders.size() < 10) {
            srlSearchRefresh.f();
        } else {
            srlSearchRefresh.v(true);
        }

        // On page 1 the old entries are dropped first, and an empty page 1 swaps the content view
        // for WorkOrderCallback.
        if (count == 1) {
            orderList.clear();
            if (workOrders.size() == 0) {
                loadService.showCallback(WorkOrderCallback.class);
            }
        }
        orderList.addAll(workOrders);

        updateSelectState();
    }

    @Override
    public void showListError(int count, BaseResponseModel.ModeErrorMessage ex) {

        srlSearchRefresh.u(false);
        srlSearchRefresh.v(false);

        // A failed page 1 empties the list and shows WorkOrderErrorCallback. A failed later page
        // keeps the loaded orders and steps pageIndex back. For example, pageIndex 3 fails and
        // becomes 2, so the next load-more asks for page 3 again.
        if (count == 1) {
            orderList.clear();
            loadService.showCallback(WorkOrderErrorCallback.class);
        } else if (pageIndex == count) {
            pageIndex = count - 1;
        }

        updateSelectState();
    }

    @Override
    public void onRefreshComplete() {
        // Reloads page 1 with false as the first argument, as the refresh-event and detail-return
        // paths do.
        pageIndex = 1;
        mPresenter.loadOrdersByStatus(false, pageIndex, 10, orderStatus, plateNumber, tipList);
    }

    @Override
    public void setListRefreshing(boolean success) {
        ToastUtils.a("派发工单成功");
        // Every observer of this key reloads its first page, including the one in
        // TaskWaiHandleFragment.
        LiveEventBus.get("LIVE_EVENT_KEY_REFRESH").post("LIVE_EVENT_KEY_REFRESH");
    }

    @Override
    public void showRequestError(BaseResponseModel.ModeErrorMessage ex) {
        ToastUtils.a(ex.getErrmsg());
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.a(message);
    }

    @Override
    public void setData(@Nullable Object data) {}

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
