/*
 * Shows a read-only summary of a work order that is still being handled. initData switches
 * loadService to its success state, reads the WorkOrderVo from the fragment arguments under
 * "INTENT_STR_ORDER_VO" into the inherited workOrder field, and calls refreshViews. refreshViews
 * then writes every bound label from that order, substituting fallback text where a value is empty
 * or null. The annotated fields must already be bound when initData runs, because refreshViews
 * writes to them directly. The other callbacks inherited from OrderCommonFragment do not change
 * what initData drew.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import java.util.List;

public class OrderIsHandlingDetailFragment extends OrderCommonFragment {
    @BindView(R2.id.tv_creator)
    TextView tvCreator;
    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R2.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R2.id.tv_distribution_time)
    TextView tvDistributionTime;
    @BindView(R2.id.tv_work_order_type)
    TextView tvWorkOrderType;
    /**
     * This row is visible only for rescue, move-car and other orders; for any other type
     * refreshViews hides it. tvExtraKey and tvExtraValue inside it receive a label and a value
     * chosen by order type.
     */
    @BindView(R2.id.layout_extra)
    View layoutExtra;
    @BindView(R2.id.tv_extra_key)
    TextView tvExtraKey;
    @BindView(R2.id.tv_extra_value)
    TextView tvExtraValue;
    @BindView(R2.id.tv_order_level)
    TextView tvOrderLevel;
    @BindView(R2.id.tv_related_order_no)
    TextView tvRelatedOrderNo;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;
    @BindView(R2.id.tv_work_order_state)
    TextView tvWorkOrderState;
    /**
     * These two labels keep their layout text unless refreshViews finds dispenseStatus equal to 3,
     * in which case it replaces both.
     */
    @BindView(R2.id.tv_source_man)
    TextView tv_source_man;
    @BindView(R2.id.tv_source_time)
    TextView tv_source_time;


    @Override
    protected void initListeners() {

    }

    @Override
    protected void reloadData(View view) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the caller decides where the inflated view is attached.
        return inflater.inflate(R.layout.mobje_work_fragment_order_is_handling_detail, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The success callback is shown right away because the order arrives in the arguments and
        // no loading step is involved.
        loadService.showCallback(SuccessCallback.class);
        // The arguments must hold a WorkOrderVo under this key: refreshViews dereferences
        // workOrder without a null check.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        refreshViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // workOrder is not written to outState here.
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void refreshViews() {
        // Picks the extra row by order type. For example, a MOVE_CAR order with moveType null
        // shows the row with the move-reason label and the missing-reason text as its value. An
        // order of another type, such as a fix order, hides the row entirely.
        if (WorkOrderVo.OrderType.RESCUE == workOrder.workOrderTypeId) {
            layoutExtra.setVisibility(View.VISIBLE);
            // The full-width spaces pad the label so that it lines up with the other key column
            // labels.
            tvExtraKey.setText("救援类型　　　　　　");
            tvExtraValue.setText(TextUtils.isEmpty(workOrder.saveItem) ? "救援类型缺失" : workOrder.saveItem);
        } else if (WorkOrderVo.OrderType.MOVE_CAR == workOrder.workOrderTypeId) {
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("移车原因　　　　　　");
            tvExtraValue.setText(workOrder.moveType == null ? "移车原因缺失" : workOrder.moveType.getValue());
        } else if (WorkOrderVo.OrderType.OTHER == workOrder.workOrderTypeId) {
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("工作内容　　　　　　");
            tvExtraValue.setText(TextUtils.isEmpty(workOrder.content) ? "工作内容缺失" : workOrder.content);
        } else {
            layoutExtra.setVisibility(View.GONE);
        }

        // The labels change only when this condition holds. Otherwise they keep whatever text they
        // already have, because nothing here writes them back.
        if (!ObjectUtils.a(workOrder.dispenseStatus) && workOrder.dispenseStatus == 3){
            tv_source_man.setText("接单人　　　　　　　");
            tv_source_time.setText("接单时间　　　　　　");
        }
        // Empty or null values fall back to the shared unknown string resource, so no row is ever
        // left blank.
        tvCreator.setText(TextUtils.isEmpty(workOrder.createBy) ? getString(R.string.public_tima_unknown_center_short) : workOrder.createBy);
        // Both dates go through DateUtil.formatDate with format code 5, and a null date shows the
        // unknown text instead.
        tvCreateTime.setText(workOrder.createDate == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.createDate, 5));
        tvDistributor.setText(TextUtils.isEmpty(workOrder.distributeName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.distributeName);
        tvDistributionTime.setText(workOrder.distributeTime == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.distributeTime, 5));
        // workOrderTypeId, level and dutyStatus have no fallback; they must be non-null because
        // getValue is called on them directly.
        tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        tvOrderLevel.setText(workOrder.level.getValue());
        tvRelatedOrderNo.setText(TextUtils.isEmpty(workOrder.associatedWorkOrder) ? getString(R.string.public_tima_unknown_center_short) : workOrder.associatedWorkOrder);
        tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
        tvWorkOrderState.setText(workOrder.dutyStatus.getValue());
        // The state label is selected for every status except HAS_HANDLED. An order still in
        // progress therefore renders selected, and a handled one does not.
        tvWorkOrderState.setSelected(WorkOrderVo.DutyStatue.HAS_HANDLED != workOrder.dutyStatus);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages from the presenter are passed to ToastUtils as they are.
        ToastUtils.a(message);
    }

    /**
     * This callback and those after it belong to the inherited view contract. The screen renders
     * only from the order read in initData, so these callbacks do not touch its views.
     */
    @Override
    public void showLocation(AMapLocation location) {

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
    public void setReturning(boolean returning) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage message) {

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
    public void setSearching(boolean searching) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricData, boolean refresh) {

    }

    @Override
    public void setCheckingUpdating(boolean checkingUpdating) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCleanUpdating(boolean cleanUpdating) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setFixUpdating(boolean fixUpdating) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setGasUpdating(boolean gasUpdating) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCommandRunning(boolean commandRunning) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean refresh) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrderVo, boolean refresh) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showWarningMessage(String message) {

    }

    @Override
    public void setOperatorLoading(boolean loading) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean refresh) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealerVoList, boolean refresh) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> stationWashVoList, boolean refresh) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> stationGasVoList, boolean refresh) {

    }

    @OnClick({R2.id.btn_related_order_no})
    public void onViewClicked(View view) {
        int id = view.getId();
    }
}
