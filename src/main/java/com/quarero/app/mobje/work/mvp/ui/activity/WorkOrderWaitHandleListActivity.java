/*
 * Shows the list of work orders waiting to be handled for one vehicle. The activity sets up the
 * title bar, reads an order id and a vehicle from the Intent, and, when ObjectUtils.a returns
 * false for the vehicle, adds a TaskWaiHandleFragment that receives an action code and the
 * vehicle's plate. Dagger supplies a WorkDetailPresenter with this activity as its view, but only
 * image-upload errors, toasts and progress have behaviour; every other callback is empty. The
 * toolbar icon always finishes, while the hardware back key pops the back stack first when it
 * holds more than one entry.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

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
import com.quarero.app.mobje.work.mvp.ui.fragment.TaskWaiHandleFragment;

import java.util.List;

/**
 * Implements the whole WorkDetailContract.View interface because the shared presenter is built
 * against it, even though this list screen uses few of its callbacks.
 */
public class WorkOrderWaitHandleListActivity extends BaseCommonActivity<WorkDetailPresenter> implements WorkDetailContract.View{

    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView  tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    /**
     * Boxed Long that gets -1 when the Intent has no order id extra.
     */
    Long orderId;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private VehicleVo vehicle;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Registers this activity as the presenter's view and lets injectWorkOrderWaitHandleList
        // fill the presenter field.
        DaggerWorkDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectWorkOrderWaitHandleList(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        // Reuses the detail screen's layout, which must therefore provide iv_left_icon, tv_title,
        // iv_right_icon and container.
        return R.layout.mobje_work_activity_order_detail;
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("待处理工单列表");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // Sets the cached manager that addWaitHandleFragment relies on, so initViews must run
        // before it.
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        initViews();
        orderId = getIntent().getLongExtra("INTENT_STR_ORDER_ID", -1);
        vehicle = (VehicleVo) getIntent().getSerializableExtra("INTENT_STR_MAP_CAR_DATA");
        // When ObjectUtils.a returns true for the vehicle, no fragment is added and the screen
        // shows only its title bar.
        if (!ObjectUtils.a(vehicle)){
            addWaitHandleFragment();
        }
    }

    private void addWaitHandleFragment(){
        currentFragment = new TaskWaiHandleFragment();
        Bundle bundle2 = new Bundle();
        // The fragment receives the fixed action code 10016 and the plate string, not the whole
        // vehicle object.
        bundle2.putInt("INTENT_STR_ACTION", 10016);
        bundle2.putString("INTENT_STR_PLATE", vehicle.carplate);
        currentFragment.setArguments(bundle2);
        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.add(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
        // As the first back-stack entry, this fragment makes the count 1, so the back key finishes
        // the activity rather than leaving an empty container.
        transaction2.addToBackStack(null);
        transaction2.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    @OnClick ({R2.id.iv_left_icon})
    public void onClick(View view) {
        // Unlike the hardware back key, the toolbar icon always finishes the activity, whatever
        // the back-stack depth.
        if (view.getId() == R.id.iv_left_icon){
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With two or more entries the top one is popped; with one or none the activity
            // finishes, and the key is consumed either way.
            if(1 < getSupportFragmentManager().getBackStackEntryCount()){
                getSupportFragmentManager().popBackStack();
                return true;
            } else{
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMsg) {
        // Shows the error's message text as a toast.
        ToastUtils.a(errorMsg.getErrmsg());
    }

    @Override
    public void setImageUploading(boolean uploading) {

    }

    @Override
    public void showUploadedImage(int type, ImageEntity imageEntity) {

    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void setSearching(boolean flag) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricDataList, boolean isRefresh) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    /**
     * Left empty here, so a delivered work order adds no fragment on this screen.
     */
    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean isRefresh) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealerVoList, boolean isRefresh) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> washVoList, boolean isRefresh) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> gasVoList, boolean isRefresh) {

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
    public void setDistributing(boolean flag) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setCheckingUpdating(boolean flag) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setCleanUpdating(boolean flag) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setFixUpdating(boolean flag) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void setGasUpdating(boolean flag) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorMsg) {

    }

    @Override
    public void showSuccessMessage(String msg) {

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
    public void showWarningMessage(String msg) {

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
    public void showVehicleInfo(VehicleVo vehicle, boolean isRefresh) {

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
