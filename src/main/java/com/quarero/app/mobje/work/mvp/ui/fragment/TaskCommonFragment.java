/*
 * Base for the task list fragments. It binds views, wraps the root in a LoadSir state layout whose
 * retry calls onReload2, injects a WorkListPresenter through Dagger, and holds the paging and
 * filter state its subclasses share. Subclasses supply onReload2 and loadFirstPage and use the
 * loading dialog helpers.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.di.component.DaggerWorkListComponent;
import com.quarero.app.mobje.work.mvp.contract.WorkListContract;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderData;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.presenter.WorkListPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public abstract class TaskCommonFragment extends BaseFragment<WorkListPresenter> implements WorkListContract.View {
    Unbinder unbinder;

    protected LoadingDialog loadingDialog = null;

    protected List<WorkOrderVo> orderList = new ArrayList<>(); //订单列表

    protected List<WorkOrderTip> tipList = new ArrayList<>(); //订单类型列表

    protected String plateNumber; //车牌号

    protected WorkOrderVo.OrderStatue orderStatus;//订单状态

    /**
     * Starts at 0. The subclasses shown set it to 1 before each first-page request.
     */
    protected int pageIndex = 0; //页码

    protected LoadService loadService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, which creates v.
        unbinder = ButterKnife.bind(TaskCommonFragment.this, v);

        // The returned load layout wraps v and becomes the fragment's root, so loadService is
        // usable only after onCreateView.
        loadService= LoadSir.getDefault().register(v, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onReload2(v);
            }
        });

        return loadService.getLoadLayout();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerWorkListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectTaskCommon(this);

    }

    protected void loadWorkOrderTypes() {
        // Reads workOrderType.json from assets, parses it into WorkOrderData and replaces
        // tipList's contents in place, keeping the same list object.
        String jsonString = ResourceUtils.readAssets2String("workOrderType.json");
        WorkOrderData workOrderData = GsonUtils.fromJson(jsonString, WorkOrderData.class);
        tipList.clear();
        tipList.addAll(workOrderData.getData());
    }

    public void showMessageToast(String message) {
        ArmsUtils.d(mContext, message);
    }

    public void showLoadingDialog() {
        // Created lazily on first use and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.layout.public_dialog_loading);
        }
        // Shown only while the fragment is attached to its activity.
        if (isAdded()) {
            loadingDialog.showWithTimeout(false);
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released after the view is destroyed, and the dialog is dismissed so it
        // does not outlive the view.
        this.unbinder.unbind();
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Empty default, so subclasses override it only when they need it.
     */
    @Override
    public void onLoadMoreComplete() {
    }

    protected abstract void onReload2(View v);
    protected abstract void loadFirstPage();
}
