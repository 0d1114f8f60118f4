/*
 * Collects the data for a maintenance step of a work order and sends it through the presenter once
 * the user confirms: a chosen dealer, a mileage, and two photo sets. On start it reads the order
 * from the arguments and asks the presenter for dealers. showDealerList caches the results, sorts
 * them by distance when a location is known, and preselects the first one. Each photo list keeps a
 * type -1 placeholder entry last, which acts as the add button. picType and the inherited
 * pendingCount record which list, and which slot, a pending photo, replacement or deletion applies
 * to. The submit button validates the inputs, gathers the uploaded image URLs and opens a
 * confirmation dialog whose confirm button calls updateWorkOrderMaintain.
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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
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
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class OrderMaintainStartMaintainOneFragment extends OrderCommonFragment {
    /**
     * Values of picType that tell which of the two photo lists the current add, retake or delete
     * targets.
     */
    private static final int PIC_TYPE_PROXY_LETTER = 0;// 委托书
    private static final int PIC_TYPE_SETTLEMENT = 1;// 结算单
    @BindView(R2.id.tv_station_name)
    TextView tvStationName;
    @BindView(R2.id.et_maintain_mileage)
    EditText etMaintainMileage;
    @BindView(R2.id.rv_proxy_letter_pic)
    RecyclerView rvProxyLetterPic;
    @BindView(R2.id.rv_settlement_pic)
    RecyclerView rvSettlementPic;
    OptionsPickerView stationPicker;
    /**
     * Set when the dealer field is tapped but a new search is started instead of opening the
     * picker. It is cleared when the picker is built or when showCheckingUpdateError runs.
     */
    boolean pendingStationPick = false;// 是否在获取到经销商之后自动弹出选择器
    /**
     * Display names fed to the picker. They are rebuilt from dealers only when the picker is first
     * created, so they keep the order dealers had at that moment.
     */
    List<String> dealerNames = new ArrayList<>();
    String selectedDealerName;
    /**
     * Dealer sent on submit. It stays null until showDealerList or a picker choice sets it, and
     * submit is refused while it is null.
     */
    DealerVo selectedDealer;
    List<DealerVo> dealers;
    /**
     * Parsed from the input on every text change, and 0 when the field is empty.
     */
    double mileage;
    ImageAdapter proxyLetterAdapter;
    /**
     * Entries for the proxy letter photos, with the type -1 add placeholder kept last; new uploads
     * are inserted in front of it.
     */
    List<ImageEntity> proxyLetterImages = new ArrayList<>();

    ImageAdapter settlementAdapter;
    List<ImageEntity> settlementImages = new ArrayList<>();
    MaterialDialog submitDialog;
    /**
     * Which list the next upload, retake or delete applies to. Every click handler of either
     * adapter sets it before opening a sheet or dialog.
     */
    int picType;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_maintain_start_maintain_one, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Shows the content state at once instead of waiting for data.
        loadService.showCallback(SuccessCallback.class);
        // The id of this order is sent on submit.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        dealers = new ArrayList<>(0);
        // Searches with an empty keyword. The results arrive in showDealerList, which also
        // preselects a dealer.
        mPresenter.searchDealers("");
        etMaintainMileage.setFilters(new InputFilter[]{new MoneyValueFilter().setPrecision(3)});
        etMaintainMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field resets mileage to 0, which the submit checks reject.
                if (TextUtils.isEmpty(s.toString())) {
                    mileage = 0;
                } else {
                    mileage = Double.parseDouble(s.toString());
                    // 里程上限
                    if (9.999999999E06 < mileage) {
                        mileage = 9.999999999E06;
                        etMaintainMileage.setText(String.valueOf(mileage));
                        etMaintainMileage.setSelection(etMaintainMileage.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts the form with no mileage.
        mileage = 0;
        proxyLetterImages.clear();
        // Seeds the list with the add placeholder, so a fresh list has size 1.
        proxyLetterImages.add(new ImageEntity(-1, null));
        proxyLetterAdapter = new ImageAdapter(getContext());
        proxyLetterAdapter.setImages(proxyLetterImages);
        proxyLetterAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, final ImageEntity entity) {
                picType = PIC_TYPE_PROXY_LETTER;
                if (-1 == entity.getType()) {// 点击添加
                    // The size includes the placeholder, so 7 means six real photos are already
                    // present; for example, [p1..p6, add] blocks a seventh.
                    if (proxyLetterImages.size() >= 7) {// 最多上传6张图
                        showMessage("最多上传6张图片");
                    } else {
                        mPresenter.showPhotoSheet(getActivity());
                    }
                } else {// 点击图片放大
                    imageDialog.loadImage(entity);
                    imageDialog.show();
                    // The listener is replaced on each open so that its callbacks capture this
                    // tapped position.
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity entity) {
                            imageDialog.dismiss();
                            // Remembers the slot so that showUploadedImage replaces that entry
                            // when the new photo arrives with a request code other than 2004.
                            pendingCount = position;
                            mPresenter.showPhotoSheetForResult(2005, getActivity());
                        }

                        @Override
                        public void onDelete(final ImageEntity entity) {
                            imageDialog.dismiss();

                            // Removes by the adapter position captured when the image was tapped.
                            proxyLetterImages.remove(position);
                            proxyLetterAdapter.setImages(proxyLetterImages);
                            ToastUtils.a("删除图片成功");
                        }

                        @Override
                        public void onSubmit(ImageEntity entity) {

                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, final ImageEntity entity) {
                // The deletion is deferred. The confirm button of materialDialog calls
                // confirmDeleteImage, which reads the picType and pendingCount set here.
                picType = PIC_TYPE_PROXY_LETTER;
                pendingCount = position;
                // Avoids calling show again while the dialog is already open.
                if (!materialDialog.isShowing()) {
                    materialDialog.show();
                }
            }
        });
        rvProxyLetterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvProxyLetterPic.setAdapter(proxyLetterAdapter);

        settlementImages.clear();
        settlementImages.add(new ImageEntity(-1, null));
        settlementAdapter = new ImageAdapter(getContext());
        settlementAdapter.setImages(settlementImages);
        settlementAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, final ImageEntity entity) {
                // Same flow as the proxy letter list, but it targets settlementImages.
                picType = PIC_TYPE_SETTLEMENT;
                if (-1 == entity.getType()) {// 点击添加
                    if (settlementImages.size() >= 7) {// 最多上传6张图
                        showMessage("最多上传6张图片");
                    } else {
                        mPresenter.showPhotoSheet(getActivity());
                    }
                } else {// 点击图片放大
                    imageDialog.loadImage(entity);
                    imageDialog.show();
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity entity) {
                            imageDialog.dismiss();
                            pendingCount = position;
                            mPresenter.showPhotoSheetForResult(2005, getActivity());
                        }

                        @Override
                        public void onDelete(final ImageEntity entity) {
                            imageDialog.dismiss();
                            settlementImages.remove(position);
                            settlementAdapter.setImages(settlementImages);
                            ToastUtils.a("删除图片成功");
                        }

                        @Override
                        public void onSubmit(ImageEntity entity) {

                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, final ImageEntity entity) {
                picType = PIC_TYPE_SETTLEMENT;
                pendingCount = position;
                if (!materialDialog.isShowing()) {
                    materialDialog.show();
                }
            }
        });
        rvSettlementPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSettlementPic.setAdapter(settlementAdapter);
        // Builds imageDialog and materialDialog, which the handlers above use; those handlers only
        // run on user taps after this call.
        initDialogs();
        // Shows the not-selected label until a dealer is set.
        refreshViews();
    }

    /**
     * Creates the image preview dialog and the delete confirmation. Button listeners match the
     * button texts by array position, cancel first and confirm second.
     */
    private void initDialogs() {
        imageDialog = new CommonImageDialog(getContext());
        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent("确认删除图片吗").setButtonTexts(new String[]{"取消", "确定"});
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                this::dismissImageDialog,
                this::confirmDeleteImage
        });
    }

    private void dismissImageDialog() {
        materialDialog.dismiss();
    }

    /**
     * Removes the entry at pendingCount from the list that picType selects; the onDeleteClick that
     * opened this dialog set both. If picType matches neither constant, nothing is removed, but
     * the dialog is still dismissed.
     */
    private void confirmDeleteImage() {
        if (PIC_TYPE_PROXY_LETTER == picType) {
            proxyLetterImages.remove(pendingCount);
            proxyLetterAdapter.setImages(proxyLetterImages);
        } else if (PIC_TYPE_SETTLEMENT == picType) {
            settlementImages.remove(pendingCount);
            settlementAdapter.setImages(settlementImages);
        }
        ToastUtils.a("删除图片成功");
        materialDialog.dismiss();
    }

    /**
     * Reuses one dialog instance and resets its content and listeners each time, so the confirm
     * lambda captures the URL lists built for this submit.
     */
    private void showSubmitConfirm(String content, final List<String> proxyLetterUrls, final List<String> settlementUrls) {
        if (null == submitDialog) {
            submitDialog = new MaterialDialog(getContext());
        }
        submitDialog.setTitle("温馨提示");
        submitDialog
                .setContent(content)
                .setButtonTexts(new String[]{"取消", "确定"})
                .show();
        submitDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                this::dismissSubmitDialog,
                () -> submitMaintainOrder(proxyLetterUrls, settlementUrls),
        });

    }

    private void dismissSubmitDialog() {
        submitDialog.dismiss();
    }

    /**
     * Sends the order id, the chosen dealer's id and name, the parsed mileage and both URL lists.
     * The outcome arrives in setMaintainUpdating or showMaintainUpdateError.
     */
    private void submitMaintainOrder(List proxyLetterUrls, List settlementUrls) {
        submitDialog.dismiss();
        mPresenter.updateWorkOrderMaintain(workOrder.id, selectedDealer.id, selectedDealer.dealerName, mileage, proxyLetterUrls, settlementUrls);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void refreshViews() {
        // Falls back to the not-selected label when no dealer is chosen.
        tvStationName.setText(null == selectedDealer ? "未选择" : selectedDealer.dealerName);
    }

    @Override
    protected void reloadData(View v) {

    }

    /**
     * Builds the picker once from the dealers cached at that moment; later calls only reselect a
     * row and show it.
     */
    private void showStationPicker() {
        if (null == stationPicker) {
            dealerNames.clear();
            for (DealerVo dealer : dealers) {
                dealerNames.add(dealer.dealerName);
            }
            // Assumes at least one dealer is cached.
            selectedDealerName = dealerNames.get(0);
            stationPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void a(int options1, int options2, int options3, View v) {
                    // options1 indexes both dealerNames and dealers, which share order because the
                    // names were built from dealers in sequence.
                    selectedDealerName = dealerNames.get(options1);
                    tvStationName.setText(selectedDealerName);
                    selectedDealer = dealers.get(options1);
                }
            }).b("取消").a("确定").c("选择经销商").b(false).a();
            stationPicker.b(dealerNames, null, null);
            // The picker exists now, so any deferred open request is finished.
            pendingStationPick = false;
        }
        // Preselects the current dealer's row. indexOf returns -1 for a name that is not in the
        // list, which falls back to row 0.
        stationPicker.a(-1 != dealerNames.indexOf(selectedDealerName) ? dealerNames.indexOf(selectedDealerName) : 0);
        stationPicker.f();
    }

    @OnClick({
            R2.id.tv_station_name,
            R2.id.btn_submit
    })
    public void onViewClicked(View view) {
        if (R.id.tv_station_name == view.getId()) {
            // Ignores rapid repeated taps via ClickUtils.
            if (ClickUtils.isFastClick()) return;
            // When this check on the cached dealers passes, a new search is started, and
            // pendingStationPick lets showDealerList open the picker once results arrive.
            // Otherwise the picker opens at once.
            if (ObjectUtils.a(dealers)) {
                pendingStationPick = true;
                mPresenter.searchDealers("");
            } else {
                showStationPicker();
            }
        } else if (R.id.btn_submit == view.getId()) {
            if (ClickUtils.isFastClick()) return;
            KeyboardUtils.b(getActivity());
            // The checks run in order and stop at the first failure: dealer, empty mileage text,
            // mileage above 0, then at least one real photo in each list.
            if (null == selectedDealer) {
                ToastUtils.a("请选择经销商");
            } else if (TextUtils.isEmpty(etMaintainMileage.getText().toString())) {
                ToastUtils.a("请输入保养里程");
            } else if (0 >= mileage) {
                ToastUtils.a("保养里程必须大于0");
            } else if (null == proxyLetterImages || 1 >= proxyLetterImages.size()) {
                ToastUtils.a("请上传委托书");
            } else if (null == settlementImages || 1 >= settlementImages.size()) {
                ToastUtils.a("请上传结算单");
            } else {
                List<String> proxyLetterUrls = new ArrayList<>();// 委托书在线地址
                for (ImageEntity imageEntity : proxyLetterImages) {
                    // Only entries of type 0 with a non-empty online URL are sent. The -1
                    // placeholder and entries without a URL are skipped.
                    if (0 == imageEntity.getType() && !TextUtils.isEmpty(imageEntity.getOnlineUrl())) {
                        proxyLetterUrls.add(imageEntity.getOnlineUrl());
                    }
                }
                List<String> settlementUrls = new ArrayList<>();// 结算单在线地址
                for (ImageEntity imageEntity : settlementImages) {
                    if (0 == imageEntity.getType() && !TextUtils.isEmpty(imageEntity.getOnlineUrl())) {
                        settlementUrls.add(imageEntity.getOnlineUrl());
                    }
                }
                showSubmitConfirm("请仔细核查您填写的信息，提交之后将不能修改", proxyLetterUrls, settlementUrls);
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2002 and 2003 are forwarded to the presenter.
        if (2002 == requestCode || 2003 == requestCode) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setGasUpdating(boolean flag) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setFixUpdating(boolean flag) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCleanUpdating(boolean flag) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCheckingUpdating(boolean flag) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setSearching(boolean flag) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.a(message);
    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showUploadedImage(int requestCode, ImageEntity entity) {
        // Uses the picType set by the click that started the photo flow.
        if (PIC_TYPE_PROXY_LETTER == picType) {
            // Code 2004 appends before the placeholder: [A, B, add] becomes [A, B, C, add]. Other
            // codes replace the slot at pendingCount: with pendingCount 1, [A, B, add] becomes [A,
            // X, B, add], and removing index 2 leaves [A, X, add].
            if (2004 == requestCode) {
                proxyLetterImages.add(proxyLetterImages.size() - 1, entity);
            } else {
                proxyLetterImages.add(pendingCount, entity);
                proxyLetterImages.remove(pendingCount + 1);
            }
            proxyLetterAdapter.setImages(proxyLetterImages);
        } else if (PIC_TYPE_SETTLEMENT == picType) {
            if (2004 == requestCode) {
                settlementImages.add(settlementImages.size() - 1, entity);
            } else {
                settlementImages.add(pendingCount, entity);
                settlementImages.remove(pendingCount + 1);
            }
            settlementAdapter.setImages(settlementImages);
        }
    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean isLoadMore) {

    }

    @Override
    public void showLocation(AMapLocation oriLocation) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrderVo, boolean isLoadMore) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> stations, boolean isLoadMore) {

    }

    @Override
    public void showElectricData(StationElectricDataVo energy, boolean isLoadMore) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean isLoadMore) {

    }

    @Override
    public void showDealerList(List<DealerVo> results, boolean isLoadMore) {
        // Results that pass this check replace the cache. Otherwise the cache is left as it was
        // and a no-results message is shown.
        if (!ObjectUtils.a(results) && 0 < results.size()) {
            // 数据缓存
            dealers.clear();
            dealers.addAll(results);
            // A longitude of exactly 0 counts as no location fix, and then dealers keep the order
            // the server returned.
            boolean hasLocation = 0 != UserConfig.LOCATION_LONGITUDE;
            if (hasLocation) {// 定位成功
                LatLng myLocation = new LatLng(UserConfig.LOCATION_LATITUDE, UserConfig.LOCATION_LONGITUDE, true);
                DealerVo dealerVo;
                for (int i = 0, len = results.size(); i < len; i++) {
                    dealerVo = results.get(i);// 计算两点距离
                    // The distance is stored on the DealerVo objects themselves, which dealers
                    // also references after addAll, so the sort below sees it.
                    // calculateLineDistance returns the straight-line distance in meters.
                    dealerVo.distance = AMapUtils.calculateLineDistance(myLocation, new LatLng(dealerVo.latitude, dealerVo.longitude, true));
                }
                //经销商列表按距离排序
                Collections.sort(dealers, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareDealers((DealerVo) o1, (DealerVo) o2);
                    }

                    public int compareDealers(DealerVo dealer1, DealerVo dealer2) {
                        if (dealer1.distance < dealer2.distance) {
                            return -1;
                        } else if (dealer1.distance == dealer2.distance) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
            }
            // Preselects the first dealer on every result set, overwriting any earlier choice.
            selectedDealer = dealers.get(0);
            selectedDealerName = selectedDealer.dealerName;
            tvStationName.setText(selectedDealerName);
            // Completes a picker request that onViewClicked deferred.
            if (pendingStationPick) {
                showStationPicker();
            }
        } else {
            showMessage("无搜索结果");
        }
    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage message) {
        ToastUtils.a(message.getErrmsg());
        // Clears the deferred picker request, so a later dealer result won't open the picker by
        // itself.
        pendingStationPick = false;
    }

    @Override
    public void setMaintainUpdating(boolean isLoadMore) {
        ToastUtils.a("提交保养信息成功");
        // Without a target fragment, the host activity is finished. Otherwise this fragment is
        // popped and the target receives RESULT_OK, with no data, under its target request code.
        if (null == getTargetFragment()) {
            getActivity().finish();
        } else {
            getFragmentManager().popBackStack();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    @Override
    public void setImageUploading(boolean flag) {
    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage message) {
        ToastUtils.a(message.getErrmsg());
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> stations, boolean isLoadMore) {

    }

    @Override
    public void setReturning(boolean isLoading) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showSuccessMessage(String info) {

    }

    @Override
    public void setFinishing(boolean isLoading) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showWarningMessage(String info) {

    }

    @Override
    public void setDistributing(boolean isLoading) {

    }

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCommandRunning(boolean isLoading) {

    }

    @Override
    public void setOperatorLoading(boolean flag) {

    }
}
