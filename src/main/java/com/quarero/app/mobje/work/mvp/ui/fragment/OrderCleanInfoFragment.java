/*
 * Shows a cleaning work order read-only. initData takes the WorkOrderVo passed in the arguments,
 * sets up two horizontal picture lists for before and after cleaning, creates the viewer dialog,
 * then calls refreshViews. refreshViews writes the clean type and handling location, and shows the
 * site row only for CleanType.SITE. It also splits the ';'-joined startCleanPics and endCleanPics
 * strings into ImageEntity lists for the two adapters. A tap on any picture opens it in the viewer
 * with a single confirm button, and every other view callback here does nothing.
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
 * 工单-清洁信息展示
 */
public class OrderCleanInfoFragment extends OrderCommonFragment {

    /**
     * Filled by refreshViews with the value text of workOrder.cleanType.
     */
    @BindView(R2.id.tv_clean_type)
    TextView tvCleanType;
    /**
     * Wraps the site name; VISIBLE only for CleanType.SITE and GONE for every other type, so it
     * takes no space then.
     */
    @BindView(R2.id.layout_site)
    View layoutSite;
    @BindView(R2.id.tv_site_name)
    TextView tvSiteName;
    @BindView(R2.id.tv_handle_location_name)
    TextView tvHandleLocationName;
    /**
     * Both picture lists scroll horizontally and use their own ImageAdapter.
     */
    @BindView(R2.id.rv_before_pic)
    RecyclerView rvBeforePic;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;

    /**
     * Backing list for the before-cleaning adapter. refreshViews clears it and refills it from
     * startCleanPics, then passes it to the adapter again.
     */
    List<ImageEntity> beforePics = new ArrayList<>();
    /**
     * Backing list for the after-cleaning adapter, rebuilt the same way from endCleanPics.
     */
    List<ImageEntity> afterPics = new ArrayList<>();
    ImageAdapter beforeAdapter;
    ImageAdapter afterAdapter;

    /**
     * Adds nothing to the superclass; the picture lists are not saved and are rebuilt from
     * workOrder by refreshViews.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mobje_work_fragment_order_clean_info, container, false);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Moves the load-state wrapper straight to success, because this screen shows the order it
        // was given rather than loading one.
        loadService.showCallback(SuccessCallback.class);
        // The caller must put the order under this key. refreshViews reads workOrder and its
        // fields without a null check.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");

        beforeAdapter = new ImageAdapter(getContext());
        beforeAdapter.setImages(beforePics);
        // The before list only views pictures: a tap opens the image with just a '确定' button, and
        // delete clicks are ignored.
        beforeAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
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
        rvBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBeforePic.setAdapter(beforeAdapter);
        afterAdapter = new ImageAdapter(getContext());
        afterAdapter.setImages(afterPics);
        // Same read-only behaviour as the before list, for the after-cleaning pictures.
        afterAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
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
        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(afterAdapter);

        // Each listener reads imageDialog only when a picture is tapped, so creating it after the
        // adapters is enough.
        initDialog();
        refreshViews();
    }

    private void initDialog() {
        // One dialog serves both picture lists; it needs the fragment's context, so it is built
        // from initData.
        imageDialog = new CommonImageDialog(getContext());
    }

    /**
     * Rebuilds every field and both picture lists from workOrder, and can be called again after
     * the order changes.
     */
    @Override
    protected void refreshViews() {
        tvCleanType.setText(workOrder.cleanType.getValue());
        if (WorkOrderVo.CleanType.SITE == workOrder.cleanType) {
            layoutSite.setVisibility(View.VISIBLE);
            // Falls back to the text '没有数据' when cleanName is null or empty.
            tvSiteName.setText(TextUtils.isEmpty(workOrder.cleanName) ? "没有数据" : workOrder.cleanName);
        } else {
            layoutSite.setVisibility(View.GONE);
        }
        tvHandleLocationName.setText(TextUtils.isEmpty(workOrder.cleanPosition) ? "没有数据" : workOrder.cleanPosition);

        // Clearing first keeps a second refresh from appending duplicates. If startCleanPics is
        // empty, the list stays cleared and setImages is not called again here.
        beforePics.clear();
        if (!TextUtils.isEmpty(workOrder.startCleanPics)) {
            // Example: "a.jpg;b.jpg" gives two entries of type 0, one for each path, in the same
            // order.
            String[] startPics = workOrder.startCleanPics.split(";");
            for (String sp : startPics) {
                // A piece for which ObjectUtils.a returns true gets no picture entry.
                if (ObjectUtils.a(sp)) {
                    continue;
                }
                // Type 0 marks a real photo; the upload step uses type -1 for its add tile.
                ImageEntity one = new ImageEntity(0, sp);
                beforePics.add(one);
            }
            beforeAdapter.setImages(beforePics);
        }
        afterPics.clear();
        // Same parsing for the after-cleaning pictures, from endCleanPics.
        if (!TextUtils.isEmpty(workOrder.endCleanPics)) {
            String[] endPics = workOrder.endCleanPics.split(";");
            for (String ep : endPics) {
                if (ObjectUtils.a(ep)) {
                    continue;
                }
                ImageEntity one = new ImageEntity(0, ep);
                afterPics.add(one);
            }
            afterAdapter.setImages(afterPics);
        }
    }

    /**
     * Left empty: a retry from the load-state view changes nothing on this screen.
     */
    @Override
    protected void reloadData(View view) {
    }

    /**
     * Left empty, like the other view callbacks below; none of this class's own code calls the
     * presenter.
     */
    @Override
    public void showLocation(AMapLocation aMapLocation) {
    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean async) {
    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleInfo, boolean async) {
    }

    @Override
    public void showDealerList(List<DealerVo> data, boolean async) {
    }

    @Override
    public void setGasUpdating(boolean visible) {
    }

    @Override
    public void setFixUpdating(boolean enabled) {
    }

    @Override
    public void setCleanUpdating(boolean enabled) {
    }

    @Override
    public void setCheckingUpdating(boolean visible) {
    }

    @Override
    public void setSearching(boolean visible) {
    }

    @Override
    public void setReturning(boolean inProgress) {
    }

    @Override
    public void showSuccessMessage(String info) {
    }

    @Override
    public void showWarningMessage(String error) {
    }

    @Override
    public void showElectricData(StationElectricDataVo data, boolean async) {
    }

    @Override
    public void showStationGasList(List<StationGasVo> data, boolean async) {
    }

    @Override
    public void showStationWashList(List<StationWashVo> data, boolean async) {
    }

    @Override
    public void setFinishing(boolean last) {
    }

    @Override
    public void showUploadedImage(int flag, ImageEntity image) {
    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean needInputAlarm) {
    }

    @Override
    public void setDistributing(boolean enabled) {
    }

    @Override
    public void setCommandRunning(boolean visible) {
    }

    @Override
    public void setOperatorLoading(boolean editable) {
    }

    @Override
    public void setImageUploading(boolean uploading) {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * Messages are dropped here, whereas the upload step passes them to ToastUtils.a.
     */
    @Override
    public void showMessage(@NonNull String msg) {
    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    /**
     * Left empty, so a clean-update error shows nothing on this read-only screen.
     */
    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    /**
     * Last of the error callbacks; each one is left empty in this fragment.
     */
    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }
}
