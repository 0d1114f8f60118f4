/*
 * Shows a paged list of work orders for one vehicle, with a side drawer that filters the list by
 * date range and order type. The vehicle plate is read from the fragment arguments.
 * Pull-to-refresh, load-more and the LoadSir reload screen all call the presenter with pageIndex,
 * a page size of 10, the plate, both dates and the chosen types. The presenter answers through
 * showWorkOrderList or showListError, which clear or extend workOrders and switch the LoadSir
 * screen. The filter fields are read on every request, but only the submit button starts a new
 * first-page load with them.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.jess.arms.di.component.AppComponent;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.di.component.DaggerWorkListComponent;
import com.quarero.app.mobje.work.mvp.contract.WorkListContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderData;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.WorkListPresenter;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.TaskWorkOrderRecentAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.WorkListSelectTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderErrorCallback;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

public class TaskRecentListFragment extends BaseCommonFragment<WorkListPresenter> implements WorkListContract.View {


    /**
     * Plate of the vehicle whose orders are listed. initTitleBar sets it from the arguments, and
     * it is sent with every request; it stays null when that argument is missing.
     */
    protected String carPlate;
    protected List<WorkOrderVo> workOrders = new ArrayList<>(0);
    /**
     * Page last requested. It is set to 1 before each first-page load and raised by one on
     * load-more; showListError lowers it when that page fails, so the next load-more asks for the
     * same page again.
     */
    protected int pageIndex = 0;
    /**
     * Order types sent as the filter. initTypeSelector fills it with every type, submit replaces
     * it with the checked ones, and reset restores all of them.
     */
    protected List<WorkOrderTip> selectedTips = new ArrayList<>(0);
    @BindView(R.id.layout_filter)
    View layoutFilter;
    @BindView(R.id.gv_work_type)
    RecyclerView gvWorkType;
    @BindView(R.id.layout_drawer)
    DrawerLayout layoutDrawer;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;
    @BindView(R.id.srl_search_refresh)
    SmartRefreshLayout srlSearchRefresh;
    @BindView(R.id.et_search_start)
    TextView etSearchStart;
    @BindView(R.id.et_search_end)
    TextView etSearchEnd;
    private LoadService loadService;
    private TaskWorkOrderRecentAdapter orderAdapter;
    private WorkListSelectTypeAdapter typeAdapter;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    /**
     * Null means that side of the range is open. The pickers set these values and reset clears
     * them.
     */
    private String startDate;
    private String endDate;
    /**
     * Every order type read from the assets file; reset copies it back into selectedTips.
     */
    private List<WorkOrderTip> allTips = new ArrayList<>(0);

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects this fragment, which supplies the mPresenter that every load below relies on.
        DaggerWorkListComponent.builder().appComponent(appComponent).view(this).build().injectTaskRecentList(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_recent_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Wraps the refresh layout so LoadSir can swap in the empty or error screen; tapping such
        // a screen reloads page 1 with the current filters.
        loadService = LoadSir.getDefault().register(srlSearchRefresh, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageIndex = 1;
                mPresenter.loadOrdersByEndTime(true, pageIndex, 10, carPlate, startDate, endDate, selectedTips);
            }
        });
        // Must run before the first request, because it sets carPlate.
        initTitleBar();
        // Starts on the normal content, so the list area stays visible until the first response
        // arrives.
        loadService.showCallback(SuccessCallback.class);
        orderAdapter = new TaskWorkOrderRecentAdapter(mContext);
        orderAdapter.setOnItemListener(new TaskWorkOrderRecentAdapter.TaskWorkOrderOnItemListener() {
            @Override
            public void onItemClick(Object item) {

                if (ClickUtils.isFastClick()) return;

                WorkOrderVo vo = (WorkOrderVo) item;
                User user = UserInfoManager.getInstance(getContext()).getUser();
                // An order that is being handled opens only for its handler. When a user is known,
                // and the order's dutyId is non-zero and differs from that user's id, a notice is
                // shown and no screen opens. A dutyId of 0 skips this check.
                if (WorkOrderVo.DutyStatue.IS_HANDLING == vo.dutyStatus && !ObjectUtils.a(user) && null != user.getUser()) {
                    if (0 != vo.dutyId && vo.dutyId != user.getUser().getId()) {
                        showMessage(getString(R.string.mobje_work_order_handing_limit_notice));
                        return;
                    }
                }

                // The detail screen receives only the order id.
                Intent intent = new Intent(TaskRecentListFragment.this.mContext, WorkDetailActivity.class);
                intent.putExtra("INTENT_STR_ORDER_ID", vo.id);
                TaskRecentListFragment.this.mContext.startActivity(intent);
            }
        });
        srlSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 with the flag set to true; showWorkOrderList then
                // clears the old rows when the page arrives.
                pageIndex = 1;
                mPresenter.loadOrdersByEndTime(true, pageIndex, 10, carPlate, startDate, endDate, selectedTips);
            }
        });
        srlSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page with the flag set to false, and its rows are
                // appended.
                pageIndex = pageIndex + 1;
                mPresenter.loadOrdersByEndTime(false, pageIndex, 10, carPlate, startDate, endDate, selectedTips);
            }
        });
        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSearchList.setAdapter(orderAdapter);
        pageIndex = 1;
        // The first load sends null instead of selectedTips. The list is still empty at this
        // point, because initTypeSelector runs only after this call.
        mPresenter.loadOrdersByEndTime(true, pageIndex, 10, carPlate, startDate, endDate, null);

        initTypeSelector();
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        // The title text is fixed, and background resource 0 removes any background.
        tvTitle.setText("最近工单");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setImageResource(R.mipmap.mobje_work_icon_map_filter);
        // The vehicle arrives as a Serializable argument. Without one, a message is shown and
        // carPlate stays null, so requests go out with a null plate.
        VehicleVo vo = (VehicleVo) getArguments().getSerializable("INTENT_STR_VEHICLE_VO");
        if (!ObjectUtils.a(vo)) {
            this.carPlate = vo.carplate;
        } else {
            showMessage("车辆信息异常");
        }
    }

    /**
     * One handler serves every clickable view in the title bar and the filter drawer. A click on
     * layout_filter matches no case and does nothing. Most cases return early on a fast repeated
     * click.
     */
    @OnClick({R.id.iv_left_icon, R.id.iv_right_icon, R.id.layout_filter, R.id.btn_reset,
            R.id.btn_submit, R.id.et_search_start, R.id.et_search_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                getActivity().finish();
                break;
            case R.id.iv_right_icon:
                if (ClickUtils.isFastClick()) return;
                openFilterDrawer();
                break;
            case R.id.btn_reset:
                if (ClickUtils.isFastClick()) return;
                // Reset clears both dates and checks every type again, but it starts no request;
                // the list changes only when submit is pressed.
                etSearchStart.setText("");
                etSearchEnd.setText("");
                etSearchStart.setHint("最早日期");
                etSearchEnd.setHint("最晚日期");
                startDate = null;
                endDate = null;
                selectedTips.clear();
                selectedTips.addAll(allTips);
                typeAdapter.setTips(selectedTips, false);
                break;
            case R.id.btn_submit:
                if (ClickUtils.isFastClick()) return;
                // The range is checked only when both ends are set. For example, a start on the
                // 10th and an end on the 3rd give a larger start value, so a notice is shown and
                // the drawer stays open.
                if (!ObjectUtils.a(startDate) && !ObjectUtils.a(endDate) && DateUtil.toMillis(startDate, 5) > DateUtil.toMillis(endDate, 5)) {
                    showMessage("最晚日期必须在最早日期之后");
                    break;
                }
                // The checked types become the filter, the drawer closes, and page 1 is requested
                // with the new dates and types.
                selectedTips.clear();
                selectedTips.addAll(typeAdapter.getCheckedTips());
                layoutDrawer.closeDrawers();
                pageIndex = 1;
                mPresenter.loadOrdersByEndTime(true, pageIndex, 10, carPlate, startDate, endDate, selectedTips);
                break;
            case R.id.et_search_start:
                if (ClickUtils.isFastClick()) return;
                // Each picker is built on its first tap and then reused. Only the year, month and
                // day columns are shown.
                if (startPicker == null) {
                    startPicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            ((TextView) v).setText(DateUtil.formatDate(date.getTime(), 11));
                            // The label shows one formatted date, while the field keeps the
                            // separate string from formatStartOfDay, which is the value sent with
                            // requests.
                            startDate = DateUtil.formatStartOfDay(date);
                        }
                    })
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .setLabel("年", "月", "日", "时", "", "")
                            .e(true)
                            .j(Color.DKGRAY)
                            .i(18)
                            .setDecorView(null)
                            .build();
                }
                // Passing the label makes it the view handed to onTimeSelect, which casts it to
                // TextView and writes the date into it.
                startPicker.show(etSearchStart);

                break;
            case R.id.et_search_end:
                if (ClickUtils.isFastClick()) return;
                if (endPicker == null) {
                    endPicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            ((TextView) v).setText(DateUtil.formatDate(date.getTime(), 11));
                            // The end bound is stored through formatEndOfDay, the counterpart of
                            // the start picker's value.
                            endDate = DateUtil.formatEndOfDay(date);
                        }
                    })
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .setLabel("年", "月", "日", "时", "", "")
                            .e(true)
                            .j(Color.DKGRAY)
                            .i(18)
                            .setDecorView(null)
                            .build();
                }
                endPicker.show(etSearchEnd);
                break;
        }
    }

    private void openFilterDrawer() {
        // Opens the drawer only when it is closed.
        if (!layoutDrawer.isDrawerOpen(layoutFilter)) {
            layoutDrawer.openDrawer(layoutFilter);
        }
    }

    private void initTypeSelector() {
        // Order types come from a JSON file in the app assets, parsed into WorkOrderData. Its data
        // list fills both allTips and selectedTips, so at first every type is checked.
        String filter = ResourceUtils.readAssets2String("workOrderType.json");
        WorkOrderData nd = GsonUtils.fromJson(filter, WorkOrderData.class);
        allTips.clear();
        allTips.addAll(nd.getData());
        selectedTips.clear();
        selectedTips.addAll(allTips);
        typeAdapter = new WorkListSelectTypeAdapter(getContext());
        typeAdapter.setTips(selectedTips, false);
        // The types are laid out in a grid of three columns.
        gvWorkType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        gvWorkType.setHasFixedSize(true);
        gvWorkType.setItemAnimator(new DefaultItemAnimator());
        gvWorkType.setAdapter(typeAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setData(@Nullable Object object) {
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Every message in this fragment, including the handling notice and the date warning, goes
        // to logMessage.
        logMessage(message);
    }

    @Override
    public void setListRefreshing(boolean refreshing) {

    }

    @Override
    public void showRequestError(BaseResponseModel.ModeErrorMessage mError) {

    }

    @Override
    public void showWorkOrderList(int page, List<WorkOrderVo> orderList, boolean isLocal) {
        loadService.showCallback(SuccessCallback.class);
        srlSearchRefresh.u(true);
        // A page with fewer than 10 rows is taken as the last one. For example, 7 rows on page 2
        // stop load-more, while exactly 10 leave it on, and the following page may come back
        // empty.
        if (orderList.size() < 10) {
            srlSearchRefresh.f();//将不会再次触发加载更多事件
        } else {
            srlSearchRefresh.v(true);
        }
        // Page 1 replaces the list. An empty first page swaps the success screen set above for the
        // empty-orders screen.
        if (1 == page) {
            workOrders.clear();
            if (orderList.size() == 0) {
                loadService.showCallback(WorkOrderCallback.class);
            }
        }
        // Later pages are appended, and the adapter always receives the whole accumulated list.
        // isLocal is not read.
        workOrders.addAll(orderList);
        orderAdapter.setWorkOrders(workOrders);
    }

    @Override
    public void showListError(int page, BaseResponseModel.ModeErrorMessage mError) {
        // A failed load marks the refresh or load action as failed. Only a failed page 1 clears
        // the list and shows the error screen. When a later page fails, the rows already shown
        // stay, and pageIndex steps back so the failed page is requested again.
        srlSearchRefresh.u(false);
        srlSearchRefresh.v(false);
        if (1 == page) {
            workOrders.clear();
            orderAdapter.setWorkOrders(workOrders);
            loadService.showCallback(WorkOrderErrorCallback.class);
        } else if (page == pageIndex) {
            pageIndex = page - 1;
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMoreComplete() {

    }
}
