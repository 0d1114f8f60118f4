/*
 * Collects repair-completion details for a work order: a repair dealer, reimbursement type,
 * insurance company, repair amount, insurer phone, and four groups of photos. After a confirmation
 * dialog, it sends them to the presenter's updateWorkOrderFix. initData reads the order and any
 * preselected dealer from the arguments, builds the pickers and the four photo strips, and starts
 * a dealer search. The search result returns in showDealerList, which sorts dealers by distance
 * and selects the first. Photo taps record currentPicType and pendingCount, and showUploadedImage
 * and confirmDeleteImage later read them to decide which list and which slot to change. On
 * success, setFixUpdating either finishes the activity or pops back and reports a result to the
 * target fragment.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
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
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 维修完成工单填写页面
 */
public class OrderFixStartFixOneFragment extends OrderCommonFragment {

    @BindView(R2.id.tv_station_name)
    TextView tvStationName;
    @BindView(R2.id.btn_fee_type)
    TextView btnFeeType;
    @BindView(R2.id.et_price)
    EditText etPrice;
    @BindView(R2.id.btn_insurance_company)
    TextView btnInsuranceCompany;
    /**
     * Despite the btn prefix this is an EditText; its text is read as the insurer phone at submit
     * time and must be non-empty to pass validation.
     */
    @BindView(R2.id.btn_phone)
    EditText btnPhone;

    /**
     * The fee type and insurance pickers are built in initData, while the station picker is built
     * lazily in showStationPicker the first time it is needed, because it depends on the dealer
     * list.
     */
    OptionsPickerView stationPicker;
    OptionsPickerView feeTypePicker;
    OptionsPickerView insurancePicker;

    /**
     * Created on the first submit attempt and reused afterwards; showSubmitConfirm rebinds its
     * buttons every time.
     */
    MaterialDialog confirmDialog;
    /**
     * Starts as an empty list in initData and is refilled in place by showDealerList; stationNames
     * mirrors it by index once the station picker is built.
     */
    List<DealerVo> dealers;
    /**
     * Starts as the dealer passed in the arguments (possibly null). It is replaced by the first
     * dealer of each search result and by a station picker choice, and must be non-null before
     * submit.
     */
    DealerVo selectedDealer;
    @BindView(R2.id.rv_fix_before_pic)
    RecyclerView rvFixBeforePic;
    @BindView(R2.id.rv_fix_bill_pic)
    RecyclerView rv_fix_bill_pic;
    @BindView(R2.id.rv_fix_invoice_pic)
    RecyclerView rv_fix_invoice_pic;
    @BindView(R2.id.rv_fix_after_pic)
    RecyclerView rv_fix_after_pic;
    /**
     * These four values are the only ones assigned to currentPicType; the shared upload and delete
     * callbacks branch on them to pick the matching photo list and adapter.
     */
    private static final int TYPE_BEFORE_PIC = 0;
    private static final int TYPE_BILL_PIC = 1;
    private static final int TYPE_INVOICE_PIC = 2;
    private static final int TYPE_AFTER_PIC = 3;
    /**
     * Set by whichever photo strip was touched last and left unchanged until another strip is
     * touched. An upload or delete result is therefore applied to the strip that started the
     * action.
     */
    int currentPicType;
    ImageAdapter beforePicAdapter;
    ImageAdapter billPicAdapter;
    ImageAdapter invoicePicAdapter;
    ImageAdapter afterPicAdapter;

    /**
     * True while a station tap is waiting for dealers to arrive; showDealerList then opens the
     * picker. It is cleared when the picker is first built and when a fix update fails.
     */
    boolean pendingStationPick = false;

    /**
     * Index-aligned with dealers at the moment the station picker is built, so a picker row index
     * selects both the name and the dealer.
     */
    List<String> stationNames = new ArrayList<>();
    String selectedStationName;
    /**
     * feeTypes and feeTypeNames share indexes, as do insuranceCompanies and insuranceNames, so a
     * row index chosen in a picker maps straight back to the enum value.
     */
    List<WorkOrderVo.ReimbursementType> feeTypes;
    List<String> feeTypeNames = new ArrayList<>();
    WorkOrderVo.ReimbursementType selectedFeeType;
    List<WorkOrderVo.InsuranceCompany> insuranceCompanies;
    List<String> insuranceNames = new ArrayList<>();
    WorkOrderVo.InsuranceCompany selectedInsurance;
    /**
     * Each photo list ends with one placeholder ImageEntity of type -1 that works as the add tile.
     * Real photos are inserted in front of it, so a size of 7 means six photos plus the
     * placeholder, and a size of 1 means no photos.
     */
    List<ImageEntity> beforePics = new ArrayList<>(); //维修前照片
    List<ImageEntity> billPics = new ArrayList<>(); //维修单据照片
    List<ImageEntity> invoicePics = new ArrayList<>(); //发票照片
    List<ImageEntity> afterPics = new ArrayList<>(); //维修后照片
    /**
     * Mirrors etPrice as it is typed: 0 when the field is empty, otherwise the parsed value capped
     * at 9999999.99.
     */
    double fixPrice;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by the inflater.
        return inflater.inflate(R.layout.mobje_work_fragment_order_fix_start_fix_one, container, false);
    }

    @Override
    protected void initListeners() {
    }


    /**
     * Runs once per view setup, in this order: arguments, dealer search, price field, pickers, the
     * four photo strips, dialogs, and finally a refresh of the labels.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Shows the content state right away instead of waiting for the dealer search, since the
        // form can be filled without it.
        loadService.showCallback(SuccessCallback.class);
        // The fragment must be created with arguments; a missing Bundle makes getArguments()
        // return null and fails here. A missing dealer entry just leaves selectedDealer null.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        selectedDealer = (DealerVo) getArguments().getSerializable("INTENT_STR_DEALER_VO");
        dealers = new ArrayList<>(0);
        // An empty keyword asks for dealers without a filter. The result arrives later through
        // showDealerList or showStationListError, not as a return value.
        mPresenter.searchDealers("");

        etPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputes fixPrice on every edit. For example, typing 12000000 parses to 1.2E7,
            // which exceeds the cap, so the text is rewritten as 9999999.99 and the cursor is
            // moved to the end. That setText re-enters this method once, parses 9999999.99, which
            // is not above the cap, and stops.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    fixPrice = 0.00;
                    return;
                }
                fixPrice = Double.parseDouble(s.toString());
                if (9.99999999E06 < fixPrice) {
                    fixPrice = 9.99999999E06;
                    etPrice.setText(String.valueOf(fixPrice));
                    etPrice.setSelection(etPrice.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The order of this list is the order of rows in the fee type picker; the first entry is
        // the default selection.
        feeTypes = new ArrayList<WorkOrderVo.ReimbursementType>() {{
            add(WorkOrderVo.ReimbursementType.INSURANCE);
            add(WorkOrderVo.ReimbursementType.SELF_PAY);
            add(WorkOrderVo.ReimbursementType.MOJIE);
            add(WorkOrderVo.ReimbursementType.INSURANCE_AND_MOJIE);
            add(WorkOrderVo.ReimbursementType.INSURANCE_AND_SELF_PAY);
            add(WorkOrderVo.ReimbursementType.SELF_PAY_AND_MOJIE);
        }};
        feeTypeNames.clear();
        for (WorkOrderVo.ReimbursementType feeType : feeTypes) {
            feeTypeNames.add(feeType.getValue());
        }
        // Defaulting to the first entry means the label shows a value at once and the submit null
        // check passes unless a selection is later cleared.
        selectedFeeType = feeTypes.get(0);

        // As with fee types, list order is row order and the first entry is the default.
        insuranceCompanies = new ArrayList<WorkOrderVo.InsuranceCompany>() {{
            add(WorkOrderVo.InsuranceCompany.PINGAN);
            add(WorkOrderVo.InsuranceCompany.XINAN);
            add(WorkOrderVo.InsuranceCompany.NULL);
        }};
        for (WorkOrderVo.InsuranceCompany insuranceCompany : insuranceCompanies) {
            insuranceNames.add(insuranceCompany.getValue());
        }
        selectedInsurance = insuranceCompanies.get(0);

        fixPrice = 0.00;

        feeTypePicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                selectedFeeType = feeTypes.get(options1);
                refreshViews();
            }
        }).b("取消").a("确定").c("选择报销类型").b(false)
                .a(1.8f).a();
        feeTypePicker.b(feeTypeNames, null, null);

        insurancePicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void a(int options1, int options2, int options3, View v) {
                // options1 indexes insuranceCompanies, which shares its order with insuranceNames.
                selectedInsurance = insuranceCompanies.get(options1);
                refreshViews();
            }
        }).b("取消").a("确定").c("选择保险公司").b(false)
                .a(1.8f).a();
        insurancePicker.b(insuranceNames, null, null);

        /**
         * 显示服务前照片
         */
        {
            // Clearing first keeps exactly one trailing placeholder even if initData runs again
            // for a recreated view.
            beforePics.clear();
            beforePics.add(new ImageEntity(-1, null));
            beforePicAdapter = new ImageAdapter(getContext());
            beforePicAdapter.setImages(beforePics);

            // A tap on the placeholder (type -1) opens the photo sheet for a new picture. A tap on
            // a real photo opens the preview dialog, whose retake and delete actions are bound to
            // this strip and this position.
            beforePicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity imageEntity) {

                    currentPicType = TYPE_BEFORE_PIC;
                    if (-1 == imageEntity.getType()) {
                        // Seven entries means six photos plus the placeholder, so a seventh photo
                        // is refused.
                        if (beforePics.size() >= 7) {
                            showMessage("最多上传6张图片");
                            return;
                        }
                        mPresenter.showPhotoSheet(getActivity());
                    } else {
                        imageDialog.loadImage(imageEntity);
                        imageDialog.show();
                        // imageDialog is shared by all four strips, so its listener is replaced on
                        // every open; this keeps retake and delete pointing at this list and this
                        // position.
                        imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                            @Override
                            public void onRetake(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                // Remembers the slot so that showUploadedImage replaces it instead
                                // of appending, because the retake call uses request code 2005
                                // rather than 2004.
                                pendingCount = position;
                                mPresenter.showPhotoSheetForResult(2005, getActivity());
                            }

                            @Override
                            public void onDelete(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                // Delete from the preview removes the photo at once, without the
                                // confirmation used by onDeleteClick.
                                beforePics.remove(position);
                                beforePicAdapter.setImages(beforePics);
                                ToastUtils.a("删除图片成功");
                            }

                            @Override
                            public void onSubmit(ImageEntity imageEntity) {

                            }
                        });
                    }
                }

                // Only records the strip and slot and opens the shared confirmation; the removal
                // itself happens in confirmDeleteImage when the user confirms.
                @Override
                public void onDeleteClick(int position, ImageEntity imageEntity) {
                    currentPicType = TYPE_BEFORE_PIC;
                    pendingCount = position;
                    // The isShowing check keeps a second tap from calling show again on the dialog
                    // that is already open.
                    if (!materialDialog.isShowing()) {
                        materialDialog.show();
                    }
                }
            });
            // A horizontal strip, so the photos and the trailing add tile sit in one row.
            rvFixBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvFixBeforePic.setAdapter(beforePicAdapter);
        }
        /**
         * 显示服务单据照片
         */
        {
            billPics.clear();
            billPics.add(new ImageEntity(-1, null));
            billPicAdapter = new ImageAdapter(getContext());
            billPicAdapter.setImages(billPics);

            billPicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity imageEntity) {

                    currentPicType = TYPE_BILL_PIC;
                    if (-1 == imageEntity.getType()) {
                        if (billPics.size() >= 7) {
                            showMessage("最多上传6张图片");
                            return;
                        }
                        // This strip uses the album sheet rather than the photo sheet, both for
                        // adding and for retaking below.
                        mPresenter.showAlbumSheet(getActivity());
                    } else {
                        imageDialog.loadImage(imageEntity);
                        imageDialog.show();
                        imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                            @Override
                            public void onRetake(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                pendingCount = position;
                                mPresenter.showAlbumSheetForResult(2005, getActivity());
                            }

                            @Override
                            public void onDelete(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                billPics.remove(position);
                                billPicAdapter.setImages(billPics);
                                ToastUtils.a("删除图片成功");
                            }

                            @Override
                            public void onSubmit(ImageEntity imageEntity) {

                            }
                        });
                    }
                }

                @Override
                public void onDeleteClick(int position, ImageEntity imageEntity) {
                    currentPicType = TYPE_BILL_PIC;
                    pendingCount = position;
                    if (!materialDialog.isShowing()) {
                        materialDialog.show();
                    }
                }
            });
            rv_fix_bill_pic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_fix_bill_pic.setAdapter(billPicAdapter);
        }
        /**
         * 显示服务发票照片
         */
        {
            // Same placeholder setup as the other strips; only the list, the adapter and
            // TYPE_INVOICE_PIC differ.
            invoicePics.clear();
            invoicePics.add(new ImageEntity(-1, null));
            invoicePicAdapter = new ImageAdapter(getContext());
            invoicePicAdapter.setImages(invoicePics);

            invoicePicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity imageEntity) {

                    currentPicType = TYPE_INVOICE_PIC;
                    if (-1 == imageEntity.getType()) {
                        if (invoicePics.size() >= 7) {
                            showMessage("最多上传6张图片");
                            return;
                        }
                        mPresenter.showPhotoSheet(getActivity());
                    } else {
                        imageDialog.loadImage(imageEntity);
                        imageDialog.show();
                        imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                            @Override
                            public void onRetake(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                pendingCount = position;
                                mPresenter.showPhotoSheetForResult(2005, getActivity());
                            }

                            @Override
                            public void onDelete(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                invoicePics.remove(position);
                                invoicePicAdapter.setImages(invoicePics);
                                ToastUtils.a("删除图片成功");
                            }

                            @Override
                            public void onSubmit(ImageEntity imageEntity) {

                            }
                        });
                    }
                }

                @Override
                public void onDeleteClick(int position, ImageEntity imageEntity) {
                    currentPicType = TYPE_INVOICE_PIC;
                    pendingCount = position;
                    if (!materialDialog.isShowing()) {
                        materialDialog.show();
                    }
                }
            });
            rv_fix_invoice_pic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_fix_invoice_pic.setAdapter(invoicePicAdapter);
        }
        /**
         * 显示服务维修后照片
         */
        {
            // Same placeholder setup as the other strips; only the list, the adapter and
            // TYPE_AFTER_PIC differ.
            afterPics.clear();
            afterPics.add(new ImageEntity(-1, null));
            afterPicAdapter = new ImageAdapter(getContext());
            afterPicAdapter.setImages(afterPics);

            afterPicAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity imageEntity) {

                    currentPicType = TYPE_AFTER_PIC;
                    if (-1 == imageEntity.getType()) {
                        if (afterPics.size() >= 7) {
                            showMessage("最多上传6张图片");
                            return;
                        }
                        mPresenter.showPhotoSheet(getActivity());
                    } else {
                        imageDialog.loadImage(imageEntity);
                        imageDialog.show();
                        imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                            @Override
                            public void onRetake(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                pendingCount = position;
                                mPresenter.showPhotoSheetForResult(2005, getActivity());
                            }

                            @Override
                            public void onDelete(ImageEntity imageEntity) {
                                imageDialog.dismiss();
                                afterPics.remove(position);
                                afterPicAdapter.setImages(afterPics);
                                ToastUtils.a("删除图片成功");
                            }

                            @Override
                            public void onSubmit(ImageEntity imageEntity) {

                            }
                        });
                    }
                }

                @Override
                public void onDeleteClick(int position, ImageEntity imageEntity) {
                    currentPicType = TYPE_AFTER_PIC;
                    pendingCount = position;
                    if (!materialDialog.isShowing()) {
                        materialDialog.show();
                    }
                }
            });
            rv_fix_after_pic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_fix_after_pic.setAdapter(afterPicAdapter);
        }

        // The photo listeners above only touch imageDialog and materialDialog when clicked, so
        // creating the dialogs after registering the listeners is enough.
        initDialogs();
        // Shows the default fee type and insurer, and either the dealer from the arguments or the
        // not-selected text.
        refreshViews();
    }

    /**
     * materialDialog is the single delete confirmation shared by all four strips. Its left button
     * only hides it, and its right button runs confirmDeleteImage.
     */
    private void initDialogs() {
        imageDialog = new CommonImageDialog(getContext());
        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent("确认删除图片吗")
                .setButtonTexts("取消", "确定");
        materialDialog.setOnButtonClickListeners(this::hideDeleteDialog, this::confirmDeleteImage);
    }

    private void hideDeleteDialog() {
        materialDialog.dismiss();
    }

    /**
     * 删除图片回调
     */
    private void confirmDeleteImage() {
        // Removes the slot saved in pendingCount from the list chosen by currentPicType. For
        // example, with before photos [A, B, placeholder], a delete click on B saves pendingCount
        // 1, and confirming leaves [A, placeholder].
        if (TYPE_BEFORE_PIC == currentPicType) {
            beforePics.remove(pendingCount);
            beforePicAdapter.setImages(beforePics);
            ToastUtils.a("删除图片成功");
        } else if (TYPE_BILL_PIC == currentPicType) {
            billPics.remove(pendingCount);
            billPicAdapter.setImages(billPics);
        } else if (TYPE_INVOICE_PIC == currentPicType) {
            invoicePics.remove(pendingCount);
            invoicePicAdapter.setImages(invoicePics);
        } else if (TYPE_AFTER_PIC == currentPicType) {
            afterPics.remove(pendingCount);
            afterPicAdapter.setImages(afterPics);
        }
        ToastUtils.a("删除图片成功");
        materialDialog.dismiss();
    }

    /**
     * The dialog is created once, but its content and buttons are set again on every call, so
     * confirming submits the URL lists gathered by this particular press.
     */
    private void showSubmitConfirm(String message, List<String> beforePics, List<String> billPics, List<String> invoicePics, List<String> afterPics) {
        if (null == confirmDialog) {
            confirmDialog = new MaterialDialog(getContext());
        }
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setContent(message)
                .setButtonTexts("取消", "确定")
                .show();
        confirmDialog.setOnButtonClickListeners(this::hideSubmitDialog, () -> {
            submitOrder(beforePics, billPics, invoicePics, afterPics);
        });
    }

    /**
     * 隐藏
     */
    private void hideSubmitDialog() {
        confirmDialog.dismiss();
    }

    /**
     * 提交维修信息
     */
    private void submitOrder(List<String> beforePics, List<String> billPics, List<String> invoicePics, List<String> afterPics) {
        // Closes the dialog before the request, so a failure shows only its message. The outcome
        // arrives through setFixUpdating or showFixUpdateError. workOrder and selectedDealer must
        // be non-null here; the click handler checks selectedDealer.
        confirmDialog.dismiss();

        mPresenter.updateWorkOrderFix(workOrder.id, selectedDealer.id, selectedDealer.dealerName, fixPrice, selectedFeeType,
                selectedInsurance, btnPhone.getText().toString(),
                beforePics, billPics, invoicePics, afterPics);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the superclass state is saved; the form fields and photo lists here are not written
        // to outState.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void reloadData(View v) {

    }

    @Override
    protected void refreshViews() {
        // Each label shows the not-selected text when its selection is null; otherwise it shows
        // the dealer name or the enum's display value.
        tvStationName.setText(selectedDealer == null ? "未选择" : selectedDealer.dealerName);
        btnFeeType.setText(selectedFeeType == null ? "未选择" : selectedFeeType.getValue());
        btnInsuranceCompany.setText(selectedInsurance == null ? "未选择" : selectedInsurance.getValue());

    }

    /**
     * btn_phone is bound here, but no branch below matches it, so a click on that field runs none
     * of these actions.
     */
    @OnClick({R2.id.tv_station_name, R2.id.btn_fee_type, R2.id.btn_insurance_company, R2.id.btn_phone, R2.id.btn_submit})
    public void onViewClicked(View view) {
        if (R.id.tv_station_name == view.getId()) {
            if (ClickUtils.isFastClick()) {
                return;
            }

            // When ObjectUtils.a(dealers) holds, the tap is deferred: the flag is set and the
            // search runs again, and showDealerList opens the picker once results arrive.
            if (ObjectUtils.a(dealers)) {
                pendingStationPick = true;
                mPresenter.searchDealers("");
            } else {
                showStationPicker();
            }
        } else if (R.id.btn_fee_type == view.getId()) {

            // indexOf returns -1 only when the current fee type is not in the list; the fallback
            // keeps the index passed to the picker at 0 or above.
            feeTypePicker.a(-1 == feeTypes.indexOf(selectedFeeType) ? 0 : feeTypes.indexOf(selectedFeeType));
            feeTypePicker.f();

        } else if (R.id.btn_insurance_company == view.getId()) {

            insurancePicker.a(-1 == insuranceCompanies.indexOf(selectedInsurance) ? 0 : insuranceCompanies.indexOf(selectedInsurance));
            insurancePicker.f();

        } else if (R.id.btn_submit == view.getId()) {

            if (ClickUtils.isFastClick()) {
                return;
            }

            // The checks run in form order and stop at the first failure, each showing its own
            // message, so at most one message appears per press.
            if (null == selectedDealer) {
                ToastUtils.a("请选择维修店");
                return;
            }
            if (TextUtils.isEmpty(etPrice.getText().toString())) {
                ToastUtils.a("请输入维修金额");
                return;
            }
            // fixPrice is 0 for an empty field, but the empty text was already rejected above, so
            // this check only catches a parsed negative value.
            if (0.00 > fixPrice) {
                ToastUtils.a("维修金额不能为负");
                return;
            }
            if (null == selectedFeeType) {
                ToastUtils.a("请选择报销类型");
                return;
            }
            if (null == selectedInsurance) {
                ToastUtils.a("请选择保险公司");
                return;
            }
            if (ObjectUtils.a(btnPhone.getText().toString())) {
                ToastUtils.a("请输入保险公司电话");
                return;
            }

            // A size of 1 or less means only the add placeholder is left. For example,
            // [placeholder] fails this check, while [A, placeholder] passes.
            if (null == beforePics || 1 >= beforePics.size()) {
                ToastUtils.a("请上传维修前照片");
                return;
            }
            if (null == billPics || 1 >= billPics.size()) {
                ToastUtils.a("请上传维修单据（委托书，结算单）");
                return;
            }
            if (null == invoicePics || 1 >= invoicePics.size()) {
                ToastUtils.a("请上传发票照片");
                return;
            }
            if (null == afterPics || 1 >= afterPics.size()) {
                ToastUtils.a("请上传维修后照片");
                return;
            }

            // Only entries of type 0 with a non-empty online URL are sent. The type -1 placeholder
            // is skipped, and so is any entry without an online URL.
            List<String> beforeUrls = new ArrayList<>();
            for (ImageEntity image : beforePics) {
                if (0 == image.getType()
                        && !TextUtils.isEmpty(image.getOnlineUrl())) {
                    beforeUrls.add(image.getOnlineUrl());
                }
            }
            List<String> billUrls = new ArrayList<>();
            for (ImageEntity image : billPics) {
                if (0 == image.getType()
                        && !TextUtils.isEmpty(image.getOnlineUrl())) {
                    billUrls.add(image.getOnlineUrl());
                }
            }
            List<String> invoiceUrls = new ArrayList<>();
            for (ImageEntity image : invoicePics) {
                if (0 == image.getType()
                        && !TextUtils.isEmpty(image.getOnlineUrl())) {
                    invoiceUrls.add(image.getOnlineUrl());
                }
            }
            List<String> afterUrls = new ArrayList<>();
            for (ImageEntity image : afterPics) {
                if (0 == image.getType()
                        && !TextUtils.isEmpty(image.getOnlineUrl())) {
                    afterUrls.add(image.getOnlineUrl());
                }
            }
            // Nothing is sent yet; the request goes out only from the confirm button of this
            // dialog.
            showSubmitConfirm("请仔细核查您填写的信息，提交之后将不能修改", beforeUrls, billUrls, invoiceUrls, afterUrls);
        }
    }

    /**
     * Builds the picker once from the current dealers, so stationNames.get(0) requires at least
     * one dealer at that moment. Later calls reuse the same picker and names.
     */
    private void showStationPicker() {
        if (null == stationPicker) {
            stationNames.clear();
            for (DealerVo dealer : dealers) {
                stationNames.add(dealer.dealerName);
            }
            selectedStationName = stationNames.get(0);
            stationPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void a(int options1, int options2, int options3, View v) {
                    // options1 indexes both stationNames and dealers, since both were in the same
                    // order when the names were built.
                    selectedStationName = stationNames.get(options1);
                    tvStationName.setText(selectedStationName);
                    selectedDealer = dealers.get(options1);
                }
            }).b("取消").a("确定").c("选择维修门店").b(false)
                    .a();
            stationPicker.b(stationNames, null, null);
            // The deferred request is satisfied by building the picker, so showDealerList will not
            // open it again.
            pendingStationPick = false;
        }
        // Preselects the row of the current station name, or row 0 when that name is not in
        // stationNames.
        stationPicker.a(-1 == stationNames.indexOf(selectedStationName) ? 0 : stationNames.indexOf(selectedStationName));
        stationPicker.f();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2002 and 2003 are passed to the presenter; any other result stops
        // after the superclass call.
        if (2002 == requestCode
                || 2003 == requestCode) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showDealerList(List<DealerVo> list, boolean isLoadMore) {
        // An empty result leaves the previous dealers and selection untouched, including a pending
        // station pick.
        if (ObjectUtils.a(list) || 0 >= list.size()) {
            showMessage("无搜索结果");
            return;
        }

        // The list is refilled in place rather than replaced, so any holder of the dealers
        // reference sees the new contents.
        dealers.clear();
        dealers.addAll(list);

        // Distances and sorting happen only when a longitude is known, where 0 is treated as
        // unknown. Without it, dealers keep the server's order. The current position and each
        // dealer are both built as latitude, longitude.
        if (0 != UserConfig.LOCATION_LONGITUDE) {
            LatLng curLatLng = new LatLng(UserConfig.LOCATION_LATITUDE, UserConfig.LOCATION_LONGITUDE, true);
            for (DealerVo dealer : dealers) {
                dealer.distance = AMapUtils.calculateLineDistance(curLatLng, new LatLng(dealer.latitude, dealer.longitude, true));
            }
            // Sorts in ascending distance. For example, distances 1200, 300 and 800 end up in the
            // order 300, 800, 1200. The raw Comparator needs the casts to DealerVo.
            Collections.sort(dealers, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    return compareDistance((DealerVo) o, (DealerVo) t1);
                }

                public int compareDistance(DealerVo dealerVo, DealerVo t1) {
                    if (dealerVo.distance < t1.distance) {
                        return -1;
                    } else if (dealerVo.distance == t1.distance) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }

        // The first dealer becomes the selection, replacing the one from the arguments. After
        // sorting, this is the nearest dealer.
        selectedStationName = dealers.get(0).dealerName;
        selectedDealer = dealers.get(0);
        tvStationName.setText(selectedStationName);
        // Opens the picker only when a station tap arrived while the list was still empty.
        if (pendingStationPick) {
            showStationPicker();
        }
    }

    /**
     * The view callbacks with empty bodies leave those presenter events without any effect on this
     * screen.
     */
    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrderVo, boolean isRefresh) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void setGasUpdating(boolean loading) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void setFinishing(boolean loading) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    /**
     * The success flag is not read. Without a target fragment the hosting activity finishes.
     * Otherwise this fragment is popped and the target receives its request code with -1, the
     * value of Activity.RESULT_OK, and no data.
     */
    @Override
    public void setFixUpdating(boolean success) {
        ToastUtils.a("提交维修信息成功");
        if (getTargetFragment() == null) {
            getActivity().finish();
            return;
        }
        getFragmentManager().popBackStack();
        getTargetFragment().onActivityResult(getTargetRequestCode(), -1, null);
    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {
        // Clears any deferred station pick and shows the server's error message.
        pendingStationPick = false;
        showMessage(errorModel.getErrmsg());
    }

    @Override
    public void setSearching(boolean loading) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void setDistributing(boolean loading) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void setReturning(boolean loading) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> list, boolean isLoadMore) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> list, boolean isLoadMore) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage errorModel) {
        // Shows the server's error message for a failed dealer search; dealers and
        // pendingStationPick stay as they were.
        ToastUtils.a(errorModel.getErrmsg());
    }

    @Override
    public void setImageUploading(boolean loading) {

    }

    @Override
    public void showUploadedImage(int requestCode, ImageEntity imageEntity) {
        // The target strip comes from currentPicType. Request code 2004 inserts the new photo just
        // before the placeholder. Any other code replaces the slot at pendingCount: for [A, B,
        // placeholder] with pendingCount 1 and new photo C, the add gives [A, C, B, placeholder]
        // and the remove at 2 gives [A, C, placeholder].
        if (TYPE_BEFORE_PIC == currentPicType) {
            if (2004 == requestCode) {
                beforePics.add(beforePics.size() - 1, imageEntity);
            } else {
                beforePics.add(pendingCount, imageEntity);
                beforePics.remove(pendingCount + 1);
            }
            beforePicAdapter.setImages(beforePics);
        } else if (TYPE_BILL_PIC == currentPicType) {
            if (2004 == requestCode) {
                billPics.add(billPics.size() - 1, imageEntity);
            } else {
                billPics.add(pendingCount, imageEntity);
                billPics.remove(pendingCount + 1);
            }
            billPicAdapter.setImages(billPics);
        } else if (TYPE_INVOICE_PIC == currentPicType) {
            if (2004 == requestCode) {
                invoicePics.add(invoicePics.size() - 1, imageEntity);
            } else {
                invoicePics.add(pendingCount, imageEntity);
                invoicePics.remove(pendingCount + 1);
            }
            invoicePicAdapter.setImages(invoicePics);
        } else if (TYPE_AFTER_PIC == currentPicType) {
            if (2004 == requestCode) {
                afterPics.add(afterPics.size() - 1, imageEntity);
            } else {
                afterPics.add(pendingCount, imageEntity);
                afterPics.remove(pendingCount + 1);
            }
            afterPicAdapter.setImages(afterPics);
        }
    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorModel) {

    }


    @Override
    public void showLocation(AMapLocation location) {

    }

    @Override
    public void showElectricData(StationElectricDataVo dealers, boolean isLoadMore) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showWarningMessage(String message) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // All messages from this fragment, including the limit and no-result messages, are shown
        // through this call.
        ToastUtils.a(message);
    }

    @Override
    public void setCheckingUpdating(boolean loading) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void setCleanUpdating(boolean loading) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void setMaintainUpdating(boolean loading) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void setCommandRunning(boolean loading) {

    }

    @Override
    public void setOperatorLoading(boolean running) {
    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean showDialog) {

    }

    @Override
    public void setData(@Nullable Object obj) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    public void showSubmitInspectionError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicle, boolean isRefresh) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorModel) {

    }

}
