/*
 * Collects refuelling details for a work order (oil number, an optional before value, total
 * quantity, amount paid and up to six photos) and sends them through c.updateWorkOrderGas after a
 * confirmation dialog. a(Bundle) reads the order, gas station and address name from the arguments.
 * It then sets up the input filters, the price watcher, the oil-number picker, the photo strip and
 * the dialogs, and finally calls refreshViews. Photos live in imageEntities, which is built with a
 * trailing type -1 entry that taps treat as the add button. pendingCount holds the position a
 * delete or retake targets until its dialog or photo result comes back.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.MoneyValueFilter;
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

/**
 * @描述: 加油
 */
public class OrderRefuelStartRefuelTwoFragment extends OrderCommonFragment {

    @BindView(R2.id.btn_oil_number)
    TextView btnOilNumber;
    @BindView(R2.id.et_oil_value_before)
    EditText etOilValueBefore;
    @BindView(R2.id.et_oil_value_total)
    EditText etOilValueTotal;
    @BindView(R2.id.et_price)
    EditText etPrice;
    @BindView(R2.id.btn_location_name)
    TextView btnLocationName;
    @BindView(R2.id.rv_after_pic)
    RecyclerView rvAfterPic;

    /**
     * oilValueBefore and oilValueTotal are read from their fields only when submit is tapped,
     * while price is kept current by the etPrice watcher and is what submitOrder sends.
     */
    Double oilValueBefore;
    Double oilValueTotal;
    Double price;

    StationGasVo stationGas;
    String gasAddressName;

    /**
     * The chosen entry of oilNumberOptions; it starts at the first option and is changed by the
     * picker callback.
     */
    String oilNumber;
    OptionsPickerView pickerView;
    List<String> oilNumberOptions;

    ImageAdapter imageAdapter;

    /**
     * Photo list shown by imageAdapter; because the add-button entry is counted too, a size of 1
     * means no photos and 7 means six.
     */
    List<ImageEntity> imageEntities = new ArrayList<>();

    /**
     * Created on the first submit and reused for every later one.
     */
    MaterialDialog submitDialog;

    @Override
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_refuel_start_refuel_two, container, false);
    }

    @Override
    public void a(@Nullable Bundle savedInstanceState) {
        // Switches loadService straight to the success state, since the form needs no remote data
        // before it can be filled.
        loadService.showCallback(SuccessCallback.class);
        // The arguments must carry these keys; workOrder and stationGas are dereferenced in
        // submitOrder.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        stationGas = (StationGasVo) getArguments().getSerializable("INTENT_STR_GAS_STATION_VO");
        gasAddressName = getArguments().getString("INTENT_STR_GAS_ADDRESS_NAME");

        etOilValueBefore.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etOilValueTotal.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text counts as zero, so clearing the field resets price without parsing.
                if(TextUtils.isEmpty(s.toString())) {
                    price = 0.00;
                }else {
                    price = Double.valueOf(s.toString());
                    // Caps the amount. Typing 12345678 parses to 1.2345678E7, which is above the
                    // cap, so the field is rewritten as 9999999.99 and the cursor is moved to the
                    // end. That setText re-enters this watcher, but the value now equals the cap,
                    // so the field is not rewritten again.
                    if(9.99999999E06 < price){
                        price = 9.99999999E06;
                        etPrice.setText(String.valueOf(price));
                        etPrice.setSelection(etPrice.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The picker reports a position, which maps straight back into this list.
        oilNumberOptions = new ArrayList<String>() {{
            add("92#");
            add("93#");
            add("95#");
            add("97#");
            add("其它");
        }};
        // Defaults give submit and refreshViews values even if the user never touches the picker
        // or the fields.
        oilNumber = oilNumberOptions.get(0);
        oilValueBefore = 0.00;
        oilValueTotal = 0.00;
        price = 0.00;

        pickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes oilNumberOptions; refreshViews then shows the new choice on
                // btnOilNumber.
                oilNumber = oilNumberOptions.get(options1);
                refreshViews();
            }
        }).b("取消").a("确定").c("选择油号").b(false).a();
        pickerView.b(oilNumberOptions, null, null);
        // Starts the strip with only the add-button entry: type -1 with no image.
        imageEntities.clear();
        imageEntities.add(new ImageEntity(-1, null));
        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(imageEntities);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity image) {
                // A type -1 entry is the add button; with seven entries (six photos plus the
                // button), further photos are refused.
                if (-1 == image.getType()) {
                    if (7 <= imageEntities.size()) {
                        a("最多上传6张图片");
                    } else {
                        c.showPhotoSheet(getActivity());
                    }
                } else {
                    // Tapping a real photo opens the preview; its listener is replaced on each
                    // open, so position refers to the photo just tapped.
                    imageDialog.loadImage(image);
                    imageDialog.show();
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity image) {
                            imageDialog.dismiss();
                            // Remembers the slot to replace; showUploadedImage later swaps the
                            // returned image into this position.
                            pendingCount = position;
                            c.showPhotoSheetForResult(2005, getActivity());
                        }

                        @Override
                        public void onSubmit(ImageEntity image) {

                        }

                        @Override
                        public void onDelete(ImageEntity image) {
                            imageDialog.dismiss();
                            // Removes the photo at once, without the confirmation step that
                            // onDeleteClick goes through.
                            imageEntities.remove(position);
                            imageAdapter.setImages(imageEntities);
                            ToastUtils.a("删除图片成功");
                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, ImageEntity image) {
                // Deletion waits for the confirm button of materialDialog, which calls deleteImage
                // on the position stored here.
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

    /**
     * Builds the photo preview and the delete confirmation; in the button array, the first entry
     * cancels and the second deletes.
     */
    private void initDialogs() {
        imageDialog = new CommonImageDialog(getContext());

        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent("确认删除图片吗")
                .setButtonTexts(new String[]{"取消", "确定"});
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> cancelDeleteImage(),
                () -> deleteImage()});
    }

    private void cancelDeleteImage() {
        materialDialog.dismiss();
    }

    /**
     * Relies on pendingCount having been set by onDeleteClick just before the dialog was shown.
     */
    private void deleteImage() {
        imageEntities.remove(pendingCount);
        imageAdapter.setImages(imageEntities);
        ToastUtils.a("删除图片成功");
        materialDialog.dismiss();
    }

    /**
     * The button listeners are set again on every call, so confirming submits the imageUrls
     * gathered for this attempt rather than an earlier list.
     */
    private void showSubmitDialog(String text, List<String> imageUrls) {
        if(submitDialog == null) {
            submitDialog = new MaterialDialog(getContext());
        }
        submitDialog.setTitle("温馨提示");
        submitDialog.setContent(text)
                .setButtonTexts(new String[]{"取消", "确定"})
                .show();
        submitDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> dismissSubmitDialog(),
                () -> submitOrder(imageUrls)});
    }

    private void dismissSubmitDialog() {
        submitDialog.dismiss();
    }

    /**
     * Sends the station id and name from the arguments along with the values checked in
     * onViewClicked.
     */
    private void submitOrder(List imageUrls) {
        submitDialog.dismiss();
        c.updateWorkOrderGas(workOrder.id, stationGas.id, stationGas.stationName, gasAddressName, oilNumber, oilValueBefore, oilValueTotal, price, imageUrls);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void refreshViews() {
        btnOilNumber.setText(TextUtils.isEmpty(oilNumber) ? "未选择" : oilNumber);
        btnLocationName.setText(gasAddressName);
        if (TextUtils.isEmpty(gasAddressName)) {
            btnLocationName.setText(UserConfig.getLocationAddressCode(getActivity()));
        }
    }

    @OnClick({R2.id.btn_oil_number, R2.id.btn_location_name, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each branch returns early when ClickUtils.isFastClick() is true, so rapid repeated taps
        // are ignored.
        if (R.id.btn_oil_number == id) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Passes the position of the current oilNumber within oilNumberOptions.
            pickerView.a(oilNumberOptions.indexOf(oilNumber));
            pickerView.f();
        }  else if (R.id.btn_location_name == id) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Repeats the label logic of refreshViews rather than opening any chooser.
            btnLocationName.setText(gasAddressName);
            if (TextUtils.isEmpty(gasAddressName)) {
                btnLocationName.setText(UserConfig.getLocationAddressCode(getActivity()));
            }
        } else if (R.id.btn_submit == id) {
            if(ClickUtils.isFastClick()) {
                return;
            }
            // Quantity and amount are required, while the before value may be left empty and then
            // counts as 0.
            if(TextUtils.isEmpty(etOilValueTotal.getText().toString())) {
                ToastUtils.a("请输入加油油量");
                return;
            }
            if(TextUtils.isEmpty(etPrice.getText().toString())) {
                ToastUtils.a("请输入加油金额");
                return;
            }

            oilValueTotal = Double.valueOf(etOilValueTotal.getText().toString());
            oilValueBefore = TextUtils.isEmpty(etOilValueBefore.getText().toString()) ? 0.00 : Double.valueOf(etOilValueBefore.getText().toString());
            // Negative quantity or price is rejected before anything is built for submission.
            if(0.00 > oilValueTotal) {
                ToastUtils.a("加油量不能为负");
                return;
            }
            if(0.00 > price) {
                ToastUtils.a("价格不能为负");
                return;
            }

            // At least one real photo is required; the list also holds the add button, so a size
            // of 1 means none.
            if(null == imageEntities || 1 >= imageEntities.size()) {
                ToastUtils.a("请上传加油照片");
                return;
            }
            // Only type 0 photos that already have an online URL are sent. For example, [uploaded,
            // uploaded, add button] yields two URLs, and entries without a URL are dropped without
            // a message.
            List<String> imageUrls = new ArrayList<>();
            for(ImageEntity imageEntity : imageEntities) {
                if(imageEntity.getType() == 0 && !TextUtils.isEmpty(imageEntity.getOnlineUrl())) {
                    imageUrls.add(imageEntity.getOnlineUrl());
                }
            }
            showSubmitDialog("请仔细核查您填写的信息，提交之后将不能修改", imageUrls);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2002 and 2003 are forwarded to c; any other code stops after the
        // super call.
        if (2002 == requestCode
                || 2003 == requestCode) {
            c.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setGasUpdating(boolean response) {
        ToastUtils.a("填写加油信息成功");
        if(null == getTargetFragment()) {
            getActivity().finish();
        }else {
            getFragmentManager().popBackStack();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void setOperatorLoading(boolean response) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> response, boolean isMore) {

    }

    @Override
    public void setFixUpdating(boolean response) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> response, boolean isMore) {

    }

    @Override
    public void setFinishing(boolean response) {

    }

    @Override
    public void showDealerList(List<DealerVo> response, boolean isMore) {

    }

    @Override
    public void setCleanUpdating(boolean response) {

    }

    @Override
    public void setCheckingUpdating(boolean response) {

    }

    @Override
    public void setSearching(boolean response) {

    }

    @Override
    public void setReturning(boolean response) {

    }

    @Override
    public void setDistributing(boolean response) {

    }

    @Override
    public void setCommandRunning(boolean response) {

    }

    @Override
    public void setImageUploading(boolean response) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo response, boolean isMore) {

    }

    @Override
    public void showElectricData(StationElectricDataVo response, boolean isMore) {

    }

    @Override
    public void showVehicleInfo(VehicleVo response, boolean isMore) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag response, boolean isMore) {

    }

    @Override
    public void showWarningMessage(String message) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage object) {
        ToastUtils.a(object.getErrmsg());
    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage object) {

    }

    @Override
    public void showUploadedImage(int requestCode, ImageEntity imageEntity) {
        // 2004 appends a new picture before the add button, otherwise the picture at pendingCount is replaced
        if (2004 == requestCode) {
            imageEntities.add(imageEntities.size() - 1, imageEntity);
        } else {
            // Inserting and then removing replaces the photo in place: with [A, B, add] and
            // pendingCount 1, the list becomes [A, N, B, add] and then [A, N, add].
            imageEntities.add(pendingCount, imageEntity);
            imageEntities.remove(pendingCount + 1);
        }
        imageAdapter.setImages(imageEntities);
    }

    @Override
    protected void reloadData(View v) {

    }

    @Override
    public void a(@Nullable Object data) {

    }

    @Override
    public void a(@NonNull String message) {
        ToastUtils.a(message);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showLocation(AMapLocation response) {

    }
}
