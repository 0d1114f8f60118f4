/*
 * Shows the maintenance details of one work order as a read-only screen: the dealer name, the
 * mileage, and two horizontal strips of images taken from semicolon-separated URL strings in the
 * order. initData reads the WorkOrderVo from the arguments, attaches one ImageAdapter to each
 * RecyclerView, each backed by a list owned by this fragment, creates the image dialog, and then
 * calls refreshViews to fill everything in. Tapping an image opens it in CommonImageDialog. Every
 * presenter callback in this file has an empty body, so nothing after the first fill changes the
 * screen.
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

public class OrderMaintainInfoFragment extends OrderCommonFragment {
  /**
   * These fields are filled by Butter Knife from R2 ids, so they are only usable once the layout
   * has been bound.
   */
  @BindView(R2.id.layout_site)
  View layoutSite;
  @BindView(R2.id.tv_site_name)
  TextView tvSiteName;
  @BindView(R2.id.tv_maintain_mileage)
  TextView tvMaintainMileage;
  @BindView(R2.id.rv_proxy_letter_pic)
  RecyclerView rvProxyLetterPic;
  @BindView(R2.id.rv_settlement_pic)
  RecyclerView rvSettlementPic;
  /**
   * Each adapter is given one of the lists below, so when refreshViews refills that list in place,
   * it changes what the adapter shows.
   */
  ImageAdapter proxyLetterAdapter;
  ImageAdapter settlementAdapter;

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.mobje_work_fragment_order_maintain_info, container, false);
  }

  /**
   * The same list instances are kept for the fragment's whole life: they are cleared and refilled,
   * never replaced.
   */
  List<ImageEntity> proxyLetterPics = new ArrayList<>();
  List<ImageEntity> settlementPics = new ArrayList<>();
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The content comes from the arguments rather than from a request, so the success state is
    // shown right away.
    loadService.showCallback(SuccessCallback.class);
    // The arguments must hold a WorkOrderVo under this key, because refreshViews reads workOrder's
    // fields without checking for null.
    workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
    proxyLetterAdapter = new ImageAdapter(getContext());
    proxyLetterAdapter.setImages(proxyLetterPics);
    // Tapping an image shows it in the dialog with only the submit button, labelled "确定". Delete
    // taps do nothing, so the strip cannot be edited here.
    proxyLetterAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
      @Override
      public void onImageClick(int position, ImageEntity entity) {
        imageDialog.loadImage(entity);
        imageDialog.showSubmitOnly();
        imageDialog.setSubmitText("确定");
        imageDialog.show();
      }

      @Override
      public void onDeleteClick(int position, ImageEntity entity) {

      }
    });
    // A horizontal LinearLayoutManager lays the images out in a single row that scrolls sideways.
    rvProxyLetterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    rvProxyLetterPic.setAdapter(proxyLetterAdapter);

    settlementAdapter = new ImageAdapter(getContext());
    settlementAdapter.setImages(settlementPics);
    settlementAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
      @Override
      public void onImageClick(int position, ImageEntity entity) {
        imageDialog.loadImage(entity);
        imageDialog.showSubmitOnly();
        imageDialog.setSubmitText("确定");
        imageDialog.show();
      }

      @Override
      public void onDeleteClick(int position, ImageEntity entity) {

      }
    });
    rvSettlementPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    rvSettlementPic.setAdapter(settlementAdapter);

    // The dialog is created before refreshViews so it exists by the time the filled strips can be
    // tapped.
    initCommonDialog();
    refreshViews();
  }
  private void initCommonDialog() {
    imageDialog = new CommonImageDialog(getContext());
  }
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
  @Override
  protected void reloadData(View rootView) {

  }
  @Override
  protected void refreshViews() {
    // A null or empty dealer name is replaced with the fixed text "没有数据".
    tvSiteName.setText(TextUtils.isEmpty(workOrder.maintenanDealerName) ? "没有数据" : workOrder.maintenanDealerName);
    // This is string concatenation, so a mileage of 120 is shown as "120km".
    tvMaintainMileage.setText(workOrder.maintenanceMileage + "km");

    // The list is cleared before the emptiness check, so an order with no proxyPics leaves the
    // list empty. The adapter is only notified inside the if block.
    proxyLetterPics.clear();
    if (!TextUtils.isEmpty(workOrder.proxyPics)) {
      // String.split keeps empty entries in the middle and drops trailing ones: "a.jpg;;b.jpg"
      // gives three entries, and "a.jpg;" gives one. Any entry for which ObjectUtils.a returns
      // true is skipped.
      String[] pics = workOrder.proxyPics.split(";");
      for (String picUrl : pics) {
        if (ObjectUtils.a(picUrl)) continue;
        ImageEntity image = new ImageEntity(0, picUrl);
        proxyLetterPics.add(image);
      }
      // The adapter is handed the same list again and then told to redraw, so every entry added
      // above appears.
      proxyLetterAdapter.setImages(proxyLetterPics);
      proxyLetterAdapter.notifyDataSetChanged();
    }
    settlementPics.clear();
    // The settlement strip follows the same steps, using statementPics and settlementPics.
    if (!TextUtils.isEmpty(workOrder.statementPics)) {
      String[] pics = workOrder.statementPics.split(";");
      for (String picUrl : pics) {
        if (ObjectUtils.a(picUrl)) continue;
        ImageEntity image = new ImageEntity(0, picUrl);
        settlementPics.add(image);
      }
      settlementAdapter.setImages(settlementPics);
      settlementAdapter.notifyDataSetChanged();
    }
  }
  /**
   * This and every callback below have empty bodies, so messages, errors, loading states and data
   * sent to this fragment leave the screen as refreshViews left it.
   */
  @Override
  public void showSuccessMessage(String message) {

  }
  @Override
  public void showWarningMessage(String message) {

  }
  @Override
  public void setData(@Nullable Object data) {

  }
  @Override
  public void showMessage(@NonNull String message) {

  }
  @Override
  public void showWorkOrderDetail(WorkOrderVo orderVo, boolean reLoad) {

  }
  @Override
  protected void initListeners() {

  }
  @Override
  public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setCleanUpdating(boolean updating) {

  }
  @Override
  public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showFixUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setFixUpdating(boolean updating) {

  }
  @Override
  public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showGasUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setGasUpdating(boolean updating) {

  }
  @Override
  public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setCheckingUpdating(boolean updating) {

  }
  @Override
  public void setCommandRunning(boolean updating) {

  }
  public void showCredentialError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showVehicleInfo(VehicleVo vehicleVo, boolean refresh) {

  }
  @Override
  public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showLocation(AMapLocation aMapLocation) {

  }
  @Override
  public void showElectricData(StationElectricDataVo data, boolean show) {

  }
  @Override
  public void showFinishError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setFinishing(boolean finishing) {

  }
  @Override
  public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean finishing) {

  }
  @Override
  public void showOperatorListError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setOperatorLoading(boolean operatorLoading) {

  }
  @Override
  public void showStationGasList(List<StationGasVo> gasList, boolean loadMore) {

  }
  @Override
  public void showStationWashList(List<StationWashVo> washList, boolean loadMore) {

  }
  @Override
  public void showStationListError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showImageUploadError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setImageUploading(boolean uploading) {

  }
  /**
   * An uploaded image reported here is ignored, so neither strip gains an entry.
   */
  @Override
  public void showUploadedImage(int position, ImageEntity image) {

  }
  @Override
  public void showDistributeError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setDistributing(boolean distributing) {

  }
  @Override
  public void showCommandError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void showDealerList(List<DealerVo> dealerList, boolean loadMore) {

  }
  @Override
  public void showReturnError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setReturning(boolean returning) {

  }
  @Override
  public void showSearchElectricError(BaseResponseModel.ModeErrorMessage e) {

  }
  @Override
  public void setSearching(boolean searching) {

  }
}
