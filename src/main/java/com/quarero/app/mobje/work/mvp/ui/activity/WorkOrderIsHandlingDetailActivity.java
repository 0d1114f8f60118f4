/*
 * Shows the in-progress work-order detail screen. It reads an order id and a serialized vehicle
 * from the launching Intent, then places an OrderIsHandlingFragment that carries that vehicle into
 * the container view. The Dagger component supplies a WorkDetailPresenter and registers this
 * activity as the contract's view. Of the view callbacks, only image-upload errors, toasts,
 * progress and showWorkOrderDetail do anything; the rest are empty. Back navigation, from either
 * the toolbar icon or the hardware back key, pops the fragment back stack while it holds more than
 * one entry and otherwise finishes the activity, and activity results are passed by hand to the
 * topmost fragment.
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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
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
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderIsHandlingFragment;

import java.util.List;

/**
 * Every WorkDetailContract.View callback must be implemented because the presenter is built with
 * this activity as its view; callbacks this screen does not use are left with empty bodies.
 */
public class WorkOrderIsHandlingDetailActivity extends BaseCommonActivity<WorkDetailPresenter> implements WorkDetailContract.View{

    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView  tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    /**
     * Falls back to -1 when the Intent has no order id extra.
     */
    long orderId;
    private FragmentManager fragmentManager;
    /**
     * Holds the fragment most recently created by addHandlingFragment.
     */
    private Fragment        currentFragment;
    /**
     * Assigned only when the presenter delivers a work order through showWorkOrderDetail.
     */
    private WorkOrderVo     workOrder;
    /**
     * Comes from the Intent; when it is null, addHandlingFragment closes the screen instead of
     * showing a fragment.
     */
    private VehicleVo       vehicle;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Passing this activity as the view lets the built presenter call back into the methods
        // below; injectWorkOrderIsHandlingDetail then fills the presenter field of this instance.
        DaggerWorkDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectWorkOrderIsHandlingDetail(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.mobje_work_activity_order_detail;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // initViews has to run before addHandlingFragment because it is what assigns
        // fragmentManager, which the fragment transaction uses.
        initViews();
        orderId = getIntent().getLongExtra("INTENT_STR_ORDER_ID", -1);
        // A missing extra yields null, which the guard in addHandlingFragment handles; an extra of
        // another Serializable type would throw ClassCastException here.
        vehicle = (VehicleVo)getIntent().getSerializableExtra("INTENT_STR_MAP_CAR_DATA");

        addHandlingFragment();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        // Sets the title text and clears the title's background so only the text shows; the right
        // icon is hidden because this screen has no right-hand action.
        tvTitle.setText("任务详情");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // Cached here so addHandlingFragment can begin transactions without looking the manager up
        // again.
        fragmentManager = getSupportFragmentManager();
    }

    private void addHandlingFragment() {
        // Without a vehicle there is nothing to hand to the fragment, so the user is told and the
        // activity closes.
        if (vehicle == null){
            showToast("车辆信息异常");
            finish();
            // Returning right after finish keeps the method from going on to build and commit a
            // transaction for a closing activity.
            return;
        }
        currentFragment = new OrderIsHandlingFragment();
        Bundle bundle2 = new Bundle();
        // Hands the vehicle to the fragment through its arguments bundle, which the framework
        // keeps when it re-creates the fragment.
        bundle2.putSerializable("INTENT_STR_VEHICLE_VO",vehicle);
        currentFragment.setArguments(bundle2);
        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        // Tagging with the class's simple name lets the fragment be found again with
        // findFragmentByTag("OrderIsHandlingFragment").
        transaction2.add(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
        // Putting even the first fragment on the back stack makes it count as one entry, which is
        // why the back handlers compare the count with 1: at one entry they finish the activity
        // rather than popping to an empty container.
        transaction2.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, at the price that this transaction may be missing if that saved state is
        // later restored.
        transaction2.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    @OnClick ({R2.id.iv_left_icon})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon){
            // With two entries, for example after a second fragment was pushed, a tap pops back to
            // one entry; with one entry the activity finishes.
            if (1 < getSupportFragmentManager().getBackStackEntryCount()){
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
        List<Fragment> declaredFields = getSupportFragmentManager().getFragments();
        // An empty fragment list means the result reaches no fragment.
        if (declaredFields.size() > 0){
            // For a list [OrderIsHandlingFragment, SupportRequestManagerFragment], the last item
            // is Glide's, so index 0 (size minus 2) receives the result; otherwise the last
            // fragment does.
            if (declaredFields.get(declaredFields.size() - 1) instanceof SupportRequestManagerFragment) {
                declaredFields.get(declaredFields.size() - 2).onActivityResult(requestCode,resultCode,data);
            } else {
                declaredFields.get(declaredFields.size() - 1).onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same depth rule as the toolbar icon; both branches return true, so the default
        // back-key handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (1 < getSupportFragmentManager().getBackStackEntryCount()) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMsg) {
        // Shows the error's message text through this activity's showToast.
        showToast(errorMsg.getErrmsg());
    }

    @Override
    public void setImageUploading(boolean uploading) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean isRefresh) {

    }

    @Override
    public void setFinishing(boolean flag) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void showUploadedImage(int type, ImageEntity imageEntity) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicle, boolean isRefresh) {

    }

    @Override
    public void setCommandRunning(boolean flag) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setOperatorLoading(boolean flag) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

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
    public void showLocation(AMapLocation aMapLocation) {

    }

    /**
     * Stores the delivered order and runs addHandlingFragment again, which re-checks the vehicle
     * and adds another OrderIsHandlingFragment as a new back-stack entry on top of the existing
     * one.
     */
    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean isRefresh) {
        this.workOrder = workOrder;
        addHandlingFragment();
    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricDataList, boolean isRefresh) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setSearching(boolean flag) {

    }

    @Override
    public void showWarningMessage(String msg) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealerVoList, boolean isRefresh) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> dealerList, boolean isRefresh) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> dealerList, boolean isRefresh) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setDistributing(boolean flag) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setCheckingUpdating(boolean flag) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setCleanUpdating(boolean flag) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setFixUpdating(boolean flag) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setGasUpdating(boolean flag) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setReturning(boolean flag) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.a(message);
    }

    /**
     * Public wrappers that route progress requests to the base class's showLoading and
     * hideLoading.
     */
    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }
}
