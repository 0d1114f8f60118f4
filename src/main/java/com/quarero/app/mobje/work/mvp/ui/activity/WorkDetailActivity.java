/*
 * Shows a single work order. initData reads the order id from the launching intent and asks the
 * presenter to load it. When showWorkOrderDetail is called, the order is stored and a fragment
 * chosen by its distribute and duty status is added to the container. The title bar's back icon
 * and the hardware back key both pop that fragment stack while it holds more than one entry, and
 * otherwise finish the activity. Activity results are passed on to the topmost fragment, and most
 * contract view callbacks are empty here.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.di.component.DaggerWorkDetailComponent;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderDevelopFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderHandledFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderIsHandlingFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderWaitDistributeFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderWaitHandleFragment;

import java.util.List;

/**
 * mPresenter must already be set when initData runs, because initData calls it right away.
 */
public class WorkDetailActivity extends BaseCommonActivity<WorkDetailPresenter> implements WorkDetailContract.View {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    /**
     * Set in initViews, so it stays null until initData runs.
     */
    private FragmentManager fragmentManager;

    /**
     * The id sent to the presenter; the fragments get orderVo.id from the delivered order, not
     * this field.
     */
    long orderId;
    /**
     * The fragment most recently added by addOrderStatusFragment; earlier ones stay in the
     * container and on the back stack.
     */
    private Fragment currentFragment;

    /**
     * Null until the presenter first delivers an order through showWorkOrderDetail.
     */
    WorkOrderVo orderVo;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide component with this activity as the contract
        // view, then injects this activity; the matching members injector sets mPresenter through
        // injectMPresenter.
        DaggerWorkDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectWorkDetail(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource rather than inflating it; the layout must hold
        // R.id.container for the order fragments and the title bar views that the view binding
        // needs.
        return R.layout.mobje_work_activity_order_detail;
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("任务详情");
        // A resource id of 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initViews runs before the load request, so fragmentManager is set even if the presenter
        // answers at once.
        initViews();
        // A missing extra gives -1, which is still passed to getWorkOrderById without a check.
        orderId = getIntent().getLongExtra("INTENT_STR_ORDER_ID", -1);

        // Nothing appears until showWorkOrderDetail is called; showWorkOrderDetailError is empty,
        // so a failed load leaves the container blank.
        mPresenter.getWorkOrderById(orderId);
    }

    private void addOrderStatusFragment() {
        if (ObjectUtils.a(orderVo)) return;

        // Checks run in order and the first match wins. For example, a WAIT_HANDLE order that is
        // not distributed gets OrderWaitDistributeFragment, while the same status on a distributed
        // order falls to the second branch. Any duty status other than WAIT_HANDLE, IS_HANDLING,
        // HAS_HANDLED or CANCEL gets OrderDevelopFragment.
        if (WorkOrderVo.DistributeStatus.NO_DISTRIBUTE == orderVo.distributeStatus &&
                WorkOrderVo.DutyStatue.WAIT_HANDLE == orderVo.dutyStatus) {
            currentFragment = new OrderWaitDistributeFragment();   //待调派
        } else if (WorkOrderVo.DutyStatue.WAIT_HANDLE == orderVo.dutyStatus) {//待处理
            currentFragment = new OrderWaitHandleFragment();
        } else if (WorkOrderVo.DutyStatue.IS_HANDLING == orderVo.dutyStatus) {//处理中
            currentFragment = new OrderIsHandlingFragment();
        } else if (WorkOrderVo.DutyStatue.HAS_HANDLED == orderVo.dutyStatus || WorkOrderVo.DutyStatue.CANCEL == orderVo.dutyStatus) {//已处理 && 已取消
            currentFragment = new OrderHandledFragment();
        } else {
            currentFragment = new OrderDevelopFragment();     //开发中
        }
        // The whole order and its id both go into the arguments, so the fragment can read either
        // one.
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_STR_ORDER_VO", orderVo);
        bundle.putLong("INTENT_STR_ORDER_ID", orderVo.id);
        currentFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tagged with the fragment's simple class name, so two fragments for the same status share
        // a tag.
        transaction.add(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
        // Each status fragment is a back-stack entry, and that count is what onClick and onKeyDown
        // check. With a single entry, back finishes the activity instead of popping to an empty
        // container.
        transaction.addToBackStack(null);
        // Allows the commit even after the activity's state is saved, for example when the order
        // arrives while the activity is in the background; such a transaction may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
        // Runs the add now, so the fragment is attached before this method returns.
        fragmentManager.executePendingTransactions();
    }

    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            // A count above one means another entry sits over the first, so popping shows the one
            // below. For example, a count of 2 pops back to 1, and a count of 1 finishes the
            // activity.
            if (1 < getSupportFragmentManager().getBackStackEntryCount()) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the topmost fragment, skipping Glide's request manager fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            // Glide adds its own headless fragment to follow the lifecycle; when that fragment is
            // last, the result goes to the fragment just before it.
            if (fragments.get(fragments.size() - 1) instanceof com.bumptech.glide.manager.SupportRequestManagerFragment) {
                fragments.get(fragments.size() - 2).onActivityResult(requestCode, resultCode, data);
            } else {
                fragments.get(fragments.size() - 1).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, following the same rule as the back icon in onClick;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (1 < getSupportFragmentManager().getBackStackEntryCount()) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage message) {
        ToastUtils.a(message.getErrmsg());
    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrderVo, boolean isFromCache) {
        // Keeps the order for addOrderStatusFragment, which reads it to pick the fragment.
        // Cached and fresh results are handled alike, so two deliveries add two fragments.
        orderVo = workOrderVo;
        addOrderStatusFragment();
    }

    /**
     * Empty, so a failed order load shows nothing and adds no status fragment.
     */
    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean isFromCache) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage message) {

    }

    /**
     * This and the callbacks after it, up to showLocation, are empty; this activity only hosts the
     * status fragment and shows none of these results itself.
     */
    @Override
    public void setMaintainUpdating(boolean b) {
    }

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage error) {
    }

    @Override
    public void showDelerListError(BaseResponseModel.ModeErrorMessage error) {
    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> stationGasVos, boolean isFromCache) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> stationWashVos, boolean isFromCache) {

    }

    @Override
    public void showUploadedImage(int index, ImageEntity imageEntity) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setImageUploading(boolean uploading) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealerVos, boolean isFromCache) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setOperatorLoading(boolean operatorloading) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setDistributing(boolean distributing) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setReturning(boolean distributing) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setSearching(boolean distributing) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCheckingUpdating(boolean updating) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setFinishing(boolean finishing) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setFixUpdating(boolean updating) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setGasUpdating(boolean updating) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCleanUpdating(boolean updating) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricData, boolean isFromCache) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean isFromCache) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCommandRunning(boolean running) {

    }

    @Override
    public void showSuccessMessage(String jsonMessage) {

    }

    @Override
    public void showWarningMessage(String message) {

    }

    @Override
    public void showLocation(AMapLocation location) {

    }

    @Override
    public void showMessage(@NonNull String text) {
        ToastUtils.a(text);
    }

    /**
     * Loading and hiding go to the base activity's dialog helpers, so presenter requests such as
     * getWorkOrderById can show progress on this screen.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
