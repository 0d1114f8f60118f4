/*
 * Screen for ending a work order abnormally. The user types a reason of up to 150 characters and
 * attaches up to six photos. Submit sends the reason and the photo URLs to
 * WorkDetailPresenter.finishWorkOrder with the ERROR flag. The images list ends with a type -1
 * placeholder that acts as the add tile, so every count subtracts one from its size. Adding,
 * retaking and deleting photos go through the presenter, imageDialog and deleteDialog.
 * clickedPosition records the entry that a retake or delete refers to. Uploaded photos arrive in
 * showUploadedImage. Most WorkDetailContract.View callbacks here are empty.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.di.component.DaggerWorkDetailComponent;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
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
import java.util.Locale;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class WorkUnusualEndActivity extends BaseCommonActivity<WorkDetailPresenter> implements WorkDetailContract.View {
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.btn_submit)
    TextView btnSubmit;
    @BindView(R2.id.tv_count_pic)
    TextView tvCountPic;

    /**
     * Read from the launching intent, 0 when the extra is missing, and passed unchanged to
     * finishWorkOrder.
     */
    long orderId;
    /*照片集合*/
    List<ImageEntity> images;
    ImageAdapter imageAdapter;
    /*选中位置*/
    int clickedPosition = 0;
    /*放弃编辑确认对话框*/
    MaterialDialog exitDialog;
    /*大图显示弹窗*/
    CommonImageDialog imageDialog;
    /*删除图片提示*/
    MaterialDialog deleteDialog;
    private boolean isInside;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the contract
        // view, then injects this activity through injectWorkUnusualEnd.
        DaggerWorkDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this).build().injectWorkUnusualEnd(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_work_unusual_end_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("异常终止");
        // Resource id 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        Intent intent = getIntent();
        orderId = intent.getLongExtra("INTENT_STR_ORDER_ID", 0);
        isInside = intent.getBooleanExtra("isInside", false);

        // The placeholder goes in first, and new photos are inserted before it, so in normal use
        // it stays last. Capacity 2 is only the starting size.
        images = new ArrayList<>(2);
        imageAdapter = new ImageAdapter(this);
        // 类型 -1 为添加图片的占位项
        ImageEntity add = new ImageEntity(-1, null);
        images.add(add);
        imageAdapter.setImages(images);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity entity) {
                if (-1 == entity.getType()) {
                    /*添加图片*/
                    if (images.size() >= 7) {
                        showMessage("最多上传6张图片");
                    } else
                        mPresenter.showPhotoSheet(WorkUnusualEndActivity.this);
                } else {
                    // A tap on a real photo shows it large. The dialog listener is replaced on
                    // every tap, so its callbacks see this tap's position.
                    imageDialog.loadImage(entity);
                    imageDialog.show();
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity data) {
                            imageDialog.dismiss();
                            // Stored so that showUploadedImage replaces this entry when the
                            // retaken photo comes back under request code 2005.
                            clickedPosition = position;
                            mPresenter.showPhotoSheetForResult(2005, WorkUnusualEndActivity.this);
                        }

                        @Override
                        public void onDelete(ImageEntity data) {
                            imageDialog.dismiss();
                            // Removes by the position captured in this callback, not by
                            // clickedPosition. The label then shows size minus the placeholder: 3
                            // entries show 2/6.
                            images.remove(position);
                            imageAdapter.setImages(images);
                            tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/6)", images.size() - 1));
                            showMessage("删除图片成功");
                        }

                        @Override
                        public void onSubmit(ImageEntity data) {

                        }
                    });

                }
            }

            @Override
            public void onDeleteClick(int position, ImageEntity entity) {
                // confirmDeleteImage reads clickedPosition, so it is set before the dialog
                // appears. The isShowing check keeps a second tap from showing the dialog again.
                clickedPosition = position;
                if (!deleteDialog.isShowing())
                    deleteDialog.show();
            }
        });
        rvAfterPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured on trimmed text, so leading and trailing spaces are not
                // counted and are dropped when truncating.
                String text = s.toString().trim();
                if (!ObjectUtils.a(text)) {
                    if (text.length() > 150) {
                        // Text over 150 characters is cut to the first 150 and the cursor moves to
                        // the end. setText runs this watcher again, which now sees exactly 150 and
                        // stops, so the recursion ends after one round.
                        text = text.substring(0, 150);
                        etContent.setText(text);
                        etContent.setSelection(text.length());
                    }
                }
                tvCount.setText(String.format(Locale.CHINA, "终止原因(%d/150)", text.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Dialogs are created after the adapter listeners, which is enough because those listeners
        // use them only on a later tap.
        initDialogs();
    }


    private void initDialogs() {
        /*初始化大图弹窗和删除图片提示*/
        imageDialog = new CommonImageDialog(this);
        deleteDialog = new MaterialDialog(this);
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setContent("确认删除图片吗")
                .setButtonTexts("取消", "确定");
        // Cancel only dismisses. Confirm removes the entry at clickedPosition.
        deleteDialog.setOnButtonClickListeners(this::dismissDeleteDialog, this::confirmDeleteImage);
    }

    /**
     * 删除图片提示框消失
     */
    private void dismissDeleteDialog() {
        deleteDialog.dismiss();
    }

    /**
     * 确认删除选中的图片
     */
    private void confirmDeleteImage() {
        // Relies on clickedPosition from onDeleteClick. The adapter receives the same list again
        // so that it redraws.
        images.remove(clickedPosition);
        imageAdapter.setImages(images);
        tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/6)", images.size() - 1));
        showMessage("删除图片成功");
        deleteDialog.dismiss();
    }


    /**
     * exitDialog is built once and reused. Title, text and buttons are reapplied on every call,
     * and the listeners are attached after show.
     */
    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new MaterialDialog(this);
        }
        exitDialog.setTitle("温馨提示");
        exitDialog.setContent("编辑的内容将不再保留，确认返回？")
                .setButtonTexts("取消", "确定")
                .show();
        exitDialog.setOnButtonClickListeners(this::dismissExitDialog, this::confirmExit);
    }

    private void dismissExitDialog() {
        exitDialog.dismiss();
    }

    private void confirmExit() {
        // Dismisses before finish so the dialog's window is not left attached to a closing
        // activity.
        exitDialog.dismiss();
        finish();
    }


    private void finishWithResult(String pic, String remark, String insideType) {
        KeyboardUtils.b(this);
        Intent intent = new Intent(this, VehicleFaultActivity.class);
        intent.putExtra("pic", pic);
        intent.putExtra("rmk", remark);
        intent.putExtra("insideType", insideType);
        setResult(RESULT_OK, intent);
        finish();
    }


    @OnClick({R2.id.iv_left_icon, R2.id.tv_content_type, R2.id.iv_next_icon, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_icon) {
            // Returns early whenever ClickUtils.isFastClick() reports true, on top of the
            // binding's own debouncing.
            if(ClickUtils.isFastClick())return;
            onBackPressed();
        } else if (id == R.id.btn_submit) {
            if(ClickUtils.isFastClick())return;
            // Stops with a prompt when ObjectUtils.a holds for the untrimmed text.
            if (ObjectUtils.a(etContent.getText().toString())) {
                showMessage("请输入异常终止原因");
                return;
            }
            // Size 1 means only the placeholder is present, so at least one photo is required.
            if (images == null || images.size() <= 1) {
                showMessage("未上传终止原因照片");
                return;
            }
            List<String> uploads = new ArrayList<>();
            // Sends only type 0 entries with a non-empty online URL. The type -1 placeholder and
            // photos without a URL are skipped, so [photo with URL, placeholder] sends one URL.
            for (ImageEntity entity : images) {
                if (entity.getType() == 0 && !TextUtils.isEmpty(entity.getOnlineUrl())) {
                    uploads.add(entity.getOnlineUrl());
                }
            }
            // The reason is sent trimmed, together with the ERROR flag and the collected URLs.
            mPresenter.finishWorkOrder(orderId, WorkOrderVo.FinishFlag.ERROR, uploads, etContent.getText().toString().trim());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when ObjectUtils.a holds for the text and no photo is attached.
        // Otherwise it asks before discarding the edits.
        if (ObjectUtils.a(etContent.getText().toString()) && images.size() <= 1) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter unfiltered, after the superclass has seen it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean success) {
        // Finishes with RESULT_OK and a fade transition, whatever the flag and success values
        // passed.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void setFinishing(boolean active) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage msg) {
        // The error text from the response is shown as a toast through showMessage.
        showMessage(msg.getErrmsg());
    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo order, boolean success) {

    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void showUploadedImage(int requestCode, ImageEntity bean) {
        // Code 2004 inserts before the placeholder, so [A, +] becomes [A, B, +]. Any other code
        // replaces the entry at clickedPosition: insert, then remove the shifted old entry. With
        // clickedPosition 1, [A, B, +] becomes [A, C, B, +], then [A, C, +].
        if (2004 == requestCode) {
            images.add(images.size() - 1, bean);
        } else {
            images.add(clickedPosition, bean);
            images.remove(clickedPosition + 1);
        }
        imageAdapter.setImages(images);
        tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/6)", images.size() - 1));
    }

    /**
     * An upload failure leaves the list and the count label as they were.
     */
    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showElectricData(StationElectricDataVo data, boolean success) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean success) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> beans, boolean success) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage msg) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage msg) {

    }

    /**
     * The update-state and update-error callbacks from here to the end are empty, so these events
     * do nothing on this screen.
     */
    @Override
    public void setMaintainUpdating(boolean b) {
    }

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage error) {
    }

    @Override
    public void showDelerListError(BaseResponseModel.ModeErrorMessage error) {
    }

    @Override
    public void showStationWashList(List<StationWashVo> beans, boolean success) {

    }

    @Override
    public void setCommandRunning(boolean active) {

    }

    @Override
    public void setOperatorLoading(boolean active) {

    }

    @Override
    public void setDistributing(boolean active) {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void showWarningMessage(String msg) {

    }


    @Override
    public void showDealerList(List<DealerVo> beans, boolean success) {

    }


    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setReturning(boolean active) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setSearching(boolean active) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setImageUploading(boolean active) {

    }

    @Override
    public void setCheckingUpdating(boolean active) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setCleanUpdating(boolean active) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setFixUpdating(boolean active) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setGasUpdating(boolean active) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }


}
