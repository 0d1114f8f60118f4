/*
 * Lets a worker record the result of an "other" work order. It shows the order's content type,
 * takes a written description and a horizontal strip of after-work photos, and submits them
 * through WorkDetailPresenter. The photo list starts as a single placeholder entry of type -1, and
 * new uploads are inserted in front of it. Tapping the placeholder opens the presenter's photo
 * sheet, and tapping a real photo opens a preview dialog with retake and delete. The shared
 * pendingCount records which position a retake or delete refers to, so it has to be set before the
 * matching dialog action or upload result arrives. Submitting checks the input, asks for
 * confirmation in a second dialog, then calls updateWorkOrderOther, and setReturning leaves the
 * screen.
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
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Most of the presenter view callbacks below are left empty; only the upload, other-order error,
 * message and setReturning callbacks act here.
 */
public class OrderOtherStartOtherOneFragment extends OrderCommonFragment{

    
    @BindView(R2.id.tv_content_type)
    TextView tvContentType;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;
    /**
     * Backing list for the photo strip. Positions from the adapter callbacks, pendingCount and
     * showUploadedImage all index into this list, placeholder included.
     */
    List<ImageEntity> images = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Created lazily on the first submit and reused for later submissions.
     */
    MaterialDialog submitDialog;




    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_other_start_other_one, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Switches the load-state container straight to its success state, since nothing is
        // fetched before the form is shown.
        loadService.showCallback(SuccessCallback.class);

        // The order must be passed in the arguments under this key, because refreshViews and
        // submitOrder dereference workOrder without a null check.
        workOrder = (WorkOrderVo)getArguments().getSerializable("INTENT_STR_ORDER_VO");

        // Clearing first keeps a repeated initView from adding a second placeholder.
        images.clear();
        // placeholder entry that opens the photo picker
        images.add(new ImageEntity(-1, null));
        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(images);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity imageEntity) {
                if (-1 == imageEntity.getType()){
                    // The count includes the placeholder, so 7 entries means 6 real photos, which
                    // matches the limit in the message. For example, 6 photos plus the placeholder
                    // makes 7, and the picker is refused.
                    if (images.size() >= 7){
                        showMessage("最多上传6张图片");
                        return;
                    }
                    ((WorkDetailPresenter)mPresenter).showPhotoSheet(getActivity());
                } else {
                    // Any other entry is a real photo. The listener is set again on every tap, so
                    // retake and delete act on the position of this tap.
                    imageDialog.loadImage(imageEntity);
                    imageDialog.show();
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity image) {
                            imageDialog.dismiss();
                            //retake
                            pendingCount = position;
                            ((WorkDetailPresenter)mPresenter).showPhotoSheetForResult(2005, getActivity());

                        }

                        @Override
                        public void onDelete(ImageEntity image) {
                            imageDialog.dismiss();
                            // Removes at once without the confirmation dialog that onDeleteClick
                            // uses, at the position captured when the preview was opened.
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
            public void onDeleteClick(int position, ImageEntity imageEntity) {

                // The confirm dialog's second listener calls deleteImage, which removes this
                // stored position.
                pendingCount = position;

                // The check keeps a second tap from showing a dialog that is already open.
                if (!materialDialog.isShowing()){
                    materialDialog.show();
                }

            }
        });

        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        // The dialogs are used only from click callbacks, so creating them after the adapter is
        // wired still has them ready before any tap.
        initDialogs();

        refreshViews();

    }

    private void initDialogs() {
        // Both dialogs go into inherited fields that the adapter callbacks above also read.
        imageDialog = new CommonImageDialog(getContext());
        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        ((MaterialDialog) materialDialog.setContent("确认删除图片吗"))
                .setButtonTexts("取消", "确定");
        // The first listener only dismisses the dialog, and the second removes the photo at
        // pendingCount.
        materialDialog.setOnButtonClickListeners(
                        () -> OrderOtherStartOtherOneFragment.this.hideDeleteDialog(),
                        OrderOtherStartOtherOneFragment.this::deleteImage
                );
    }

    private void hideDeleteDialog(){
        materialDialog.dismiss();
    }
    /**
     * Relies on pendingCount having been set by onDeleteClick. The updated list is then handed
     * back to the adapter.
     */
    private void deleteImage(){
        images.remove(pendingCount);
        imageAdapter.setImages(images);
        ToastUtils.a("删除图片成功");

        materialDialog.dismiss();

    }

    /**
     * The listeners are replaced on every call, so confirming submits the picList built for this
     * click, not one from an earlier attempt.
     */
    private void showSubmitConfirm(String message, List<String> picList){

        if (null == submitDialog){
            submitDialog = new MaterialDialog(getContext());
        }

        submitDialog.setTitle("温馨提示");
        submitDialog.setContent(message)
                .setButtonTexts("取消", "确定")
                .show();
        submitDialog.setOnButtonClickListeners(
                () -> OrderOtherStartOtherOneFragment.this.hideSubmitConfirm(),
                () -> OrderOtherStartOtherOneFragment.this.submitOrder(picList)
        );
    }
    private void hideSubmitConfirm(){
        submitDialog.dismiss();

    }
    /**
     * Sends workOrder's id, contentId and content together with the typed description and the
     * collected photo URLs.
     */
    private void submitOrder(List picList){
        submitDialog.dismiss();
        ((WorkDetailPresenter)mPresenter).updateWorkOrderOther(workOrder.id,workOrder.contentId,workOrder.content,etContent.getText().toString(),picList);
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
        // Falls back to a no-data label when the order has no content text.
        tvContentType.setText(TextUtils.isEmpty(workOrder.content) ? "没有数据" : workOrder.content);
    }

    @OnClick({R2.id.btn_submit})
    public void onViewClicked(View view) {
        // Only the submit button is bound to this handler by the binding class.
        int i = view.getId();
        if (R.id.btn_submit == i){
            if (TextUtils.isEmpty(etContent.getText().toString())){
                ToastUtils.a("请填写描述");
                return;
            }

            // One or fewer entries means only the placeholder is present. For example,
            // [placeholder] is rejected and [photo, placeholder] passes. The message embeds the
            // order's content type.
            if (null == images || 1 >= images.size()){
                ToastUtils.a("请上传" + workOrder.content + "后照片");
                return;
            }

            // Collects only type-0 entries that have a non-empty online URL, so the -1 placeholder
            // and entries without a URL are left out.
            List<String> picList = new ArrayList<>();
            for (ImageEntity entity : images){
                if (0 == entity.getType() && !TextUtils.isEmpty(entity.getOnlineUrl())){
                    picList.add(entity.getOnlineUrl());
                }
            }

            // Nothing is sent yet; the request goes out only from the confirm button of this
            // dialog.
            showSubmitConfirm("请仔细核查您填写的信息，提交之后将不能修改", picList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 2002 and 2003 are forwarded to the presenter. Any other code gets
        // just the superclass handling.
        if (2002 == requestCode || 2003 == requestCode){
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }



    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {
        // Passes the server's error text to ToastUtils.a.
        ToastUtils.a(errorMessage.getErrmsg());
    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showUploadedImage(int type, ImageEntity image) {
        // Type 2004 adds a new photo just before the last entry; any other type replaces the photo
        // at pendingCount.
        if (2004 == type){
            // new image goes before the trailing placeholder
            images.add(images.size() - 1, image);
        } else {
            // Inserting and then removing the next index replaces the photo in place. For example,
            // [A, B, P] with pendingCount 1 becomes [A, X, B, P] after the insert, and removing
            // index 2 drops B, leaving [A, X, P].
            images.add(pendingCount, image);
            images.remove(pendingCount + 1);
        }
        imageAdapter.setImages(images);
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
    public void showElectricData(StationElectricDataVo vo, boolean isLoadMore) {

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
        // Passes the success text to ToastUtils.a and then leaves this screen.
        ToastUtils.a("工单信息上传成功");
        // With no target fragment the hosting activity is finished. Otherwise this fragment is
        // popped, and the target receives RESULT_OK with its request code and no data.
        if (null == getTargetFragment()){
            getActivity().finish();
        } else {
            requireFragmentManager().popBackStack();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }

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
        // Also reached from the image-limit check in onImageClick.
        ToastUtils.a(message);
    }

}
