/*
 * Edit screen for a single vehicle fault entry. initData fills a form from the intent: a note with
 * a 150-character counter, one image slot, a visibility switch, and, when the isInside extra is
 * set, a fault-type picker with an "other" free-text field. It then wires the image adapter, the
 * text watcher and the dialogs. showImage and showFaultItems are the view callbacks that deliver a
 * chosen image and the fault-type names. Submit checks the form in a fixed order and returns the
 * values to the caller through setResult and finish; delete returns the same result shape with
 * isDel set to true.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.di.component.DaggerVehicleFaultComponent;
import com.quarero.app.mobje.work.mvp.contract.VehicleFaultContract;
import com.quarero.app.mobje.work.mvp.model.entity.CommonItem;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultInsideItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultsResponse;
import com.quarero.app.mobje.work.mvp.presenter.VehicleFaultPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * ================================================
 * <p>
 * 车辆故障编辑界面
 * <p>
 * ================================================
 */
public class VehicleFaultEditActivity extends BaseCommonActivity<VehicleFaultPresenter>
        implements VehicleFaultContract.VehicleFaultView {

    /**
     * 订单id
     */
    long orderId;
    /**
     * Read from the "isInside" extra. It turns on the type row, the type list load, and the extra
     * type checks in updateSubmitButtonState and in submit.
     */
    private boolean isInside;
    /**
     * The entry being edited, taken from the "data" extra. It is read only inside initFaultForm to
     * pre-fill the form.
     */
    private CommonItem faultItem;
    /**
     * Backing list for the image adapter. Submit and updateSubmitButtonState read only index 0,
     * where type -1 is the add slot and type 0 an uploaded image.
     */
    List<ImageEntity> images;
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;
    @BindView(R2.id.tv_count_pic)
    TextView tvCountPic;
    @BindView(R2.id.tv_content_type)
    TextView tvContentType;
    @BindView(R2.id.cb_auto_visible)
    ImageView cbAutoVisible;
    @BindView(R2.id.rly_inside_type)
    RelativeLayout rlyInsideType;
    @BindView(R2.id.btn_submit)
    TextView btnSubmit;
    @BindView(R2.id.btn_submit2)
    TextView btnSubmit2;
    @BindView(R2.id.lly_bottom)
    LinearLayout llyBottom;
    @BindView(R2.id.btn_del)
    TextView btnDel;
    @BindView(R2.id.et_content_type)
    EditText etContentType;
    /**
     * Position saved by onDeleteClick and by retake; deleteImage removes this index from images.
     */
    int selectedImageIndex = 0;
    /**
     * Only ever set to true, by updateSubmitButtonState. Once it is true, onBackPressed shows the
     * discard prompt instead of leaving.
     */
    private boolean canSubmit = false;


    /**
     * Created lazily and shared by the discard-changes prompt and the delete-entry prompt. Each
     * use resets its title, content and button listeners, so the latest caller's handlers are the
     * ones that fire.
     */
    MaterialDialog confirmDialog;
    MaterialDialog deleteImageDialog;

    /**
     * Rebuilt on every tap of the type row or its arrow.
     */
    OptionsPickerView pickerView;
    CommonImageDialog imageDialog;

    /**
     * Created only on the inside path and filled by showFaultItems. It stays null when isInside is
     * false, so the picker and showFaultItems are only usable on that path.
     */
    List<String> faultTypes;
    ImageAdapter imageAdapter;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // The built component injects this activity's dependencies, with this activity passed in
        // as the contract view.
        DaggerVehicleFaultComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectVehicleFaultEdit(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_fragment_fault_upload_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initFaultForm();
    }

    /**
     * Fills the form from the intent. It must run before initImageDialogs creates the
     * dialogs the adapter callbacks use; that is safe only because those callbacks fire on user
     * taps after this method returns.
     */
    private void initFaultForm() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("故障上报");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // The tag mirrors the drawable that is shown, because the toggle and submit read the
        // switch state from the tag, not from the image.
        cbAutoVisible.setImageResource(R.mipmap.mobje_work_icon_btn_off);
        cbAutoVisible.setTag(R.mipmap.mobje_work_icon_btn_off);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. It is not read again in this class.
        orderId = intent.getLongExtra("INTENT_STR_ORDER_ID", 0);
        isInside = intent.getBooleanExtra("isInside", false);
        faultItem = (CommonItem) intent.getSerializableExtra("data");
        images = new ArrayList<>(2);
        imageAdapter = new ImageAdapter(this);
        // 类型 -1 表示新增图片项
        ImageEntity imageEntity = new ImageEntity(-1, null);
        images.add(imageEntity);

        if (!ObjectUtils.a(faultItem)) {
            if (!ObjectUtils.a(faultItem.getRmk())) {
                etContent.setText(faultItem.getRmk());
                // The counter uses the note's raw length. For example, a 12-character note shows
                // "(12/150)".
                tvCount.setText(String.format(Locale.CHINA, "故障描述(%d/150)", faultItem.getRmk().length()));
                // With an existing note, the bottom bar is shown and the single submit button is
                // hidden.
                llyBottom.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            }
            if(!ObjectUtils.a(faultItem.getUrl())) {
                // Type 0 marks an uploaded image; updateSubmitButtonState and submit test index 0
                // for this type.
                ImageEntity imageEntity1 = new ImageEntity(0, faultItem.getUrl());
                imageEntity1.setOnlineUrl(faultItem.getUrl());
                // The add slot is replaced, so the list again holds exactly one entry, now of type
                // 0.
                images.clear();
                images.add(imageEntity1);
                tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/1)", images.size()));
            }
            // Only showStatus 1 turns the switch on; any other value leaves it off.
            if (faultItem.getShowStatus() == 1) {
                cbAutoVisible.setImageResource(R.mipmap.mobje_work_icon_btn_on);
                cbAutoVisible.setTag(R.mipmap.mobje_work_icon_btn_on);
            } else {
                cbAutoVisible.setImageResource(R.mipmap.mobje_work_icon_btn_off);
                cbAutoVisible.setTag(R.mipmap.mobje_work_icon_btn_off);
            }
        }
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity entity) {
                //如果点击的是新增项
                if (-1 == entity.getType()) {
                    b.showImageSourceDialog(VehicleFaultEditActivity.this);
                } else {
                    imageDialog.loadImage(entity);
                    imageDialog.show();
                    // A new retake listener is set on each preview, capturing the tapped position
                    // for onRetake and onDelete.
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity imageItem) {
                            imageDialog.dismiss();
                            selectedImageIndex = position;
                            b.showImageSourceDialog(2005, VehicleFaultEditActivity.this);
                        }

                        @Override
                        public void onDelete(ImageEntity imageItem) {
                            imageDialog.dismiss();
                            //将删除的项对应的对象删除
                            images.remove(position);
                            ImageEntity imageEntity1 = new ImageEntity(-1, null);
                            images.add(imageEntity1);

                            imageAdapter.setImages(images);
                            tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/1)", 0));
                            onShowMessage("删除图片成功");
                        }

                        @Override
                        public void onSubmit(ImageEntity imageItem) {

                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, ImageEntity entity) {
                selectedImageIndex = position;
                // The check stops a second tap from opening the dialog again while it is visible.
                if (!deleteImageDialog.isShowing()) {
                    deleteImageDialog.show();
                }
            }
        });
        // Called after the pre-fill, so the adapter starts with either the add slot or the
        // existing image.
        imageAdapter.setImages(images);
        rvAfterPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        if (isInside) {
            rlyInsideType.setVisibility(View.VISIBLE);

            faultTypes = new ArrayList<>(0);
            b.loadFaultItems();
            if (!ObjectUtils.a(faultItem) && !ObjectUtils.a(faultItem.getValue())) {
                String value = faultItem.getValue();
                // A custom type is stored with the "其他-" prefix and split back into the picker
                // label and the free-text field. For example, "其他-abc" shows "其他" and puts "abc"
                // in the field.
                if (value.startsWith("其他-")) {
                    tvContentType.setText("其他");
                    etContentType.setText(value.replace("其他-", ""));
                    etContentType.setVisibility(View.VISIBLE);
                } else {
                    tvContentType.setText(value);
                }
            }
        }

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit applies to the trimmed text. A 160-character paste is cut to 150 and
                // written back, which fires this method again with 150 characters, so the trim
                // happens only once. The counter also counts trimmed characters: "  ab " shows 2.
                String content = s.toString().trim();
                if (!ObjectUtils.a(content) && content.length() > 150) {
                    content = content.substring(0, 150);
                    etContent.setText(content);
                    etContent.setSelection(content.length());
                }
                tvCount.setText(String.format(Locale.CHINA, "故障描述(%d/150)", content.length()));
                // Re-evaluated on every edit, so clearing the note disables submit again.
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Builds the image preview and delete-confirmation dialogs; they
        // must exist before the adapter callbacks can fire.
        initImageDialogs();
    }


    private void initImageDialogs() {
        imageDialog = new CommonImageDialog(this);
        deleteImageDialog = new MaterialDialog(this);
        deleteImageDialog.setTitle("温馨提示");
        deleteImageDialog.setCanceledOnTouchOutside(false);
        // Button texts and listeners are matched by position: cancel first, confirm second.
        deleteImageDialog.setContent("确认删除图片吗").setButtonTexts(new String[]{"取消", "确定"});
        deleteImageDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                () -> cancelDeleteImage(), () -> deleteImage()});
    }

    private void cancelDeleteImage() {
        deleteImageDialog.dismiss();
    }

    private void deleteImage() {
        // Uses the index saved by onDeleteClick, then appends an add slot so the list keeps one
        // entry.
        images.remove(selectedImageIndex);
        ImageEntity imageEntity1 = new ImageEntity(-1, null);
        images.add(imageEntity1);
        imageAdapter.setImages(images);
        tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/1)", 0));
        onShowMessage("删除图片成功");
        deleteImageDialog.dismiss();
    }

    /**
     * Shows the discard-changes confirmation used by back navigation; the
     * dialog is reused across calls.
     */
    private void showDiscardChangesDialog() {
        if (null == confirmDialog) {
            confirmDialog = new MaterialDialog(this);
        }
        confirmDialog.setTitle("温馨提示");
        // show() runs before the listeners are set. The listeners are still in place before any
        // tap can reach the buttons.
        confirmDialog.setContent("编辑的内容将不再保留，确认返回？")
                .setButtonTexts(new String[]{"取消", "确定"}).show();
        confirmDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                () -> cancelExit(), () -> confirmExit()});
    }

    private void cancelExit() {
        confirmDialog.dismiss();
    }

    private void confirmExit() {
        confirmDialog.dismiss();
        finish();
    }

    /**
     * Enables submit when the note is non-empty, the image slot holds an
     * uploaded image (type 0) and, on the inside path, a type is chosen.
     */
    private void updateSubmitButtonState() {
        if (isInside) {
            // Mirrors the submit checks except for the "其他" free-text check, so the button can be
            // enabled while submit still refuses.
            if (!ObjectUtils.a(tvContentType.getText().toString()) &&
                    !ObjectUtils.a(etContent.getText().toString().trim()) &&
                    ObjectUtils.a(images.get(0).getType(), 0)) {
                btnSubmit.setSelected(true);
                btnSubmit.setEnabled(true);
                canSubmit = true;
            } else {
                btnSubmit.setSelected(false);
                btnSubmit.setEnabled(false);
            }
        } else {
            if (!ObjectUtils.a(etContent.getText().toString().trim())
                    && ObjectUtils.a(images.get(0).getType(), 0)) {
                btnSubmit.setSelected(true);
                btnSubmit.setEnabled(true);
                canSubmit = true;
            } else {
                btnSubmit.setSelected(false);
                btnSubmit.setEnabled(false);
            }
        }
    }

    private void finishWithResult(boolean isDelete, String pic, String rmk, String faultType,
                                  int showStatus) {
        KeyboardUtils.b(this);
        // The named component is not started. The intent only carries the result extras back
        // through setResult.
        Intent intent = new Intent(this, VehicleFaultActivity.class);
        intent.putExtra("isDel", isDelete);
        intent.putExtra("pic", pic);
        intent.putExtra("rmk", rmk);
        intent.putExtra("insideType", faultType);
        // 1 when the switch is on, 0 otherwise, the same encoding that initFaultForm reads back.
        intent.putExtra("showStatus", showStatus);

        // The caller reads the isDel/pic/rmk/insideType/showStatus extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R2.id.iv_left_icon, R2.id.tv_content_type, R2.id.iv_next_icon, R2.id.cb_auto_visible,
            R2.id.btn_submit, R2.id.btn_submit2, R2.id.btn_del})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            // Every branch drops rapid repeated taps through ClickUtils.isFastClick before acting.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Goes through onBackPressed so the discard prompt applies here too.
            onBackPressed();
        } else if (view.getId() == R.id.tv_content_type || view.getId() == R.id.iv_next_icon) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void a(int options1, int option2, int options3, View v) {
                    // Guards against an out-of-range index, for example before showFaultItems has
                    // filled the list.
                    if (options1 < 0 || options1 >= faultTypes.size()) {
                        return;
                    }
                    tvContentType.setText(faultTypes.get(options1));
                    // Picking "其他" shows the free-text field. Other picks hide it but keep its
                    // text, which submit reads only when "其他" is chosen.
                    if (ObjectUtils.a("其他", faultTypes.get(options1))) {
                        etContentType.setVisibility(View.VISIBLE);
                    } else {
                        etContentType.setVisibility(View.GONE);
                    }
                    updateSubmitButtonState();
                }
            }).b("取消").a("确定").c("故障类型选择").b(false).a();
            pickerView.b(faultTypes, null, null);
            pickerView.f();

        } else if (view.getId() == R.id.cb_auto_visible) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The tag is always set in initFaultForm, so this check only guards the cast.
            if (null != cbAutoVisible.getTag()) {
                // The tag holds the drawable id, so comparing it with the off drawable decides
                // which way to flip.
                if ((int) cbAutoVisible.getTag() == R.mipmap.mobje_work_icon_btn_off) {
                    cbAutoVisible.setTag(R.mipmap.mobje_work_icon_btn_on);
                    cbAutoVisible.setImageResource(R.mipmap.mobje_work_icon_btn_on);
                } else {
                    cbAutoVisible.setTag(R.mipmap.mobje_work_icon_btn_off);
                    cbAutoVisible.setImageResource(R.mipmap.mobje_work_icon_btn_off);
                }
            }
        } else if (view.getId() == R.id.btn_del) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Uses the same dialog instance as the discard prompt and replaces its content and
            // listeners.
            if (null == confirmDialog) {
                confirmDialog = new MaterialDialog(this);
            }
            confirmDialog.setTitle("温馨提示");
            confirmDialog.setContent("确定删除吗？")
                    .setButtonTexts(new String[]{"取消", "确定"}).show();
            confirmDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                    () -> cancelDelete(), () -> confirmDelete()});
        } else if (view.getId() == R.id.btn_submit || view.getId() == R.id.btn_submit2) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Submit checks, in order, the note, the image, the type and the custom type. The
            // first failure shows a message and stops.
            if (ObjectUtils.a(etContent.getText().toString().trim())) {
                onShowMessage("请填写故障描述");
                return;
            }
            // Type -1 means the add slot is still in place, so no image has been chosen.
            if (ObjectUtils.a(images.get(0).getType(), -1)) {
                onShowMessage("请上传故障图片");
                return;
            }
            String faultType = tvContentType.getText().toString();
            if (isInside) {
                if (ObjectUtils.a(faultType)) {
                    onShowMessage("请选择故障类型");
                    return;
                } else if (ObjectUtils.a("其他", faultType)) {
                    if (ObjectUtils.a(etContentType.getText().toString())) {
                        onShowMessage("请填写故障类型");
                        return;
                    }
                    // For example, a custom entry "abc" becomes "其他-abc", the form that
                    // initFaultForm splits back apart.
                    faultType = "其他-" + etContentType.getText().toString();
                }
            }
            // The tag-to-drawable mapping gives 1 for on and 0 for off.
            int showStatus = (int) cbAutoVisible.getTag() == R.mipmap.mobje_work_icon_btn_on ? 1 : 0;
            // pic is the online URL of the slot at index 0. rmk is the untrimmed note, although
            // the check above tested the trimmed text.
            finishWithResult(false, images.get(0).getOnlineUrl(), etContent.getText().toString(), faultType, showStatus);

        }
    }

    private void cancelDelete() {
        confirmDialog.dismiss();
    }

    private void confirmDelete() {
        confirmDialog.dismiss();
        // Delete returns isDel true with empty pic, note and type, and showStatus 0.
        finishWithResult(true, "", "", "", 0);
    }



    public void onShowLoading() {
        showLoading();
    }

    public void onHideLoading() {
        hideLoading();
    }

    public void onShowMessage(@NonNull String message) {
        showMessage(message);
    }

    @Override
    public void showFaults(List<FaultsResponse> itemList) {

    }

    @Override
    public void completeSubmit() {

    }

    @Override
    public void showImage(int type, ImageEntity entity) {
        images.clear();
        images.add(entity);
        // The picked entity replaces the slot, so the counter shows "(1/1)" and submit is
        // re-evaluated. The type argument is not used.
        imageAdapter.setImages(true, images);
        tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/1)", images.size()));
        updateSubmitButtonState();
    }

    @Override
    public void showFaultItems(List<FaultInsideItem> itemList) {
        // The list is rebuilt on each call, and "其他" is always appended last. With 3 items, "其他"
        // sits at picker index 3.
        faultTypes.clear();
        for (FaultInsideItem entity : itemList) {
            faultTypes.add(entity.getItemName());
        }
        faultTypes.add("其他");
    }

    @Override
    public void onBackPressed() {
        // Once the form has been submittable, back navigation asks for confirmation instead of
        // leaving directly.
        if (canSubmit) {
            showDiscardChangesDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result goes to the base class first, then to b.
        b.onActivityResult(requestCode, resultCode, data);
    }
}
