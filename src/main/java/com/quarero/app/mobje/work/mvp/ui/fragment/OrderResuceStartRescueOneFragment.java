/*
 * Lets the user complete the first rescue step of a work order: write a short rescue description,
 * attach up to six after-rescue photos, and submit. The images list starts as a single type -1
 * placeholder that acts as the add tile; new photos are inserted before it, and pendingCount
 * records which position a retake or delete refers to. Photo picking goes through mPresenter, and
 * uploaded results come back through showUploadedImage. Submitting checks the text and photos,
 * asks for confirmation in a separate dialog, then calls updateWorkOrderRescue, and setFixUpdating
 * leaves the screen afterwards.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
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
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderResuceStartRescueOneFragment extends OrderCommonFragment {

    @BindView(R2.id.tv_rescue_type)
    TextView tvRescueType;

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;

    ImageAdapter imageAdapter;

    /**
     * Adapter's backing list; the last entry is meant to be the type -1 add tile, so the number of
     * photos is size minus one.
     */
    List<ImageEntity> images = new ArrayList<>();

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_rescue_start_rescue_one, container, false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadService.showCallback(SuccessCallback.class);
        // Requires a WorkOrderVo under this argument key; workOrder feeds both refreshViews and
        // the fields sent on submit.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        images.clear();
        // Seeds the list with the add tile (type -1, no URL); showUploadedImage inserts new photos
        // in front of it so it stays last.
        images.add(new ImageEntity(-1, null));
        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(images);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity image) {
                // A type -1 tap means add. Size 7 is the add tile plus six photos, so at that size
                // a seventh photo is refused, matching the six-photo message.
                if (-1 == image.getType()) {
                    if (images.size() >= 7) {
                        showMessage("最多上传6张图片");
                        return;
                    }
                    mPresenter.showPhotoSheet(getActivity());
                } else {
                    // 显示图片
                    imageDialog.loadImage(image);
                    imageDialog.show();
                    // The listener is attached again on every tap, so its callbacks capture the
                    // position of the photo tapped this time.
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity image) {
                            imageDialog.dismiss();
                            // Remembers the slot to replace; a later showUploadedImage with a type
                            // other than 2004 swaps the photo at this index.
                            pendingCount = position;
                            mPresenter.showPhotoSheetForResult(2005, getActivity());
                        }

                        @Override
                        public void onDelete(ImageEntity image) {
                            imageDialog.dismiss();
                            // Removes the photo directly by position, without the confirmation
                            // dialog used by onDeleteClick.
                            images.remove(position);
                            imageAdapter.setImages(images);
                            ToastUtils.a("删除图片成功");
                        }

                        @Override
                        public void onSubmit(ImageEntity image) {

                        }
                    });
                }

            }

            @Override
            public void onDeleteClick(int position, ImageEntity image) {
                // Deletion from the list's own delete control is deferred: the index is stored,
                // and the confirm dialog's second button later calls deleteSelectedImage; the
                // isShowing check keeps a repeat tap from showing it again.
                pendingCount = position;
                if (!materialDialog.isShowing()) {
                    materialDialog.show();
                }
            }
        });
        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        initDialogs();
        refreshViews();
    }

    private void initDialogs() {
        // Both dialogs are created after the adapter listener is set, which works because a tap
        // can only reach them later.
        imageDialog = new CommonImageDialog(getContext());
        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        // Touching outside cannot close the dialog, so the user must pick one of its two buttons.
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog
                .setContent("确认删除图片吗")
                .setButtonTexts("取消", "确定");
        // The first button (取消) only closes the dialog; the second (确定) deletes the image at
        // pendingCount.
        materialDialog.setOnButtonClickListeners(this::dismissWarningDialog, this::deleteSelectedImage);
    }

    private void dismissWarningDialog() {
        materialDialog.dismiss();
    }

    private void deleteSelectedImage() {
        // Removes by index pendingCount, which onDeleteClick set just before showing this dialog.
        images.remove(pendingCount);
        imageAdapter.setImages(images);
        ToastUtils.a("删除图片成功");
        materialDialog.dismiss();
    }

    /**
     * The submit dialog is created once and reused; its button listeners are replaced on each
     * call, so confirming submits the photos list built for this call.
     */
    private void showSubmitConfirm(String message, List<String> photos) {
        if (null == dialog) {
            dialog = new MaterialDialog(getContext());
        }
        dialog.setTitle("温馨提示");
        dialog.setContent(message)
                .setButtonTexts("取消", "确定")
                .show();
        dialog.setOnButtonClickListeners(this::dismissSubmitConfirm,
                () -> submitRescueInfo(photos));
    }

    /**
     * Confirmation dialog for submitting, kept apart from materialDialog, which confirms
     * deletions.
     */
    MaterialDialog dialog;

    private void dismissSubmitConfirm() {
        dialog.dismiss();
    }

    private void submitRescueInfo(List photos) {
        dialog.dismiss();
        // Sends the order id, rescue type and rescue item from the loaded order, the typed
        // description, and the online photo URLs collected in onViewClicked.
        mPresenter.updateWorkOrderRescue(workOrder.id, workOrder.saveType, workOrder.saveItem, etContent.getText().toString(), photos);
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

        // Only the rescue item is shown here; the description box and photo row start empty.
        tvRescueType.setText(TextUtils.isEmpty(workOrder.saveItem)?"没有数据":workOrder.saveItem);
    }

    @OnClick({R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (R.id.btn_submit == id) {
            String content = etContent.getText().toString();
            // TextUtils.isEmpty rejects only an empty string, so a description made only of spaces
            // passes this check.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.a("请填写救援信息简述");
                return;
            }
            // A size of 1 or less means only the add tile is present, i.e. no photo has been added
            // yet.
            if (null == images || 1 >= images.size()) {
                ToastUtils.a("请上传救援后照片");
                return;
            }
            List<String> photos = new ArrayList<>();
            for (ImageEntity each : images) {
                // Only entries of type 0 with a non-empty online URL are sent, so the type -1 add
                // tile is left out; e.g. [photoA, photoB, add tile] yields two URLs.
                if (each.getType() == 0 && !TextUtils.isEmpty(each.getOnlineUrl())) {
                    photos.add(each.getOnlineUrl());
                }
            }
            showSubmitConfirm("请仔细核查您填写的信息，提交之后将不能修改", photos);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2002 and 2003 are passed on to the presenter; results with any other
        // code stop here.
        if (2002 == requestCode || 2003 == requestCode) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setFixUpdating(boolean updating) {
        // Ignores the updating flag: every call reports success and leaves this step.
        ToastUtils.a("救援信息上传成功");

        // Without a target fragment the whole activity finishes; with one, this fragment is popped
        // and the target gets RESULT_OK with its request code and no data.
        if (null == getTargetFragment()) {
            getActivity().finish();
        } else {
            requireFragmentManager().popBackStack();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMessage) {
        ToastUtils.a(errorMessage.getErrmsg());
    }

    @Override
    public void showUploadedImage(int type, ImageEntity uploadedImage) {
        // Type 2004 means a photo added from the add tile: inserting at size - 1 keeps the
        // placeholder last, e.g. [A, add tile] becomes [A, B, add tile].
        if (2004 == type) {
            // 点击了加号
            images.add(images.size() - 1, uploadedImage);
        } else {
            // 修改了图片
            images.add(pendingCount, uploadedImage);
            // Any other type replaces the photo at pendingCount by inserting and then removing the
            // shifted old entry, e.g. [A, B, add tile] with pendingCount 1 becomes [A, C, B, add
            // tile], then [A, C, add tile].
            images.remove(pendingCount + 1);
        }
        imageAdapter.setImages(images);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.a(message);
    }

    /**
     * This and the later overrides without code have empty bodies, so calls to them change nothing
     * on this screen.
     */
    @Override
    public void setImageUploading(boolean refreshing) {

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
