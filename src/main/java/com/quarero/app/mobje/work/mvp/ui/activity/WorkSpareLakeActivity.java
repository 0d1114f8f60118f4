/*
 * Lets a user mark missing spare parts of a work order by attaching a photo to each part, then
 * submits the marked items through the presenter. initData builds the list and dialogs, reads the
 * order and plate from the intent, and asks for the spare list. showSpareList keeps the server
 * items in originalSpares, clones them into the editable spares list and pads images, then
 * requests earlier uploads; showSpareUploadList merges those in by name. The three lists stay
 * index-aligned, and position, set on each row tap, tells showImageUploaded which row a new photo
 * belongs to.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.di.component.DaggerWorkSpareComponent;
import com.quarero.app.mobje.work.mvp.contract.WorkSpareContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.SpareLakeVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareUploadVo;
import com.quarero.app.mobje.work.mvp.model.entity.SpareVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.presenter.WorkSparePresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.SpareLakeAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 备品缺失上报
 */
public class WorkSpareLakeActivity extends BaseCommonActivity<WorkSparePresenter> implements WorkSpareContract.View {
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rv_lake_part)
    RecyclerView rvLakePart;
    @BindView(R2.id.btn_submit)
    TextView btnSubmit;

    SpareLakeAdapter adapter;
    WorkOrderVo workOrder;
    /**
     * One entry per spare, at the same index as in spares; type -1 with no path marks a row
     * without a photo.
     */
    List<ImageEntity> images = new ArrayList<>();
    List<SpareVo> spares = new ArrayList<>();
    /**
     * The snapshot that updateSubmitButtonState compares against spares to tell whether anything
     * differs from the server state.
     */
    List<SpareVo> originalSpares = new ArrayList<>();
    private CommonImageDialog imageDialog;
    private MaterialDialog confirmDialog;
    private SpareVo selectedSpare;
    /**
     * Row of the last item or upload tap. showImageUploaded writes the returned photo into this
     * row, so a tap must come before the photo result.
     */
    private int position = 0;
    private String carPlate;
    /**
     * Set once a photo is added or deleted; it gates both the submit button and the leave
     * confirmation.
     */
    private boolean changed = false;
    /**
     * After a successful submit, leaving the screen skips the confirmation.
     */
    private boolean submitted = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWorkSpareComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_order_spare_lake; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    private void setUpSpareList() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("备品缺失");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        adapter = new SpareLakeAdapter(this);
        // Both callbacks first store the tapped row in position, which later callbacks and
        // showImageUploaded rely on.
        adapter.setOnItemListener(new SpareLakeAdapter.onItemListener() {
            @Override
            public void onItemClick(int position, SpareVo data) {
                WorkSpareLakeActivity.this.position = position;
                // A row that already has a photo only offers cancellation, and only while it is
                // selected; a row without a photo opens the photo sheet instead.
                if (data.uploaded) {
                    if (spares.get(WorkSpareLakeActivity.this.position).selected) {
                        MaterialDialog dialog = new MaterialDialog(WorkSpareLakeActivity.this);
                        dialog.setTitle("提示");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContent("确认取消上报吗？如果取消， 记录会被删除哦~")
                                .setButtonTexts(new String[]{"不上报", "再想想"});
                        dialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                                () -> cancelUpload(dialog),
                                () -> dismissDialog(dialog)
                        });
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                } else {
                    selectedSpare = data;
                    mPresenter.showImageSheet(WorkSpareLakeActivity.this);
                }
            }

            private void cancelUpload(MaterialDialog dialog) {
                dialog.dismiss();
                images.add(WorkSpareLakeActivity.this.position, new ImageEntity(-1, ""));
                spares.get(WorkSpareLakeActivity.this.position).uploaded = false;
                spares.get(WorkSpareLakeActivity.this.position).selected = false;
                spares.get(WorkSpareLakeActivity.this.position).url = "";
                adapter.setSpares(spares);
                // The submit button is enabled directly here without the changed and difference
                // checks in updateSubmitButtonState.
                btnSubmit.setSelected(true);
                btnSubmit.setClickable(true);
            }

            private void dismissDialog(MaterialDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onUploadClick(int position, SpareVo data) {
                WorkSpareLakeActivity.this.position = position;
                // An uploaded row previews its photo with retake and delete; otherwise the tap
                // behaves like an item tap and opens the photo sheet.
                if (data.uploaded) {
                    imageDialog.loadImage(new ImageEntity(0, data.url));
                    imageDialog.show();
                    // The listener is replaced on every preview, so its callbacks act on the row
                    // stored in position for this tap.
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity entity) {
                            imageDialog.dismiss();
                            mPresenter.showImageSheetForRequest(2005, WorkSpareLakeActivity.this);
                        }

                        @Override
                        public void onSubmit(ImageEntity entity) {
                        }

                        @Override
                        public void onDelete(ImageEntity entity) {
                            imageDialog.dismiss();
                            changed = true;
                            // Delete puts the row back into the no-photo state in both images and
                            // spares, then enables submit without running updateSubmitButtonState.
                            images.get(WorkSpareLakeActivity.this.position).setPath(null);
                            images.get(WorkSpareLakeActivity.this.position).setType(-1);
                            spares.get(WorkSpareLakeActivity.this.position).uploaded = false;
                            spares.get(WorkSpareLakeActivity.this.position).selected = false;
                            spares.get(WorkSpareLakeActivity.this.position).url = null;
                            adapter.setSpares(spares);
                            btnSubmit.setSelected(true);
                            btnSubmit.setClickable(true);
                        }
                    });
                } else {
                    selectedSpare = data;
                    mPresenter.showImageSheet(WorkSpareLakeActivity.this);
                }
            }
        });
        rvLakePart.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setSpares(spares);
        rvLakePart.setAdapter(adapter);
        // Creates the leave-confirmation and image dialogs once; both must
        // exist before the back key or image taps use them.
        initDialogs();
    }

    /**
     * Each dialog is built only while its field is still null, so repeated calls reuse the
     * existing instances.
     */
    private void initDialogs() {
        if (confirmDialog == null) {
            confirmDialog = new MaterialDialog(this);
            confirmDialog.setTitle("提示");
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setContent("确认取消上报吗？如果取消， 记录会被删除哦~")
                    .setButtonTexts(new String[]{"不上报", "再想想"});
            // The first button closes the screen without submitting; the second only closes the
            // dialog.
            confirmDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                    () -> dismissAndFinish(),
                    () -> dismissConfirmDialog()
            });
        }
        if (imageDialog == null) {
            imageDialog = new CommonImageDialog(this);
        }

    }

    private void dismissAndFinish() {
        confirmDialog.dismiss();
        finish();
    }

    private void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setUpSpareList();
        // Read before loadSpareList is called, because showSpareList and the submit use
        // workOrder.no and carPlate.
        workOrder = (WorkOrderVo) getIntent().getSerializableExtra("INTENT_STR_ORDER_VO");
        carPlate = getIntent().getStringExtra("carPlate");
        mPresenter.loadSpareList();
        // Spares is still empty here, so both loops in updateSubmitButtonState run zero times and
        // submit starts disabled.
        updateSubmitButtonState();
    }

    /**
     * Enables submit only when some row is selected, a photo was changed in this session, and
     * spares differs from originalSpares by selection or, for rows selected in both, by URL. For
     * example, a server row starts unselected and the user adds a photo: the row becomes selected,
     * changed is true, the selection differs, and the button is enabled. The second loop indexes
     * originalSpares up to the size of spares, so both lists must have the same length.
     */
    private void updateSubmitButtonState() {
        boolean selected = false;
        for (SpareVo spare : spares) {
            if (spare.selected) {
                selected = true;
                break;
            }
        }
        boolean isFilled = false;
        for (int i = 0; i < spares.size(); i++) {
            if (originalSpares.get(i).selected != spares.get(i).selected) {
                isFilled = true;
                break;
            } else if (originalSpares.get(i).selected && spares.get(i).selected &&
                    !originalSpares.get(i).url.equals(spares.get(i).url)) {
                isFilled = true;
                break;
            }
        }
        if (selected && changed && isFilled) {
            btnSubmit.setSelected(true);
            btnSubmit.setClickable(true);
        } else {
            btnSubmit.setSelected(false);
            btnSubmit.setClickable(false);
        }
    }

    @OnClick({R2.id.iv_left_icon, R2.id.btn_submit})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            confirmLeaveIfChanged();
        } else if (i == R.id.btn_submit) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // A submit needs at least one row with a photo and at least one selected row; each
            // failed check shows its own toast and stops.
            boolean hasImage = false;
            for (SpareVo spare : spares) {
                if (spare.uploaded) {
                    hasImage = true;
                    break;
                }
            }
            if (!hasImage) {
                ToastUtils.a("请上传缺失的备品照片");
                return;
            }
            boolean hasSelected = false;
            for (SpareVo spare : spares) {
                if (spare.selected) {
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected) {
                ToastUtils.a("请选择上传的缺失备品");
                return;
            }
            // Only rows that are selected and have a non-empty URL are sent, as item name plus
            // URL. With row A selected and holding a URL and row B without a photo, only A is
            // sent.
            List<SpareLakeVo> lakeVos = new ArrayList<>();
            for (SpareVo spare : spares) {
                if (!TextUtils.isEmpty(spare.url) && spare.selected) {
                    lakeVos.add(new SpareLakeVo(spare.itemName, spare.url));
                }
            }
            mPresenter.submitSpareLakes(workOrder.no, carPlate, lakeVos);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving by back always goes through
        // confirmLeaveIfChanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmLeaveIfChanged();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the screen directly after a successful submit or when nothing changed. Otherwise it
     * shows the confirmation, unless it is already visible.
     */
    private void confirmLeaveIfChanged() {
        if (submitted) {
            finish();
        } else {
            if (changed) {
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2002 and 2003 are passed to the presenter; any other result goes only
        // to the base class.
        if (2002 == requestCode || 2003 == requestCode) {
            mPresenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.a(message);
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        this.hideLoadingDialog();
    }

    @Override
    public void showImageUploaded(int requestCode, ImageEntity entity) {
        changed = true;
        images.set(position, entity);
        spares.get(position).uploaded = true;
        spares.get(position).selected = true;
        spares.get(position).url = entity.getOnlineUrl();
        adapter.setSpares(spares);
        updateSubmitButtonState();
    }

    @Override
    public void showSpareList(List<SpareVo> dataList, boolean isSuccess) {
        // spares is filled with clones of each item so it can be edited and compared against
        // originalSpares.
        originalSpares.clear();
        originalSpares.addAll(dataList);
        spares.clear();
        try {
            for (SpareVo spareVo : originalSpares) {
                spares.add((SpareVo) spareVo.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        adapter.setSpares(spares);
        images.clear();
        // One empty image entry per item keeps images aligned with spares by index.
        for (SpareVo spare : dataList) {
            images.add(new ImageEntity(-1, ""));
        }
        // Earlier uploads are requested only after the lists are filled, because
        // showSpareUploadList matches them against originalSpares.
        mPresenter.loadSpareUploadList(workOrder.no, carPlate);
    }

    @Override
    public void showSpareListError(BaseResponseModel.ModeErrorMessage error) {
        ToastUtils.a(error.getErrmsg());
    }

    @Override
    public void showSpareUploadList(List<SpareUploadVo> dataList, boolean isSuccess) {
        // Each upload with a non-empty type marks every original item whose name equals that type,
        // so items with the same name all get the same photo; uploads with an empty type are
        // skipped.
        for (SpareUploadVo spare : dataList) {
            if (!TextUtils.isEmpty(spare.spareType)) {
                for (int i = 0; i < originalSpares.size(); i++) {
                    SpareVo item = originalSpares.get(i);
                    if (!TextUtils.isEmpty(item.itemName) && spare.spareType.equals(item.itemName)) {
                        item.uploaded = true;
                        item.selected = true;
                        item.url = spare.sparePic;
                        images.get(i).setPath(spare.sparePic);
                        images.get(i).setType(0);
                    }
                }
            }
        }
        // spares is rebuilt from the updated originals. Because changed is still false, restored
        // uploads alone leave submit disabled.
        spares.clear();
        try {
            for (SpareVo spareVo : originalSpares) {
                spares.add((SpareVo) spareVo.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        adapter.setSpares(spares);
        updateSubmitButtonState();
    }

    @Override
    public void showUploadError(BaseResponseModel.ModeErrorMessage error) {
        ToastUtils.a(error.getErrmsg());
        adapter.setSpares(spares);
        updateSubmitButtonState();
    }

    @Override
    public void setSpareLoading(boolean success) {
        ToastUtils.a("备品缺失提交成功");
        submitted = true;
        finish();
    }

    @Override
    public void showSpareUploadError(BaseResponseModel.ModeErrorMessage error) {
        ToastUtils.a(error.getErrmsg());
    }
}
