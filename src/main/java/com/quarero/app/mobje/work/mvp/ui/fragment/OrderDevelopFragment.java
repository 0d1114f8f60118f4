/*
 * Order fragment with an empty layout whose overridden contract callbacks all do nothing. initData
 * switches the LoadSir wrapper straight to its success state and reads the work order from the
 * arguments, but no other method here reads that order. Reload, refresh and listener setup are
 * empty too. Unlike the base, it also drops showMessage. Only the inherited showLoading and
 * hideLoading still act, through the base loading dialog.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import java.util.List;

public class OrderDevelopFragment extends OrderCommonFragment {

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false, so the caller places the view and the base later wraps it in the
		// load layout.
		return inflater.inflate(R.layout.mobje_work_fragment_order_empty, container, false);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Shows the content at once, since no request is waited on before display.
		this.loadService.showCallback(SuccessCallback.class);
		// The arguments must carry a serializable WorkOrderVo under this key. A null Bundle throws
		// here, and a missing entry leaves workOrder null.
		this.workOrder = (WorkOrderVo) this.getArguments().getSerializable("INTENT_STR_ORDER_VO");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only delegates, so nothing specific to this fragment is written to the bundle.
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Delegates, so the ButterKnife binding and the LoadSir wrapping still happen in the base.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void refreshViews() {

	}

	/**
	 * A tap on a LoadSir state view lands here and has no effect.
	 */
	@Override
	protected void reloadData(View v) {

	}

	/**
	 * This and the other busy-state callbacks down to setCleanUpdating are ignored, because no
	 * view here shows progress.
	 */
	@Override
	public void setOperatorLoading(boolean running) {

	}

	@Override
	public void setImageUploading(boolean running) {

	}

	@Override
	public void setReturning(boolean running) {

	}

	@Override
	public void setDistributing(boolean running) {

	}

	@Override
	public void setFinishing(boolean running) {

	}

	@Override
	public void setCommandRunning(boolean running) {

	}

	@Override
	public void setSearching(boolean running) {

	}

	@Override
	public void setCheckingUpdating(boolean running) {

	}

	@Override
	public void setFixUpdating(boolean running) {

	}

	@Override
	public void setGasUpdating(boolean running) {

	}

	@Override
	public void setCleanUpdating(boolean running) {

	}

	/**
	 * Overrides the base, which would pass the text to showTip, so presenter messages are
	 * discarded here.
	 */
	@Override
	public void showMessage(@NonNull String message) {

	}

	/**
	 * Data pushed through setData is not stored or shown.
	 */
	@Override
	public void setData(@Nullable Object data) {

	}

	@Override
	public void showUploadedImage(int position, ImageEntity image) {

	}

	@Override
	public void showDealerList(List<DealerVo> dealerList, boolean refresh) {

	}

	/**
	 * The presenter's data callbacks are ignored, so the vehicle and workOrder fields are never
	 * updated by them.
	 */
	@Override
	public void showVehicleInfo(VehicleVo vehicle, boolean refresh) {

	}

	@Override
	public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean refresh) {

	}

	@Override
	public void showStationGasList(List<StationGasVo> stationGasList, boolean refresh) {

	}

	@Override
	public void showStationWashList(List<StationWashVo> stationWashList, boolean refresh) {

	}

	@Override
	public void showWorkOrderDetail(WorkOrderVo workOrder, boolean refresh) {

	}

	@Override
	public void showLocation(AMapLocation location) {

	}

	/**
	 * This and the following error callbacks are ignored, so presenter failures give no visible
	 * feedback on this screen.
	 */
	@Override
	public void showImageUploadError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showReturnError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showDistributeError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showFinishError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showCommandError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showStationListError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showFixUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showGasUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage message) {

	}

	/**
	 * Ignored like the error callbacks above.
	 */
	public void showCredentialError(BaseResponseModel.ModeErrorMessage message) {

	}

	/**
	 * Keeps the same empty handling as the base.
	 */
	@Override
	public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showOperatorListError(BaseResponseModel.ModeErrorMessage message) {

	}

	@Override
	public void showSearchElectricError(BaseResponseModel.ModeErrorMessage message) {

	}

	/**
	 * Success and warning texts are dropped as well, and the base has no implementation of them to
	 * fall back on.
	 */
	@Override
	public void showSuccessMessage(String message) {

	}

	@Override
	public void showWarningMessage(String message) {

	}

	/**
	 * Electric station data is not shown by this fragment.
	 */
	@Override
	public void showElectricData(StationElectricDataVo electricData, boolean refresh) {

	}
}
