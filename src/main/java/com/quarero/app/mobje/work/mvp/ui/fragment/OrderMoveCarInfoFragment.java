/*
 * Shows the move-car photos of a work order for viewing only. The before-move and after-move
 * pictures are read from the order passed in the fragment arguments and shown in two horizontal
 * lists, and tapping a photo opens it in a dialog. initView reads the order, builds one adapter
 * per list, creates the image dialog and then calls refreshViews. refreshViews rebuilds both lists
 * from the order's semicolon-separated picture strings. The two image lists are shared with their
 * adapters and refilled on each refresh, and the many view callbacks the parent requires are left
 * empty, so they do not change this screen.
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

public class OrderMoveCarInfoFragment extends OrderCommonFragment {


    @BindView(R2.id.rv_before_pic)
    RecyclerView rvBeforePic;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;

    /**
     * Backing lists for the two adapters. They are handed over in initView, and refreshViews
     * clears them, refills them in place and hands them over again.
     */
    List<ImageEntity> beforeImages = new ArrayList<>();
    List<ImageEntity> afterImages = new ArrayList<>();
    /**
     * Created in initView and used by refreshViews, so refreshViews must not run before initView.
     */
    ImageAdapter beforeAdapter;
    ImageAdapter afterAdapter;

    public OrderMoveCarInfoFragment() {
    }


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mobje_work_fragment_order_move_car_info, container, false);
        return rootView;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Switches the load-state container straight to its success state, since nothing is
        // fetched here before the content is shown.
        loadService.showCallback(SuccessCallback.class);

        // The order must arrive under the key INTENT_STR_ORDER_VO. Without arguments,
        // getArguments() returns null and this line throws, and refreshViews later reads workOrder
        // fields with no null check.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");

        beforeAdapter = new ImageAdapter(getContext());
        beforeAdapter.setImages(beforeImages);
        // Tapping a photo in this list only previews it in the shared dialog with a single submit
        // button labelled with the confirm text. The delete callback does nothing.
        beforeAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity imageEntity) {
                imageDialog.loadImage(imageEntity);
                imageDialog.showSubmitOnly();
                imageDialog.setSubmitText("确定");
                imageDialog.show();
            }

            @Override
            public void onDeleteClick(int position, ImageEntity imageEntity) {

            }
        });
        // A horizontal, non-reversed layout keeps the photos in one sideways-scrolling row in
        // string order.
        rvBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBeforePic.setAdapter(beforeAdapter);

        afterAdapter = new ImageAdapter(getContext());
        afterAdapter.setImages(afterImages);
        // Same preview-only behaviour as the before list, using the same single dialog instance.
        afterAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity imageEntity) {
                imageDialog.loadImage(imageEntity);
                imageDialog.showSubmitOnly();
                imageDialog.setSubmitText("确定");
                imageDialog.show();
            }

            @Override
            public void onDeleteClick(int position, ImageEntity imageEntity) {

            }
        });
        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(afterAdapter);

        // imageDialog must exist before any photo is tapped, because both click handlers use it
        // directly. refreshViews comes last because it needs both adapters.
        initDialog();
        refreshViews();

    }

    private void initDialog() {
        imageDialog = new CommonImageDialog(getContext());
    }

    /**
     * Only defers to the parent and saves no list or order state. The photos are rebuilt from the
     * arguments when initView runs again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Splits each picture string on ';' and turns every piece that fails the ObjectUtils.a check
     * into an entity of type 0. For example "a.jpg;b.jpg" gives two entries. A trailing ';' adds
     * no piece because String.split drops trailing empty strings.
     */
    @Override
    protected void refreshViews() {
        // Clearing first keeps a repeated refresh from showing the same photos twice.
        beforeImages.clear();
        if (!TextUtils.isEmpty(workOrder.startMovePics)) {
            String[] startPics = workOrder.startMovePics.split(";");
            for (String startPic : startPics) {
                if (!ObjectUtils.a(startPic)) {
                    // Every entry on this screen is a photo. No picker placeholder is added, so
                    // there is no add tile.
                    ImageEntity entity = new ImageEntity(0, startPic);
                    beforeImages.add(entity);
                }
            }
            // The list is handed back and notifyDataSetChanged is called so the RecyclerView
            // redraws with the new entries.
            beforeAdapter.setImages(beforeImages);
            beforeAdapter.notifyDataSetChanged();
        }

        afterImages.clear();
        if (!TextUtils.isEmpty(workOrder.endMovePics)) {
            String[] endPics = workOrder.endMovePics.split(";");
            for (String endPic : endPics) {
                if (!ObjectUtils.a(endPic)) {
                    ImageEntity entity = new ImageEntity(0, endPic);
                    afterImages.add(entity);
                }
            }
            afterAdapter.setImages(afterImages);
            afterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This screen uploads nothing. This and the following parent callbacks are no-ops here, so
     * presenter results and progress flags leave the view unchanged.
     */
    @Override
    public void showUploadedImage(int requestCode, ImageEntity entity) {

    }

    @Override
    protected void reloadData(View view) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage error) {

    }

    /**
     * The view keeps showing the order from the arguments. A fresh order delivered here is not
     * drawn.
     */
    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrderVo, boolean isFinishedAll) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean isFinishedAll) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> gasVoList, boolean isFinishedAll) {

    }

    @Override
    public void setGasUpdating(boolean visibility) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setFixUpdating(boolean visibility) {

    }

    @Override
    public void setCleanUpdating(boolean visibility) {

    }

    @Override
    public void setCheckingUpdating(boolean visibility) {

    }

    @Override
    public void setSearching(boolean visibility) {

    }

    @Override
    public void showMessage(@NonNull String msg) {

    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setReturning(boolean visibility) {

    }

    @Override
    public void setFinishing(boolean isMove) {

    }

    @Override
    public void setDistributing(boolean visibility) {

    }

    @Override
    public void setCommandRunning(boolean visibility) {

    }

    @Override
    public void setOperatorLoading(boolean visibility) {

    }

    @Override
    public void setImageUploading(boolean visibility) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void showElectricData(StationElectricDataVo data, boolean flag) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> list, boolean focus) {

    }

    @Override
    public void showWarningMessage(String msg) {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealerVoList, boolean focus) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean focus) {

    }
}
