/*
 * Shows a work order's refuelling details in read-only form: gasNum, starting and total fuel,
 * price, station name and address, and a horizontal strip of photos. initView takes the order from
 * the fragment arguments and wires the adapter so that a tap opens the photo in a preview dialog
 * with a single confirm button. It then builds that dialog and calls refreshViews to fill every
 * view from the order. The photos come from a semicolon-separated string on the order rather than
 * from uploads, and every presenter callback here has an empty body.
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

/**
 * 工单详情-页面-加油信息
 */
public class OrderRefuelInfoFragment extends OrderCommonFragment{


    /**
     * These fields are filled by the binding class from the inflated layout and read in
     * refreshViews.
     */
    @BindView(R2.id.tv_oil_number)
    TextView tvOilNumber;
    @BindView(R2.id.tv_oil_value_before)
    TextView tvOilValueBefore;
    /**
     * Bound to the et_oil_value_total id but used here only for display through the TextView type.
     */
    @BindView(R2.id.et_oil_value_total)
    TextView tvOilValueTotal;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_site_name)
    TextView tvSiteName;
    @BindView(R2.id.tv_handle_location_name)
    TextView tvHandleLocationName;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;
    /**
     * Holds only type-0 entries built from the order, with no placeholder, so the strip offers no
     * way to add photos.
     */
    List<ImageEntity> images = new ArrayList<>();
    ImageAdapter imageAdapter;


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_refuel_info, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Switches the load-state container straight to success, since all data arrives with the
        // arguments.
        loadService.showCallback(SuccessCallback.class);

        // Required, because refreshViews dereferences workOrder and its fields without a null
        // check.
        workOrder = (WorkOrderVo)getArguments().getSerializable("INTENT_STR_ORDER_VO");

        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(images);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity imageEntity) {

                // Preview only: the dialog is put into its submit-only mode with a confirm label,
                // and no retake or delete listener is set.
                imageDialog.loadImage(imageEntity);
                imageDialog.showSubmitOnly();
                imageDialog.setSubmitText("确定");
                imageDialog.show();
            }

            // The delete action has no effect on this read-only screen.
            @Override
            public void onDeleteClick(int position, ImageEntity imageEntity) {

            }
        });

        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        // The dialog is used only from the click callback, so creating it after the adapter is
        // wired is enough.
        initDialogs();

        refreshViews();

    }

    private void initDialogs() {
        imageDialog = new CommonImageDialog(getContext());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void reloadData(View v) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    @Override
    protected void refreshViews() {
        // Text fields fall back to a no-data label when empty. The fuel amounts always get an "L"
        // suffix and the price always gets a yuan suffix.
        tvOilNumber.setText(TextUtils.isEmpty(workOrder.gasNum) ? "没有数据" : workOrder.gasNum);
        tvOilValueBefore.setText(workOrder.startGas + "L");
        tvOilValueTotal.setText(workOrder.totalGas + "L");
        tvPrice.setText(workOrder.totalGasPrice + "元");
        tvSiteName.setText(TextUtils.isEmpty(workOrder.gasName) ? "没有数据" : workOrder.gasName);
        tvHandleLocationName.setText(TextUtils.isEmpty(workOrder.gasAddress) ? "没有数据" : workOrder.gasAddress);

        // Rebuilt from scratch on each call, so repeated refreshes do not duplicate photos.
        images.clear();
        if (!TextUtils.isEmpty(workOrder.gasPics)){
            // Java's split drops trailing empty pieces, so "a.jpg;b.jpg;" yields two pieces. The
            // ObjectUtils.a check then decides which pieces become type-0 images.
            String [] picList = workOrder.gasPics.split(";");
            for (String pic : picList){
                if (!ObjectUtils.a(pic)){
                    ImageEntity entity = new ImageEntity(0, pic);
                    images.add(entity);
                }
            }
            // The adapter is updated only when the order carries a non-empty photo string.
            imageAdapter.setImages(images);
            imageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showElectricData(StationElectricDataVo vo, boolean isLoadMore) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showUploadedImage(int type, ImageEntity image) {

    }


    @Override
    public void setImageUploading(boolean isUploading) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setGasUpdating(boolean isUpdating) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setCheckingUpdating(boolean isUpdating) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setFixUpdating(boolean isUpdating) {

    }

    @Override
    public void setCleanUpdating(boolean isUpdating) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setSearching(boolean isSearching) {

    }

    @Override
    public void showLocation(AMapLocation location) {

    }


    @Override
    public void showStationGasList(List<StationGasVo> list, boolean isLoadMore) {

    }
    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> list, boolean isLoadMore) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setOperatorLoading(boolean isLoading) {

    }

    @Override
    public void showDealerList(List<DealerVo> list, boolean isLoadMore) {

    }
    @Override
    public void setDistributing(boolean isDistributing) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setCommandRunning(boolean isRunning) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setFinishing(boolean isFinishing) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setReturning(boolean isReturning) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean isFinishing) {

    }




    @Override
    public void showWorkOrderDetail(WorkOrderVo vo, boolean isReturning) {

    }
    @Override
    public void showVehicleInfo(VehicleVo vo, boolean isReturning) {

    }

    @Override
    public void showSuccessMessage(String message) {


    }

    @Override
    public void showWarningMessage(String message) {

    }


    @Override
    public void setData(@Nullable Object o) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

}
