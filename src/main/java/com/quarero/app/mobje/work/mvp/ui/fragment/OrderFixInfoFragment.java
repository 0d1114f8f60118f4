/*
 * Read-only view of a repair order. initData takes the WorkOrderVo from the arguments and sets up
 * four horizontal image strips for the before, bill, invoice and after photos. It then calls
 * refreshViews to fill the text fields and image lists from the order. Each strip's adapter is
 * given its own list once, and refreshViews clears and refills those same lists from
 * semicolon-separated URL strings. Tapping any image opens the shared CommonImageDialog with only
 * a submit button. Apart from showMessage, the contract callbacks overridden here do nothing, so
 * the screen shows the order as it was passed in.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderFixInfoFragment extends OrderCommonFragment {
	/**
	 * The annotations use R2 ids, which ButterKnife needs as constants in a library module, and
	 * the generated binding reads the matching R ids.
	 */
	@BindView(R2.id.layout_site) View layoutSite;
	@BindView(R2.id.tv_site_name) TextView tvSiteName;
	@BindView(R2.id.tv_price) TextView tvPrice;
	@BindView(R2.id.btn_fee_type) TextView btnFeeType;
	@BindView(R2.id.tv_insurance_company) TextView tvInsuranceCompany;
	@BindView(R2.id.btn_phone) TextView btnPhone;

	@BindView(R2.id.rv_fix_before_pic) RecyclerView rv_fix_before_pic;
	@BindView(R2.id.rv_fix_bill_pic) RecyclerView rv_fix_bill_pic;
	@BindView(R2.id.rv_fix_invoice_pic) RecyclerView rv_fix_invoice_pic;
	@BindView(R2.id.rv_fix_after_pic) RecyclerView rv_fix_after_pic;

	/**
	 * One adapter per strip, each created in initData and never replaced afterwards.
	 */
	ImageAdapter beforePicAdapter, billPicAdapter, invoicePicAdapter, afterPicAdapter;

	/**
	 * Each list is handed to its adapter in initData and refilled in place by refreshViews, so a
	 * list and its adapter keep referring to the same object.
	 */
	List<ImageEntity> beforePics = new ArrayList<>();
	List<ImageEntity> billPics = new ArrayList<>();
	List<ImageEntity> invoicePics = new ArrayList<>();
	List<ImageEntity> afterPics = new ArrayList<>();

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mobje_work_fragment_order_fix_info, container, false);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Shows the content at once, because the order comes from the arguments and not from a
		// request.
		this.loadService.showCallback(SuccessCallback.class);
		// refreshViews reads workOrder, so this assignment must come before the call at the end of
		// initData.
		this.workOrder = (WorkOrderVo) this.getArguments().getSerializable("INTENT_STR_ORDER_VO");

		// The adapter receives the still-empty list now, and refreshViews fills that list at the
		// end of initData.
		beforePicAdapter = new ImageAdapter(getContext());
		beforePicAdapter.setImages(beforePics);
		beforePicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
			@Override
			public void onImageClick(int position, ImageEntity image) {
				imageDialog.loadImage(image);
				// Preview only: the dialog offers a single submit button with a fixed label,
				// whatever strip was tapped.
				imageDialog.showSubmitOnly();
				imageDialog.setSubmitText("确定");
				imageDialog.show();
			}

			// Photos cannot be removed from an order on this screen, so delete clicks are ignored.
			@Override
			public void onDeleteClick(int position, ImageEntity image) {

			}
		});
		// Horizontal and not reversed, so images run left to right in list order.
		rv_fix_before_pic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rv_fix_before_pic.setAdapter(beforePicAdapter);

		// Same setup as the before strip, applied to the bill photos.
		billPicAdapter = new ImageAdapter(getContext());
		billPicAdapter.setImages(billPics);
		billPicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
			@Override
			public void onImageClick(int position, ImageEntity image) {
				imageDialog.loadImage(image);
				imageDialog.showSubmitOnly();
				imageDialog.setSubmitText("确定");
				imageDialog.show();
			}

			@Override
			public void onDeleteClick(int position, ImageEntity image) {

			}
		});
		rv_fix_bill_pic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rv_fix_bill_pic.setAdapter(billPicAdapter);

		// Same setup again, for the invoice photos.
		invoicePicAdapter = new ImageAdapter(getContext());
		invoicePicAdapter.setImages(invoicePics);
		invoicePicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
			@Override
			public void onImageClick(int position, ImageEntity image) {
				imageDialog.loadImage(image);
				imageDialog.showSubmitOnly();
				imageDialog.setSubmitText("确定");
				imageDialog.show();
			}

			@Override
			public void onDeleteClick(int position, ImageEntity image) {

			}
		});
		rv_fix_invoice_pic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rv_fix_invoice_pic.setAdapter(invoicePicAdapter);

		// Same setup again, for the after-repair photos.
		afterPicAdapter = new ImageAdapter(getContext());
		afterPicAdapter.setImages(afterPics);
		afterPicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
			@Override
			public void onImageClick(int position, ImageEntity image) {
				imageDialog.loadImage(image);
				imageDialog.showSubmitOnly();
				imageDialog.setSubmitText("确定");
				imageDialog.show();
			}

			@Override
			public void onDeleteClick(int position, ImageEntity image) {

			}
		});
		rv_fix_after_pic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rv_fix_after_pic.setAdapter(afterPicAdapter);

		// Created after all four listeners are registered, which is enough because they read
		// imageDialog only when an image is tapped.
		initImageDialog();

		// Fills the text fields and image lists now that the adapters and workOrder are both in
		// place.
		refreshViews();
	}

	private void initImageDialog() {
		// A single dialog is shared by all four strips, and each tap reloads it with the tapped
		// image.
		imageDialog = new CommonImageDialog(getContext());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void refreshViews() {
		// An empty or null name falls back to the shared unknown label, since TextUtils.isEmpty
		// counts null as empty. The insurance company and phone lines below use the same rule.
		this.tvSiteName.setText(TextUtils.isEmpty(this.workOrder.repairDealerName) ? this.getString(R.string.public_tima_unknown_center_short) : this.workOrder.repairDealerName);
		// The fee is appended as Java prints it, followed by the unit character, so a fee printed
		// as 120 gives 120元.
		this.tvPrice.setText(this.workOrder.repairFee + "元");
		// The label is read from the reimbursement type, so every order passed here must have
		// reimbursementType set.
		this.btnFeeType.setText(this.workOrder.reimbursementType.getValue());
		this.tvInsuranceCompany.setText(TextUtils.isEmpty(this.workOrder.insuranceCompany) ? this.getString(R.string.public_tima_unknown_center_short) : this.workOrder.insuranceCompany);
		this.btnPhone.setText(TextUtils.isEmpty(this.workOrder.phone) ? this.getString(R.string.public_tima_unknown_center_short) : this.workOrder.phone);

		// Cleared first so that repeated refreshes do not append duplicates.
		beforePics.clear();
		if (!TextUtils.isEmpty(this.workOrder.startRepairPics)) {
			// For example, "a.jpg;b.jpg;" splits into two entries because String.split drops
			// trailing empty strings. An empty middle piece, as in "a;;b", stays and reaches the
			// check below.
			String[] urls = this.workOrder.startRepairPics.split(";");
			String url;
			for (int i = 0, size = urls.length; i < size; i ++) {
				url = urls[i];
				// Pieces for which ObjectUtils.a returns true are skipped, and each kept piece
				// becomes an ImageEntity in its original order.
				if (!ObjectUtils.a(url)) {
					beforePics.add(new ImageEntity(0, url));
				}
			}
			// Called only when the field is non-empty. When the field is empty the list is cleared
			// but the adapter is not told again.
			beforePicAdapter.setImages(beforePics);
		}

		// Bill photos follow the same clear, split and filter steps, from repairBillPics.
		billPics.clear();
		if (!TextUtils.isEmpty(this.workOrder.repairBillPics)) {
			String[] urls = this.workOrder.repairBillPics.split(";");
			String url;
			for (int i = 0, size = urls.length; i < size; i ++) {
				url = urls[i];
				if (!ObjectUtils.a(url)) {
					billPics.add(new ImageEntity(0, url));
				}
			}
			billPicAdapter.setImages(billPics);
		}

		// Invoice photos, from invoicePics, go through the same steps.
		invoicePics.clear();
		if (!TextUtils.isEmpty(this.workOrder.invoicePics)) {
			String[] urls = this.workOrder.invoicePics.split(";");
			String url;
			for (int i = 0, size = urls.length; i < size; i ++) {
				url = urls[i];
				if (!ObjectUtils.a(url)) {
					invoicePics.add(new ImageEntity(0, url));
				}
			}
			invoicePicAdapter.setImages(invoicePics);
		}

		// After-repair photos, from endRepairPics, go through the same steps.
		afterPics.clear();
		if (!TextUtils.isEmpty(this.workOrder.endRepairPics)) {
			String[] urls = this.workOrder.endRepairPics.split(";");
			String url;
			for (int i = 0, size = urls.length; i < size; i ++) {
				url = urls[i];
				if (!ObjectUtils.a(url)) {
					afterPics.add(new ImageEntity(0, url));
				}
			}
			afterPicAdapter.setImages(afterPics);
		}
	}

	/**
	 * Reload taps do nothing, and the order shown stays the one from the arguments.
	 */
	@Override
	protected void reloadData(View v) {

	}

	/**
	 * This and the other busy-state callbacks down to setCleanUpdating are ignored.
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

	@Override
	public void showMessage(@NonNull String message) {
		// Matches the base behaviour, forwarding presenter messages to showTip.
		showTip(message);
	}

	@Override
	public void setData(@Nullable Object data) {

	}

	@Override
	public void showUploadedImage(int position, ImageEntity image) {

	}

	@Override
	public void showDealerList(List<DealerVo> dealerList, boolean refresh) {

	}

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

	/**
	 * A fresh order from the presenter is not applied, so workOrder changes only in initData.
	 */
	@Override
	public void showWorkOrderDetail(WorkOrderVo workOrder, boolean refresh) {

	}

	@Override
	public void showLocation(AMapLocation location) {

	}

	/**
	 * This and the following error callbacks are ignored, so presenter failures leave the screen
	 * unchanged.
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
	 * Ignored like the other error callbacks.
	 */
	public void showCredentialError(BaseResponseModel.ModeErrorMessage message) {

	}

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
	 * Success and warning texts are dropped and have no base fallback.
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
