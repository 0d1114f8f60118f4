/*
 * Lets the user collect up to six before-move photos for a move-car order and submit them as the
 * first step of the move. The photo list ends with a placeholder entry of type -1 whose tap opens
 * the photo picker. Uploaded photos are inserted before the placeholder, replaced in place on
 * retake, or removed after a confirm dialog, with pendingCount holding the index being retaken or
 * deleted. Submitting sends the online addresses of the type-0 entries via updateWorkOrderMoveCar.
 * setCheckingUpdating then pushes the second step with this fragment as its target. When that step
 * returns RESULT_OK for request 10000, this fragment forwards the result to its own target and
 * pops itself.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class OrderMoveCarStartMoveOneFragment extends OrderCommonFragment {


    @BindView(R2.id.rv_before_pic)
    RecyclerView rvBeforePic;
    @BindView(R2.id.tv_move_type)
    TextView tvMoveType;

    /**
     * Photos in display order with the picker placeholder last. The list is shared with
     * beforeAdapter and indexed by pendingCount.
     */
    List<ImageEntity> beforeImages = new ArrayList<>();
    ImageAdapter beforeAdapter;

    public OrderMoveCarStartMoveOneFragment() {
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mobje_work_fragment_order_move_car_start_move_one, container, false);
        return rootView;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadService.showCallback(SuccessCallback.class);

        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");

        // Cleared first so a repeated initView leaves neither old photos nor a second placeholder.
        beforeImages.clear();

        // placeholder entry that opens the photo picker
        beforeImages.add(new ImageEntity(-1, null));

        beforeAdapter = new ImageAdapter(getContext());
        beforeAdapter.setImages(beforeImages);
        beforeAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity imageEntity) {
                if (-1 == imageEntity.getType()) {
                    // A size of 7 means six photos plus the placeholder, the cap named in the
                    // message. For example, with five photos the size is 6 and the picker opens.
                    if (beforeImages.size() >= 7) {
                        showMessage("最多上传6张图片");
                    } else {
                        c.showPhotoSheet(getActivity());
                    }
                } else {
                    imageDialog.loadImage(imageEntity);
                    imageDialog.show();
                    // The listener is set again on each tap so it captures the tapped position for
                    // retake and delete.
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onSubmit(ImageEntity entity) {
                        }

                        @Override
                        public void onRetake(ImageEntity entity) {
                            imageDialog.dismiss();
                            // Storing the index lets showUploadedImage swap the retaken photo into
                            // the same slot, because the result does not arrive under request code
                            // 2004.
                            pendingCount = position;
                            c.showPhotoSheetForResult(2005, getActivity());
                        }

                        @Override
                        public void onDelete(ImageEntity entity) {
                            imageDialog.dismiss();
                            // Removes by the position captured when the dialog opened, without the
                            // confirmation that the delete icon asks for.
                            beforeImages.remove(position);
                            beforeAdapter.setImages(beforeImages);
                            ToastUtils.a("删除图片成功");
                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, ImageEntity imageEntity) {
                // The index waits in pendingCount until the user confirms and deleteImage runs.
                pendingCount = position;
                // The check keeps a quick second tap from calling show on a dialog that is already
                // visible.
                if (!materialDialog.isShowing()) {
                    materialDialog.show();
                }
            }
        });
        rvBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBeforePic.setAdapter(beforeAdapter);


        initDialogs();
        refreshViews();
    }

    private void initDialogs() {
        imageDialog = new CommonImageDialog(getContext());

        // The listener array order must match the button texts. The first button only dismisses
        // the dialog, and the second runs deleteImage.
        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        ((MaterialDialog) materialDialog
                .setContent("确认删除图片吗"))
                .setButtonTexts(new String[]{"取消", "确定"});
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                this::dismissDialog,
                this::deleteImage,
        });
    }

    private void dismissDialog() {
        materialDialog.dismiss();
    }

    /**
     * Removes the entry at pendingCount, so onDeleteClick must have set that index just before.
     * The dialog is dismissed only after the list is updated.
     */
    private void deleteImage() {
        beforeImages.remove(pendingCount);
        beforeAdapter.setImages(beforeImages);
        ToastUtils.a("删除图片成功");
        materialDialog.dismiss();
    }

    /**
     * The parent's state saving is skipped when ObjectUtils.a reports true for the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!ObjectUtils.a(outState)) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Shows the move item, or the no-data text when it is empty, then inserts each piece of
     * startMovePics before the placeholder. Each entity also gets the address as its online
     * address, because submit sends only entries that have one. For example, with only the
     * placeholder (size 1) and "a;b", a goes to index 0, b to index 1, and the placeholder ends at
     * index 2.
     */
    @Override
    protected void refreshViews() {
        tvMoveType.setText(TextUtils.isEmpty(workOrder.moveItem)? "没有数据" : workOrder.moveItem);

        if (!ObjectUtils.a(workOrder) && !ObjectUtils.a(workOrder.startMovePics)) {
            String[] startPics = workOrder.startMovePics.split(";");

            for (String startPic : startPics) {
                if (!ObjectUtils.a(startPic)) {
                    ImageEntity entity = new ImageEntity(0, startPic);
                    entity.setOnlineUrl(startPic);
                    if (beforeImages.size() >= 7) {
                        // Six photos plus the placeholder are already shown; further ones are
                        // not added.
                        continue;
                    } else {
                        // Inserting at size()-1 keeps the placeholder at the end.
                        beforeImages.add(beforeImages.size() - 1, entity);
                    }
                }
            }
            beforeAdapter.setImages(beforeImages);
        }
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_submit) {
            // Submission stops here when ClickUtils.isFastClick() returns true.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // A size of 1 or less means no photo is left besides the placeholder, so at least one
            // photo is required before submitting.
            if (beforeImages == null || 1 >= beforeImages.size()) {
                ToastUtils.a("请上传移车前照片");
                return;
            }
            ArrayList<String> arr = new ArrayList<>();
            for (ImageEntity entity : beforeImages) {
                // The placeholder and any entry without an online address are left out of the
                // submitted list.
                if (entity.getType() == 0 && !TextUtils.isEmpty(entity.getOnlineUrl())) {
                    arr.add(entity.getOnlineUrl());
                }
            }
            // The after-move address list is sent empty from this screen.
            c.updateWorkOrderMoveCar(1, workOrder.id, arr, new ArrayList(0));
        }
    }

    /**
     * Request 10000 is the code this fragment set on the second step in setCheckingUpdating. On
     * RESULT_OK the result is passed to this fragment's own target with null data, and this step
     * is popped off the back stack. Codes 2002 and 2003 go to c.onActivityResult unchanged, and
     * any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10000 == requestCode && resultCode == Activity.RESULT_OK) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            getFragmentManager().popBackStack();
        } else if (2002 == requestCode || 2003 == requestCode) {
            c.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void setCheckingUpdating(boolean isMove) {
         // Ignores its argument and opens the second step in R.id.container. It passes the same
         // order and targets this fragment with request 10000, so the result comes back through
         // onActivityResult.
         Fragment fragment = new OrderMoveCarStartMoveTwoFragment();
        fragment.setTargetFragment(this, 10000);
        Bundle args = new Bundle();
        args.putSerializable("INTENT_STR_ORDER_VO", workOrder);
        fragment.setArguments(args);
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        // Placing the step on the back stack lets popBackStack, or the back key, return to this
        // step.
        transaction.addToBackStack(null);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        // executePendingTransactions then runs it immediately instead of on a later pass.
        transaction.commitAllowingStateLoss();
        requireFragmentManager().executePendingTransactions();
    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage error) {
        // The server's error text is shown as a toast.
        showMessage(error.getErrmsg());
    }

    /**
     * Request 2004 adds the new photo before the placeholder. Any other code replaces the entry at
     * pendingCount: inserting there pushes the old photo to pendingCount+1, which is then removed.
     * For example, with [A, B, placeholder], pendingCount 1 and new photo C, the list becomes [A,
     * C, B, placeholder] and then [A, C, placeholder].
     */
    @Override
    public void showUploadedImage(int requestCode, ImageEntity entity) {
        if (2004 == requestCode) {
            beforeImages.add(beforeImages.size() - 1, entity);
        } else {
            beforeImages.add(pendingCount, entity);
            beforeImages.remove(pendingCount + 1);
        }
        beforeAdapter.setImages(beforeImages);
    }

    @Override
    protected void reloadData(View view) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void setData(@Nullable Object object) {

    }

    /**
     * Used for the upload-limit notice and for move-car update errors.
     */
    @Override
    public void showMessage(@NonNull String msg) {
        ToastUtils.a(msg);
    }

    /**
     * This step does not use this and the remaining callbacks of the shared view interface, so
     * they do nothing.
     */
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
    public void showDealerList(List<DealerVo> dealerVoList, boolean focus) {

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
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean focus) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> gasVoList, boolean isFinishedAll) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean isFinishedAll) {

    }

    @Override
    public void setGasUpdating(boolean visibility) {

    }

    @Override
    public void setFixUpdating(boolean visibility) {

    }

    @Override
    public void setCleanUpdating(boolean visibility) {

    }

    @Override
    public void setSearching(boolean visibility) {

    }

    @Override
    public void showWarningMessage(String msg) {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void setReturning(boolean visibility) {

    }

    @Override
    public void setFinishing(boolean visibility) {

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
    public void showStationWashError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setImageUploading(boolean visibility) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrderVo, boolean isFinishedAll) {

    }
}
