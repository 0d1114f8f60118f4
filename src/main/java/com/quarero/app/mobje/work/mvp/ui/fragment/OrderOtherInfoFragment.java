/*
 * Read-only view of a work order's other information. initData reads the WorkOrderVo from the
 * arguments and sets up a horizontal picture list and the image viewer, then refreshViews fills in
 * the content type, the remark and the pictures. Pictures come from workOrder.otherPics, split on
 * semicolons into type-0 entries, and tapping one opens the viewer with a single button. Nothing
 * is uploaded, deleted or submitted here, and every view callback overridden after reloadData has
 * an empty body.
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
 * 其他信息
 */
public class OrderOtherInfoFragment extends OrderCommonFragment {

    @BindView(R.id.tv_content_type)
    TextView tvContentType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_after_pic)
    RecyclerView rvAfterPic;

    ImageAdapter imageAdapter;
    /**
     * Refilled by refreshViews from otherPics. There is no placeholder entry here, so adapter
     * positions map straight to pictures.
     */
    List<ImageEntity> images = new ArrayList<>();

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobje_work_fragment_order_other_info, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Shows the content state at once, since the order comes entirely from the arguments.
        loadService.showCallback(SuccessCallback.class);
        // Must be set before refreshViews, which dereferences workOrder; if the arguments are
        // missing, getArguments() returns null and this line throws.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");

        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(images);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity image) {
                // 查看大图
                imageDialog.loadImage(image);
                // Reduces the viewer to a single button labelled by the text set below; no
                // listener is attached to it here.
                imageDialog.showSubmitOnly();
                imageDialog.setSubmitText("\u786e\u5b9a");
                imageDialog.show();
            }

            // Left empty, so pictures cannot be removed on this screen.
            @Override
            public void onDeleteClick(int position, ImageEntity image) {

            }
        });

        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        // Order matters: imageAdapter and workOrder are both set before refreshViews uses them.
        initDialogs();
        refreshViews();
    }

    @Override
    protected void refreshViews() {
        // 内容类型
        tvContentType.setText(TextUtils.isEmpty(workOrder.content) ? "\u6ca1\u6709\u6570\u636e" : workOrder.content);
        // A null or empty remark shows "--", while the content type above falls back to a fixed
        // message instead.
        tvContent.setText(TextUtils.isEmpty(workOrder.otherRmk) ? "--" : workOrder.otherRmk);

        // Cleared first so that repeated calls do not duplicate pictures.
        images.clear();
        if (!TextUtils.isEmpty(workOrder.otherPics)) {
            // Java's split drops trailing empty segments, so "a.jpg;b.jpg;" yields two entries;
            // segments for which ObjectUtils.a returns true are skipped.
            for (String imageUrl : workOrder.otherPics.split(";")) {
                if (!ObjectUtils.a(imageUrl)) {
                    ImageEntity image = new ImageEntity(0, imageUrl);
                    images.add(image);
                }
            }
            // The adapter is re-set and notified only inside this branch, that is, when otherPics
            // is non-empty.
            imageAdapter.setImages(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 初始化提示框
     */
    private void initDialogs() {
        // Only the viewer is created, since this screen has no delete confirmation.
        imageDialog = new CommonImageDialog(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void reloadData(View view) {

    }

    /**
     * Every callback from here to the end of the class has an empty body, including showMessage,
     * so presenter messages are not shown on this screen.
     */
    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean from) {

    }

    @Override
    public void setFixUpdating(boolean from) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean from) {

    }

    @Override
    public void showUploadedImage(int requestCode, ImageEntity image) {

    }

    @Override
    public void showMessage(@NonNull String text) {

    }

    @Override
    public void showLocation(AMapLocation location) {}

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showElectricData(StationElectricDataVo data, boolean from) {}

    @Override
    public void showVehicleInfo(VehicleVo vehicle, boolean from) {}

    @Override
    public void setData(@Nullable Object data) {}

    @Override
    public void showStationGasList(List<StationGasVo> stations, boolean from) {}

    @Override
    public void setOperatorLoading(boolean from) {}

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showSuccessMessage(String text) {}

    @Override
    public void showStationWashList(List<StationWashVo> stations, boolean from) {}

    @Override
    public void setCheckingUpdating(boolean from) {}

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showWarningMessage(String text) {}

    @Override
    public void showDealerList(List<DealerVo> dealers, boolean from) {}

    @Override
    public void setSearching(boolean from) {}

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void setReturning(boolean from) {}

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void setGasUpdating(boolean from) {}

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void setCleanUpdating(boolean from) {}

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void setDistributing(boolean from) {}

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void setFinishing(boolean from) {}

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void setCommandRunning(boolean from) {}

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void setImageUploading(boolean from) {}

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage message) {}
}
