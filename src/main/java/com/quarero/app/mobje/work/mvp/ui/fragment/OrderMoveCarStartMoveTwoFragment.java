/*
 * Second step of the move-car flow: the operator attaches after-move photos in a horizontal list
 * and submits them for the work order read from the fragment arguments. The list images starts
 * with one placeholder entry of type -1 that opens the photo sheet. Pictures reported through
 * showUploadedImage are either inserted before the placeholder or replace the entry at
 * pendingCount, which the retake path sets first. Submit collects the online URLs of type-0
 * entries, asks for confirmation and then calls the presenter's updateWorkOrderMoveCar.
 * setCheckingUpdating, when called, shows a message and closes the step, and most other view
 * callbacks required by the base class have empty bodies.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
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
import com.quarero.app.mobje.work.mvp.ui.activity.MapStationActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 移车操作
 * 填写信息
 */
public class OrderMoveCarStartMoveTwoFragment extends OrderCommonFragment {

    /**
     * Horizontal row of after-move photos that shows images through imageAdapter; it is set up in
     * initData.
     */
    @BindView(R.id.rv_after_pic)
    RecyclerView rvAfterPic;

    /**
     * Backing list for the adapter, whose positions the click callbacks pass back as indexes for
     * remove and replace. The placeholder added in initData stays at the end as long as new
     * uploads with request code 2004 are inserted at size - 1.
     */
    List<ImageEntity> images = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Created on the first submit and then reused; its button listeners are replaced on every
     * showSubmitDialog call so they capture the latest URL list.
     */
    MaterialDialog submitDialog;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobje_work_fragment_order_move_car_start_move_two, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Switches the LoadSir holder straight to its success state, since nothing is fetched
        // before the form is shown.
        loadService.showCallback(SuccessCallback.class);
        // Precondition: the arguments must hold a WorkOrderVo under this key. Without arguments,
        // getArguments() returns null and this line throws, and workOrder.id is read again on
        // submit.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");

        // Clearing before seeding keeps a second run of initData from stacking another placeholder
        // (type -1, no URL).
        images.clear();
        images.add(new ImageEntity(-1, null));

        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(images);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity image) {
                // Type -1 marks the placeholder; any other type is a real picture, which opens the
                // viewer instead.
                if (-1 == image.getType()) {
                    // 上传图片
                    if (images.size() >= 7) {
                        // The size includes the placeholder, so 7 entries means six real pictures.
                        // With six pictures plus the placeholder, the sheet is not opened and the
                        // message is shown instead.
                        showMessage("\u6700\u591a\u4e0a\u4f206\u5f20\u56fe\u7247");
                        return;
                    }
                    // The presenter owns the photo sheet; showUploadedImage appends a returned
                    // picture only when its request code is 2004.
                    mPresenter.showPhotoSheet(getActivity());
                } else {
                    // 查看大图
                    imageDialog.loadImage(image);
                    // The retake/delete listener is replaced on every open so that it captures
                    // this click's position.
                    imageDialog.show();
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity image) {
                            // 重新上传
                            imageDialog.dismiss();
                            // Remembers which entry to replace. showUploadedImage uses
                            // pendingCount for every request code other than 2004, so it must be
                            // set before the sheet opens.
                            pendingCount = position;
                            // Request code 2005 is not 2004, so a picture reported with it
                            // replaces the entry at pendingCount rather than being appended.
                            mPresenter.showPhotoSheetForResult(2005, getActivity());
                        }

                        // Left empty: the viewer's submit action does nothing on this screen.
                        @Override
                        public void onSubmit(ImageEntity image) { }

                        @Override
                        public void onDelete(ImageEntity image) {
                            // 删除图片
                            imageDialog.dismiss();
                            // Removes by the position captured at click time, skipping the confirm
                            // dialog used by onDeleteClick; the list is then handed to the adapter
                            // again so it redraws.
                            images.remove(position);
                            imageAdapter.setImages(images);

                            ToastUtils.a("\u5220\u9664\u56fe\u7247\u6210\u529f");
                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, ImageEntity image) {
                // Stores the index for confirmDeleteImage, which runs only if the user confirms;
                // the isShowing check keeps a second tap from calling show while the dialog is
                // open.
                pendingCount = position;
                if (!materialDialog.isShowing())
                    materialDialog.show();
            }
        });

        // Horizontal, non-reversed layout so the pictures line up left to right in one row.
        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        // Creates imageDialog and materialDialog, which the item listener above opens on taps.
        initDialogs();
        refreshViews();
    }

    /**
     * Has an empty body, so the call at the end of initData does nothing on this screen.
     */
    @Override
    protected void refreshViews() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * 初始化提示框
     */
    private void initDialogs() {
        // imageDialog and materialDialog are not declared here, so they are inherited from the
        // base class; both are rebuilt each time initData runs.
        imageDialog = new CommonImageDialog(getContext());

        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent("\u786e\u8ba4\u5220\u9664\u56fe\u7247\u5417")
                .setButtonTexts(new String[]{"\u53d6\u6d88", "\u786e\u5b9a"});
        // Listener order matches the button texts: index 0 only dismisses, and index 1 deletes the
        // entry at pendingCount.
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                () -> dismissDeleteDialog(),
                () -> confirmDeleteImage()
        });
    }

    /**
     * 隐藏删除图片确认框
     */
    private void dismissDeleteDialog() {
        materialDialog.dismiss();
    }

    /**
     * 确认删除图片
     */
    private void confirmDeleteImage() {
        // pendingCount was set by onDeleteClick just before the dialog opened. The list goes back
        // to the adapter so the row disappears, and the dialog is closed last.
        images.remove(pendingCount);
        imageAdapter.setImages(images);

        ToastUtils.a("\u5220\u9664\u56fe\u7247\u6210\u529f");

        materialDialog.dismiss();
    }

    /**
     * message becomes the dialog body; imageUrls is captured by the confirm lambda and is sent
     * only if the user presses the second button.
     */
    private void showSubmitDialog(String message, List<String> imageUrls) {
        if (submitDialog == null)
            submitDialog = new MaterialDialog(getContext());
        submitDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        submitDialog.setContent(message)
                .setButtonTexts(new String[]{"\u53d6\u6d88", "\u786e\u5b9a"})
                .show();
        submitDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                () -> dismissSubmitDialog(),
                () -> submitImages(imageUrls)
        });
    }

    private void dismissSubmitDialog() {
        submitDialog.dismiss();
    }

    /**
     * Closes the dialog, then sends the update with a fixed 2, the order id, an empty list and the
     * collected URLs; workOrder must already have been loaded in initData.
     */
    private void submitImages(List imageUrls) {
        submitDialog.dismiss();
        mPresenter.updateWorkOrderMoveCar(
                2,
                workOrder.id,
                new ArrayList(0),
                imageUrls);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void reloadData(View view) {

    }

    /**
     * Both buttons reach this method through the view binding, which tells them apart by view id.
     */
    @OnClick({R.id.btn_move_station, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (R.id.btn_move_station == id) {
            // Returns early whenever ClickUtils.isFastClick() is true. The same guard is used for submit.
            if (ClickUtils.isFastClick())
                return;

            // Launched through the host activity's startActivityForResult with code 10006, so the
            // result is delivered to the activity rather than to this fragment's onActivityResult.
            Intent intent = new Intent(getContext(), MapStationActivity.class);
            intent.putExtra("INTENT_STR_ACTION", 10006);
            getActivity().startActivityForResult(intent, 10006);
        } else if (R.id.btn_submit == id) {
            if (ClickUtils.isFastClick())
                return;

            // 验证照片上传完整性
            if (images == null || images.size() <= 1) {
                // A size of 1 means only the placeholder is present. For example, [placeholder]
                // blocks submit, while [picture, placeholder] passes.
                ToastUtils.a("\u8bf7\u4e0a\u4f20\u79fb\u8f66\u540e\u7167\u7247");
                return;
            }

            // Only type-0 entries with a non-empty online URL are sent, which drops the
            // placeholder (type -1, null URL). For example, [A with url a, placeholder] yields
            // [a].
            List<String> imageUrls = new ArrayList<>();
            for (ImageEntity image : images) {
                if (image.getType() == 0 && !TextUtils.isEmpty(image.getOnlineUrl()))
                    imageUrls.add(image.getOnlineUrl());
            }

            // The URL list is built before confirmation, so changes to images while the dialog is
            // open are not included in what is sent.
            showSubmitDialog("\u8bf7\u4ed4\u7ec6\u6838\u67e5\u60a8\u586b\u5199\u7684\u4fe1\u606f\uff0c\u63d0\u4ea4\u4e4b\u540e\u5c06\u4e0d\u80fd\u4fee\u6539", imageUrls);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 2002 and 2003 reach the presenter; any other code is ignored here
        // apart from the super call.
        if (2002 == requestCode
                || 2003 == requestCode)
            mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {
        // Shows the error message from the response; images is left unchanged, so the same
        // pictures can be submitted again.
        ToastUtils.a(errorMessage.getErrmsg());
    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean from) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean from) {

    }

    @Override
    public void showUploadedImage(int requestCode, ImageEntity image) {
        // 2004 追加到末尾，其余替换当前位置的图片
        if (2004 == requestCode) {
            // Inserts just before the last entry, keeping the placeholder last: [A, placeholder]
            // becomes [A, B, placeholder].
            images.add(images.size() - 1, image);
        } else {
            // Insert then remove the shifted old entry to replace in place. With pendingCount 0,
            // [A, B, placeholder] becomes [N, A, B, placeholder] and then [N, B, placeholder].
            images.add(pendingCount, image);
            images.remove(pendingCount + 1);
        }
        imageAdapter.setImages(images);
    }

    @Override
    public void showMessage(@NonNull String text) {
        ToastUtils.a(text);
    }

    @Override
    public void setCheckingUpdating(boolean from) {
        // Shows a fixed message, then leaves this step in one of the two ways below.
        ToastUtils.a("\u586b\u5199\u79fb\u8f66\u4fe1\u606f\u6210\u529f");

        // 没有target时直接关闭页面
        if (getTargetFragment() == null) {
            getActivity().finish();
            return;
        }

        // Pops this fragment first, then reports RESULT_OK with no data to the target fragment
        // under its target request code.
        requireFragmentManager().popBackStack();
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }

    /**
     * Every callback from here to the end of the class has an empty body, so those presenter
     * events have no effect on this step.
     */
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
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage message) {}

    @Override
    public void showSuccessMessage(String text) {}

    @Override
    public void showStationWashList(List<StationWashVo> stations, boolean from) {}

    @Override
    public void setFixUpdating(boolean from) {}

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
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage message) {}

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
