/*
 * Shows the patrol check items of a vehicle work order in a list and submits their results through
 * WorkDetailPresenter. initData reads the order and a detail flag from the launching Intent and
 * builds the adapter over the patrolItems list. In detail mode it also marks every item as detail
 * and hides the commit bar. Commit is refused while any item is still UNKNOWN, and otherwise asks
 * for confirmation before handing orderId and the items to the presenter. Back asks before
 * discarding once any item is NORMAL or ERROR, unless in detail mode, and setGasUpdating is the
 * callback that closes the screen with RESULT_OK.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.quarero.app.mobje.work.mvp.ui.adapter.VehicleCheckingAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

import timber.log.Timber;

/**
 * 车辆巡检界面
 */
public class VehicleCheckingActivity extends BaseCommonActivity<WorkDetailPresenter> implements WorkDetailContract.View {

    /**
     * These view fields are assigned by VehicleCheckingActivity_ViewBinding and set back to null
     * by its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rcv_checking_list)
    RecyclerView rcvCheckingList;
    @BindView(R.id.rcv_checking_list_2)
    RecyclerView rcvCheckingList2;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.lly_commit)
    LinearLayout llyCommit;
    /**
     * Created in setUpPatrolItemList, after the bound views exist. The second list view is bound but
     * never given an adapter.
     */
    VehicleCheckingAdapter checkingAdapter;

    /**
     * Taken from the Intent's WorkOrderVo; stays 0 when no order was passed, and is narrowed to
     * int on submit.
     */
    long orderId;
    /**
     * Stays null until setUpPatrolItemList replaces it, so onBackPressed and the commit handler,
     * which both iterate it, depend on initData having run.
     */
    List<WorkOrderVo.PatrolItem> patrolItems = null;
    /**
     * Read from the "isDetail" extra; a missing extra means false, which is the editable mode.
     */
    boolean isDetail;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component with this screen as the contract
        // view, then runs this screen's member injection, which is how mPresenter receives its
        // WorkDetailPresenter.
        DaggerWorkDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectVehicleChecking(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_order_vehicle_checking;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // noOpInit has an empty body, so all the setup happens in setUpPatrolItemList.
        setUpPatrolItemList();
        noOpInit();
    }

    private void setUpPatrolItemList() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("开始巡检");
        // Resource id 0 removes whatever background the title had.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setImageResource(R.mipmap.mobje_work_icon_vehicle_control);
        // A fresh empty list on every call keeps patrolItems non-null even when the Intent carries
        // no order.
        patrolItems = new ArrayList<>(0);
        Intent intent = getIntent();
        WorkOrderVo workOrderVo = (WorkOrderVo) intent.getSerializableExtra("INTENT_STR_ORDER_VO");
        isDetail = intent.getBooleanExtra("isDetail", false);
        // ObjectUtils.isEmpty also treats a null extra as empty, so a missing order leaves the
        // list empty and orderId at 0.
        if (!ObjectUtils.isEmpty(workOrderVo)) {
            patrolItems.addAll(workOrderVo.patrolItems);
            orderId = workOrderVo.id;
        }
        // 详情模式下只读展示，隐藏提交按钮
        if (isDetail) {
            if (!ObjectUtils.isEmpty(patrolItems)) {
                for (int i = 0; i < patrolItems.size(); i++) {
                    patrolItems.get(i).setDetail(true);
                }
            }
            tvTitle.setText("常规巡检");
            llyCommit.setVisibility(View.GONE);
        }
        checkingAdapter = new VehicleCheckingAdapter(this);
        rcvCheckingList.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // The adapter receives the same list reference that submitPatrolItems later sends to the
        // presenter.
        checkingAdapter.setPatrolItems(patrolItems);
        rcvCheckingList.setAdapter(checkingAdapter);

    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    private void noOpInit() {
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
     * Like most contract callbacks in this class, this one has an empty body. The screen acts only
     * on showMessage, showLoading, hideLoading and setGasUpdating.
     */
    @Override
    public void showWorkOrderDetail(WorkOrderVo response, boolean success) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage message) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setSearching(boolean searching) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showElectricData(StationElectricDataVo response, boolean success) {

    }

    @Override
    public void setDistributing(boolean distributing) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setFinishing(boolean finishing) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag response, boolean success) {

    }

    @Override
    public void setFixUpdating(boolean updating) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCleanUpdating(boolean updating) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCheckingUpdating(boolean updating) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showVehicleInfo(VehicleVo response, boolean success) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage message) {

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
    public void setReturning(boolean returning) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setImageUploading(boolean uploading) {

    }

    @Override
    public void showUploadedImage(int index, ImageEntity imageEntity) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage message) {
    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @OnClick({R.id.iv_left_icon, R.id.btn_commit})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left_icon) {
            onBackPressed();
        } else if (viewId == R.id.btn_commit) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // For example, an order with no items stops here with a toast and no dialog.
            if (patrolItems == null || patrolItems.size() <= 0) {
                showMessage("没有检查项");
                return;
            }
            Timber.d(patrolItems.toString());

            // For example, items valued NORMAL, ERROR, UNKNOWN stop at the third one with the
            // warning dialog, while NORMAL, ERROR, NORMAL fall through to the confirmation.
            for (WorkOrderVo.PatrolItem patrolItem : patrolItems) {
                if (WorkOrderVo.PatrolType.UNKNOWN == patrolItem.itemValue) {
                    showWarningDialog("您还有未检查项，不能提交！");
                    return;
                }
            }

            // Nothing is sent yet; submitPatrolItems runs only from this dialog's second button.
            showConfirmSubmitDialog("请仔细核查您填写的信息，提交之后将不能修改");
        }
    }

    @Override
    public void onBackPressed() {
        // 已填写过检查项时，返回前需确认
        boolean check = false;
        // For example, if every item is UNKNOWN, check stays false and back leaves at once. The
        // first NORMAL or ERROR item sets check and ends the scan.
        for (WorkOrderVo.PatrolItem patrolItem : patrolItems) {
            if (WorkOrderVo.PatrolType.ERROR == patrolItem.itemValue
                    || WorkOrderVo.PatrolType.NORMAL == patrolItem.itemValue) {
                check = true;
                break;
            }
        }
        // In detail mode back always goes straight to super, whatever the item values are.
        if (!isDetail && check) {
            showDiscardChangesDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the discard-changes confirmation. Only the second button ("确定")
     * finishes the activity.
     */
    private void showDiscardChangesDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setContent("编辑的内容将不再保留，确认返回？").setButtonTexts("取消", "确定").show();
        // The listeners are attached after show(). They follow the order of the button texts: the
        // first dismisses and the second also finishes the screen.
        dialog.setOnButtonClickListeners(() -> dialog.dismiss(), () -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * A single-button notice used for the unchecked-item warning; its button only dismisses it.
     */
    private void showWarningDialog(String string) {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setContent(string).setButtonTexts("确定").show();
        dialog.setOnButtonClickListeners(() -> dialog.dismiss());
    }

    private void showConfirmSubmitDialog(String string) {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setContent(string).setButtonTexts("取消", "确定").show();
        // The first button only dismisses; the second dismisses and then submits.
        dialog.setOnButtonClickListeners(() -> dialog.dismiss(), () -> submitPatrolItems(dialog));
    }

    private void submitPatrolItems(MaterialDialog dialog) {
        dialog.dismiss();
        // The dialog is closed before the request starts. orderId is cast to int for the
        // presenter, and patrolItems goes as the same list the adapter was given.
        mPresenter.updateWorkOrderChecking((int) orderId, patrolItems);
    }

    @Override
    public void setGasUpdating(boolean updating) {
        // The flag is not read. Any call reports RESULT_OK to the launching screen, finishes, and
        // replaces the default exit animation with a fade.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage message) {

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
    public void showStationGasList(List<StationGasVo> response, boolean success) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> response, boolean success) {

    }

    @Override
    public void setOperatorLoading(boolean active) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCommandRunning(boolean active) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showDealerList(List<DealerVo> response, boolean success) {

    }

    /**
     * Success and warning messages are not displayed here; only showMessage produces a toast.
     */
    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showWarningMessage(String message) {

    }
}
