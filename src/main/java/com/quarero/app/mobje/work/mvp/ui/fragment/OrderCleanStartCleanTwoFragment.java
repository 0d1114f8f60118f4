/*
 * Screen for starting a car-wash clean on a work order: the user records the current location,
 * picks a washing mode (and a wash station when washing in-store), uploads up to six after-wash
 * photos, enters a price and submits. The presenter does the work: it fetches stations, takes
 * photos, reads location and sends the update, and it answers through the view callbacks near the
 * end of the class. The `images` list is shared with `ImageAdapter` and always ends with an
 * add-button entry, so uploads go in before it. `pendingCount` carries the touched photo index
 * from a tap to the later delete or replacement. Submission checks the inputs, asks for
 * confirmation, and after the presenter reports success it either closes the activity or pops back
 * to the target fragment with `RESULT_OK`.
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
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.MoneyValueFilter;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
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

/**
 * 开始清洁-洗车间
 */

public class OrderCleanStartCleanTwoFragment extends OrderCommonFragment {
    @BindView(R.id.btn_location_name)
    TextView btnLocationName;
    @BindView(R.id.btn_clean_type)
    TextView btnCleanType;
    @BindView(R.id.layout_site)
    View layoutSite;
    @BindView(R.id.btn_site_name)
    TextView btnSiteName;
    @BindView(R.id.rv_after_pic)
    RecyclerView rvAfterPic;
    @BindView(R.id.et_price)
    EditText etPrice;
    /**
     * Display texts for the clean-type picker, kept index-aligned with `cleanTypes`; a picked
     * index is read back from `cleanTypes`.
     */
    List<String> cleanTypeLabels;
    List<WorkOrderVo.CleanType> cleanTypes;
    WorkOrderVo.CleanType cleanType;
    /**
     * Price parsed from `etPrice`; it is 0.0 while the field is empty and is capped at
     * 9,999,999.99 as the user types.
     */
    Double price;
    ImageAdapter imageAdapter;
    AMapLocation location;
    private MaterialDialog locationDialog;
    MaterialDialog confirmDialog;
    OptionsPickerView sitePicker;
    OptionsPickerView cleanTypePicker;
    /**
     * Wash stations from the last non-empty search result, sorted nearest first when a stored
     * position exists; `selectedStation` and the site picker read from it by index.
     */
    List<StationWashVo> stationList;
    List<ImageEntity> images = new ArrayList<>();
    StationWashVo selectedStation;
    /**
     * Set when the user taps the station button before any stations have loaded, so the next
     * successful list response opens the picker on its own.
     */
    boolean pendingSiteSelect = false;
    /**
     * Picker labels, filled from `stationList` once, when the site picker is first built.
     */
    List<String> siteNames = new ArrayList<>();
    String selectedSiteName;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_clean_start_clean_two, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Switches the load-state container straight to its success state so the form shows
        // without waiting on a network call.
        loadService.showCallback(SuccessCallback.class);

        // The fragment arguments must carry the order under this key; its `id` is what
        // `submitClean` sends.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");

        stationList = new ArrayList<>(0);
        mPresenter.searchCarWashStations("");

        cleanTypeLabels = new ArrayList<String>() {{
            add(WorkOrderVo.CleanType.MOVE.getValue());
            add(WorkOrderVo.CleanType.SITE.getValue());
        }};
        cleanTypes = new ArrayList() {{
            add(WorkOrderVo.CleanType.MOVE);
            add(WorkOrderVo.CleanType.SITE);
        }};
        cleanTypePicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cleanType = cleanTypes.get(options1);
                refreshViews();
            }
        }).b("取消").a("确定").c("选择洗车方式").b(false).a();

        cleanTypePicker.b(cleanTypeLabels, null, null);
        // The default mode is the first entry, `MOVE`, so the station row stays hidden until the
        // user picks `SITE`.
        cleanType = cleanTypes.get(0);

        //初始化输入框
        etPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // Keeps `price` in step with the text. Empty text gives 0.0, and anything over
        // 9,999,999.99 is written back as that cap with the cursor moved to the end. For example,
        // typing 12000000 sets `price` and the field to 9999999.99.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    price = Double.valueOf(s.toString());
                    if (9.99999999E06 < price) {
                        price = 9.99999999E06;
                        etPrice.setText(String.valueOf(price));
                        etPrice.setSelection(etPrice.getText().length());
                    }
                } else {
                    price = 0.0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        price = 0.0;

        // Resets the list to a single entry of type -1. The adapter shows it as the add button,
        // and it stays last while real photos are inserted before it.
        images.clear();
        //添加按钮
        images.add(new ImageEntity(-1, null));

        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setImages(images);
        imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity entity) {
                //添加图片
                if (-1 == entity.getType()) {
                    // Six photos plus the add-button entry make seven, so a seventh slot means the
                    // limit is reached.
                    if (7 <= images.size()) {
                        showMessage("最多上传6张图片");
                        return;
                    }
                    mPresenter.showPhotoSheet(getActivity());
                } else {
                    //图片放大
                    imageDialog.loadImage(entity);
                    imageDialog.show();

                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity retakeEntity) {
                            imageDialog.dismiss();
                            // Stores the tapped index so the photo returned for request 2005
                            // replaces this entry in `showUploadedImage`.
                            pendingCount = position;
                            //重新拍摄
                            mPresenter.showPhotoSheetForResult(2005, getActivity());
                        }

                        @Override
                        public void onDelete(ImageEntity deleteEntity) {
                            imageDialog.dismiss();
                            //删除图片
                            images.remove(position);
                            imageAdapter.setImages(images);
                            ToastUtils.a("删除图片成功");
                        }

                        @Override
                        public void onSubmit(ImageEntity submitEntity) {

                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, ImageEntity entity) {
                // The index is kept for `deleteImage`, which runs only if the user confirms in
                // `materialDialog`.
                pendingCount = position;
                //删除图片
                if (!materialDialog.isShowing()) {
                    materialDialog.show();
                }
            }
        });
        rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAfterPic.setAdapter(imageAdapter);

        mPresenter.searchCarWashStations("");

        /* 初始化对话框 */
        this.initImageDialogs();

        //开启定位
        requestLocationPermission();

        refreshViews();
    }

    /**
     * Builds the enlarge/retake dialog and the delete-confirm dialog. The two listeners follow the
     * button-text order: the first dismisses and the second deletes.
     */
    private void initImageDialogs() {
        imageDialog = new CommonImageDialog(getContext());
        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent("确认删除图片吗").setButtonTexts(new String[]{"取消", "确定"});
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> {
            dismissImageDialog();
        }, () -> {
            deleteImage();
        }});
    }

    private void dismissImageDialog() {
        materialDialog.dismiss();
    }

    private void deleteImage() {
        // Removes the entry at the index stored by `onDeleteClick`, then hands the list back so
        // the adapter redraws.
        images.remove(pendingCount);
        imageAdapter.setImages(images);
        ToastUtils.a("删除图片成功");
        materialDialog.dismiss();
    }

    private void requestLocationPermission() {
        // Asks for the location permission group. When granted, the presenter starts locating and
        // the result comes back through `showLocation`. A rationale request or a denial opens the
        // dialog that offers the app settings.
        PermissionUtils.permission("android.permission-group.LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        //拒绝权限
                        showLocationDialog();
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        //同意权限
                        mPresenter.startLocation(getContext());
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        showLocationDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.a(activity);
                    }
                }).request();
    }

    private void showLocationDialog() {
        // The dialog is built once and reused, and it is only shown when it is not already on
        // screen, so repeated denials do not stack dialogs.
        if (locationDialog == null) {
            locationDialog = new MaterialDialog(getContext());
            locationDialog.setTitle("温馨提示");
            locationDialog.setCanceledOnTouchOutside(false);
            locationDialog.setContent("检测到您未开启定位权限，是否前往开启？").setButtonTexts(new String[]{"取消", "确定"});
            locationDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> {
                dismissLocationDialog();
            }, () -> {
                openLocationSettings();
            }});
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void dismissLocationDialog() {
        locationDialog.dismiss();
    }

    private void openLocationSettings() {
        SettingUtils.openAppSettings(getContext());
        locationDialog.dismiss();
    }

    private void showConfirmDialog(String message, List<String> imagesUrlC) {
        // The dialog instance is reused, but its content and listeners are set again on each call,
        // so the confirm button always submits the URL list from the latest check.
        if (confirmDialog == null) {
            confirmDialog = new MaterialDialog(getContext());
        }
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setContent(message)
                .setButtonTexts(new String[]{"取消", "确定"}).show();
        confirmDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> {
            dismissConfirmDialog();
        }, () -> {
            submitClean(imagesUrlC);
        }});
    }

    private void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }

    private void submitClean(List imagesUrlC) {
        confirmDialog.dismiss();
        // Sends the chosen station (null for mobile washing), the address text as shown on screen,
        // the mode, the price, an empty list and the uploaded photo URLs, together with the order
        // id.
        mPresenter.updateWorkOrderClean(2,
                workOrder.id, selectedStation, btnLocationName.getText().toString(), cleanType, price, new ArrayList(0),
                imagesUrlC);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void refreshViews() {
        // A fresh location fix with an address wins; otherwise the address stored in `UserConfig`
        // is shown, so the label is filled even before locating finishes.
        if (null != location && !ObjectUtils.a(location.getAddress())) {
            btnLocationName.setText(location.getAddress());
        } else {
            btnLocationName.setText(UserConfig.getLocationAddress(this.getActivity()));
        }

        btnCleanType.setText(cleanType.getValue());
        // The station row is shown only for in-store washing. Its label shows the current
        // selection, or a "please select" prompt when there is none.
        if (WorkOrderVo.CleanType.SITE == cleanType) {
            layoutSite.setVisibility(View.VISIBLE);
            btnSiteName.setText(null == selectedStation ? "请选择" : selectedStation.carWashName);
        } else {
            layoutSite.setVisibility(View.GONE);
        }
    }

    private void showSitePicker() {
        // The picker is built lazily from the current `stationList`, and `selectedSiteName` starts
        // at the first station. On every show, the picker is set to the index of
        // `selectedSiteName` in `siteNames`, or to 0 when that name is not found.
        if (null == sitePicker) {
            siteNames.clear();
            for (StationWashVo item : stationList) {
                siteNames.add(item.carWashName);
            }
            selectedSiteName = siteNames.get(0);

            sitePicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Name and station are both read by the same index, which works because
                    // `siteNames` was built from `stationList` in the same order.
                    selectedSiteName = siteNames.get(options1);
                    btnSiteName.setText(selectedSiteName);
                    selectedStation = stationList.get(options1);
                }
            }).b("取消").a("确定").c("选择洗车门店").b(false).a();

            sitePicker.b(siteNames, null, null);
            pendingSiteSelect = false;
        }

        // 默认选中当前门店
        sitePicker.a(-1 == siteNames.indexOf(selectedSiteName) ? 0 :
                siteNames.indexOf(selectedSiteName));
        sitePicker.f();
    }

    @Override
    protected void reloadData(View view) {

    }

    @OnClick({R.id.btn_clean_type, R.id.btn_site_name, R.id.btn_submit, R.id.btn_location_name})
    public void onViewClicked(View view) {
        // Each branch first drops taps that come too quickly after the last one, so a double tap
        // cannot open a picker twice or submit twice.
        if (R.id.btn_clean_type == view.getId()) {
            //防止快速操作
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Index 0 is passed when the current mode is the first entry, `MOVE`, and 1 otherwise,
            // matching the order of `cleanTypes`.
            cleanTypePicker.a(cleanTypes.get(0) == cleanType ? 0 : 1);
            cleanTypePicker.f();
        } else if (R.id.btn_location_name == view.getId()) {
            //防止快速操作
            if (ClickUtils.isFastClick()) {
                return;
            }
            requestLocationPermission();
        } else if (R.id.btn_site_name == view.getId()) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // With no stations loaded yet, the tap starts a search and sets `pendingSiteSelect`;
            // `showStationWashList` then opens the picker once results arrive.
            if (ObjectUtils.a(stationList)) {
                pendingSiteSelect = true;
                mPresenter.searchCarWashStations("");
                return;
            }
            showSitePicker();
        } else if (R.id.btn_submit == view.getId()) {
            //防止快速操作
            if (ClickUtils.isFastClick()) {
                return;
            }

            // Submit checks run in this order, and each one stops with a toast: location label,
            // photo count, a station for in-store washing, then a non-negative price.
            if (ObjectUtils.a(btnLocationName.getText().toString()) ||
                    ObjectUtils.a(getString(R.string.public_tima_unknown_center_short2),
                            btnLocationName.getText().toString())) {
                ToastUtils.a("定位中，请稍候");
                // Locating starts again so that the label can fill in before the user's next try.
                requestLocationPermission();
                return;
            }

            //上传图片
            if (null == images || 1 >= images.size()) {
                // Reached when the list holds only the add-button entry, meaning no photo has been
                // uploaded yet.
                ToastUtils.a("请上传洗车后照片");
                return;
            }

            //如果是进店洗
            if (WorkOrderVo.CleanType.SITE == cleanType && null == selectedStation) {
                ToastUtils.a("请选择洗车店");
                return;
            }

            //价格
            if (0. > price) {
                ToastUtils.a("金额不能为负");
                return;
            }

            // Only entries of type 0 that have a non-empty online URL are sent, so the add-button
            // entry (type -1) and photos without an uploaded URL are left out.
            List<String> imagesUrlC = new ArrayList<>();
            //最后一张是不显示的
            for (ImageEntity entity : images) {
                if (0 == entity.getType() && !TextUtils.isEmpty(entity.getOnlineUrl())) {
                    //这里不要加前缀
                    imagesUrlC.add(entity.getOnlineUrl());
                }
            }
            // Nothing is sent until the user confirms the dialog, which warns that the data cannot
            // be changed after submission.
            showConfirmDialog("请仔细核查您填写的信息，提交之后将不能修改", imagesUrlC);
        }
    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage msg) {
        ToastUtils.a(msg.getErrmsg());
    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showWarningMessage(String msg) {

    }

    @Override
    public void setGasUpdating(boolean success) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealers, boolean success) {

    }

    @Override
    public void setFixUpdating(boolean success) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setCheckingUpdating(boolean success) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setSearching(boolean success) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setReturning(boolean success) {

    }

    @Override
    public void setFinishing(boolean success) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricData, boolean success) {

    }

    @Override
    public void setDistributing(boolean success) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> gasv, boolean success) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setCommandRunning(boolean success) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setOperatorLoading(boolean success) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean success) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean success) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicle, boolean success) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void setImageUploading(boolean success) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for 2002 and 2003 go to the presenter, which reports uploaded photos back
        // through `showUploadedImage`. Result 10005 with `RESULT_OK` carries a chosen station in
        // its extras.
        if (2002 == requestCode || 2003 == requestCode) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        } else if (10005 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                selectedStation = (StationWashVo) data.getSerializableExtra("INTENT_STR_WASH_STATION_VO");
                refreshViews();
            }
        }
    }

    @Override
    public void showUploadedImage(int type, ImageEntity entity) {
        // Type 2004 appends a new photo just before the add-button entry. For example, with [A, +]
        // the list becomes [A, New, +].
        if (2004 == type) {
            images.add(images.size() - 1, entity);
        } else {
            // Any other type replaces the photo at `pendingCount`: the insert pushes the old photo
            // one slot right, and it is then removed. For example, with [A, B, +] and
            // `pendingCount` 1, the list goes to [A, C, B, +] and then to [A, C, +].
            images.add(pendingCount, entity);
            images.remove(pendingCount + 1);
        }
        //更新图片
        imageAdapter.setImages(images);
    }

    @Override
    public void showLocation(AMapLocation loc) {
        location = loc;
        refreshViews();
    }

    @Override
    public void showStationWashList(List<StationWashVo> stations, boolean success) {
        // An empty result keeps the previous `stationList` and `pendingSiteSelect` as they are and
        // only shows a "no results" toast.
        if (ObjectUtils.a(stations) || 0 >= stations.size()) {
            showMessage("无搜索结果");
            return;
        }

        // 更新列表
        stationList.clear();
        stationList.addAll(stations);
        // A nonzero stored longitude means a saved position exists. Each station then gets its
        // straight-line distance from that point, and the list is sorted in ascending order;
        // without one, the server's order is kept. The distances are written to the same objects
        // that `stationList` holds.
        if (UserConfig.LOCATION_LONGITUDE != 0.0) {
            LatLng from = new LatLng(UserConfig.LOCATION_LATITUDE, UserConfig.LOCATION_LONGITUDE, true);
            for (StationWashVo item : stations) {
                item.distance = AMapUtils.calculateLineDistance(from, new LatLng(item.latitude, item.longitude, true));
            }

            //排序
            Collections.sort(stationList, new Comparator<StationWashVo>() {
                @Override
                public int compare(StationWashVo lhs, StationWashVo rhs) {
                    if (lhs.distance < rhs.distance)
                        return -1;
                    else if (lhs.distance == rhs.distance)
                        return 0;
                    else
                        return 1;
                }
            });
        }
        // The first station, the nearest one when sorting ran, is preselected and shown, so a
        // default is in place before the user opens the picker.
        selectedStation = stationList.get(0);

        selectedSiteName = selectedStation.carWashName;
        btnSiteName.setText(selectedSiteName);
        if (pendingSiteSelect) {
            showSitePicker();
        }
    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage msg) {
        ToastUtils.a(msg.getErrmsg());
        // Clears the pending flag so a later list response does not open the picker without a tap.
        pendingSiteSelect = false;
    }

    @Override
    public void setCleanUpdating(boolean success) {
        ToastUtils.a("清洁信息填写成功");
        // Called after the clean update succeeds. With no target fragment the whole activity
        // closes; otherwise this fragment is popped and the target receives `RESULT_OK` through
        // its own `onActivityResult`.
        if (null == getTargetFragment()) {
            getActivity().finish();
            return;
        }

        // 结束本Fragment
        getFragmentManager().popBackStack();
        // 回调至目标Fragment
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage msg) {

    }

    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage msg) {
        ToastUtils.a(msg.getErrmsg());
    }

    @Override
    public void showMessage(@NonNull String msg) {
        ToastUtils.a(msg);
    }

    @Override
    public void setData(@Nullable Object obj) {

    }
}
