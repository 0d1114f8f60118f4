/*
 * Shows a read-only summary of a work order's rescue details: the rescue item, the rescue remark
 * and the after-rescue photos. initData reads the WorkOrderVo from the fragment arguments, builds
 * a horizontal photo row backed by the shared images list, creates the image dialog, and then
 * calls refreshViews. refreshViews fills the two text views and rebuilds images from the order's
 * semicolon-separated savePics string. Tapping a photo opens it in the dialog with only its submit
 * button shown, and the delete callback does nothing. The remaining view callbacks required by the
 * base class have empty bodies.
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

public class OrderRescueInfoFragment extends OrderCommonFragment {

    @BindView(R2.id.tv_rescue_type)
    TextView tvRescueType;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;
    ImageAdapter imageAdapter;

    /**
     * Backing list handed to imageAdapter; refreshViews clears and refills it, so it holds only
     * photos parsed from the current order, each with type 0.
     */
    List<ImageEntity> images = new ArrayList<>();

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_rescue_info, container, false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Switches the load-state holder straight to its success state, because this screen
        // fetches nothing; all its content comes from the arguments.
        loadService.showCallback(SuccessCallback.class);
        // The arguments must carry a WorkOrderVo under this key; if it is absent, getSerializable
        // returns null and refreshViews throws when it reads saveItem.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(images);
        // Photos are view-only here: a tap opens the dialog in submit-only mode with the fixed
        // label 确定, and the delete callback is left empty.
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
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
        // Horizontal, non-reversed layout, so the photos form one row that scrolls sideways.
        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        // The adapter must exist before refreshViews runs, since refreshViews calls
        // imageAdapter.setImages; the dialog is assigned after the click listener is set, which
        // works because a tap can only arrive later.
        initImageDialog();
        refreshViews();
    }

    private void initImageDialog() {
        imageDialog = new CommonImageDialog(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void reloadData(View view) {

    }

    @Override
    protected void refreshViews() {

        // TextUtils.isEmpty covers both null and "", so either falls back to placeholder text:
        // 没有数据 for the item and -- for the remark.
        tvRescueType.setText(TextUtils.isEmpty(workOrder.saveItem) ? "没有数据" : workOrder.saveItem);
        tvContent.setText(TextUtils.isEmpty(workOrder.saveRmk) ? "--" : workOrder.saveRmk);
        // Clearing first makes refreshViews repeatable: calling it twice yields the same list
        // instead of duplicating every photo.
        images.clear();
        // 添加图片
        if (!TextUtils.isEmpty(workOrder.savePics)) {
            // String.split drops trailing empty pieces but keeps inner ones, e.g. "u1;;u2;" gives
            // u1, an empty string and u2, so the check below still sees the empty piece.
            String[] picUrls = workOrder.savePics.split(";");
            for (String each : picUrls) {
                // Any piece for which ObjectUtils.a returns true is skipped and never becomes an
                // image.
                if (ObjectUtils.a(each)) {
                    continue;
                }
                // Type 0 marks a real photo; the piece is stored as its URL exactly as split out.
                ImageEntity image = new ImageEntity(0, each);
                images.add(image);
            }
            // setImages is only reached when savePics is non-empty; with an empty savePics the
            // list is still cleared above, but the adapter receives no new setImages call.
            imageAdapter.setImages(images);
        }
    }

    /**
     * This and every later override in the class has an empty body, so calls to them change
     * nothing on this read-only screen.
     */
    @Override
    public void setImageUploading(boolean refreshing) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage errorMessage) {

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
    public void setGasUpdating(boolean updating) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setFixUpdating(boolean updating) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setCleanUpdating(boolean updating) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setCheckingUpdating(boolean updating) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setSearching(boolean searching) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setReturning(boolean returning) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showWarningMessage(String message) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setFinishing(boolean finishing) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setDistributing(boolean distributing) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setCommandRunning(boolean running) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void setOperatorLoading(boolean loading) {

    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void showUploadedImage(int type, ImageEntity uploadedImage) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricDataVo, boolean isNew) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean isNew) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo order, boolean running) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean running) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealerList, boolean canCommand) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> stationWashVos, boolean running) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> stationGasVos, boolean running) {

    }
}
