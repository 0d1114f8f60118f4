/*
 * Shows a read-only summary of a work order that has already been handled. initData reads the
 * order from the fragment arguments, draws it at once with refreshViews, and asks the presenter
 * for fresh order data by id. showWorkOrderDetail stores the fetched order and requests vehicle
 * details, and showVehicleInfo stores the vehicle and redraws. refreshViews fills shared header
 * fields, then inflates one layout chosen by the order type: labelled text, strips of pictures
 * parsed from semicolon-separated path strings, or a patrol checklist. When the arguments carry
 * the isNextOnLine flag, a confirm dialog can launch CarOnlineActivity with the vehicle and order
 * data.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.CommonUtils;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.app.utils.MoneyUtils;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOnlineActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.OrderPatrolAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * The workOrder, vehicle, imageDialog, loadService and mPresenter members come from
 * OrderCommonFragment and are shared by every method here. Among the presenter-facing show and set
 * methods overridden below, only showWorkOrderDetail, showVehicleInfo, showSearchElectricError and
 * showImageUploadError have bodies. The other overrides are empty, so those results change nothing
 * on this screen.
 */
public class OrderHandledFragment extends OrderCommonFragment {
    /**
     * Header views are bound by ButterKnife. The bindings use R2 ids because annotation values
     * must be compile-time constants, and R ids in a library module are not final. The views are
     * only valid while the fragment's view is bound, and refreshViews writes to them directly.
     */
    @BindView(R2.id.iv_work_order_icon)
    ImageView ivWorkOrderIcon;
    @BindView(R2.id.tv_work_order_type)
    TextView tvWorkOrderType;
    @BindView(R2.id.tv_work_order_no)
    TextView tvWorkOrderNo;
    @BindView(R2.id.iv_order_level)
    ImageView ivOrderLevel;
    @BindView(R2.id.tv_work_order_state)
    TextView tvWorkOrderState;
    @BindView(R2.id.tv_creator)
    TextView tvCreator;
    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R2.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R2.id.tv_distribution_time)
    TextView tvDistributionTime;
    @BindView(R2.id.tv_handler)
    TextView tvHandler;
    @BindView(R2.id.tv_handle_start_time)
    TextView tvHandleStartTime;
    @BindView(R2.id.tv_handle_end_time)
    TextView tvHandleEndTime;
    @BindView(R2.id.tv_task_duration)
    TextView tvTaskDuration;
    @BindView(R2.id.iv_car_info_on)
    ImageView ivCarInfoOn;
    @BindView(R2.id.tv_task_mileage)
    TextView tvTaskMileage;
    @BindView(R2.id.tv_start_mileage)
    TextView tvStartMileage;
    @BindView(R2.id.tv_end_mileage)
    TextView tvEndMileage;
    @BindView(R2.id.iv_task_info_on)
    ImageView ivTaskInfoOn;
    @BindView(R2.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R2.id.tv_end_location)
    TextView tvEndLocation;
    /**
     * Container for the type-specific section. refreshViews empties it and adds at most one
     * freshly inflated layout on each call.
     */
    @BindView(R2.id.layout_task_maintain)
    RelativeLayout layoutTaskMaintain;

    @Override
    public View createView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        // The last argument, false, returns the view without attaching it, because the fragment
        // framework adds the returned view to the container itself. Attaching it here would add it
        // twice.
        return inflater.inflate(R.layout.mobje_work_fragment_order_handled, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The order arrives complete in the arguments, so the load-state holder switches straight
        // to its success content instead of waiting for the network.
        loadService.showCallback(SuccessCallback.class);
        // Creates the single preview dialog that every picture strip built in refreshViews opens.
        // It has to exist before any strip item can be clicked.
        initImageDialog();
        // The arguments must be non-null and must hold a WorkOrderVo under this key, the same key
        // openFragment writes. refreshViews and the next fetch dereference workOrder without a
        // null check.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        // The flag defaults to false when absent, so the online confirmation appears only when a
        // caller explicitly sets it.
        boolean isNextToOnline = getArguments().getBoolean("isNextOnLine", false);
        // Draws from the passed order first so the screen is filled before any response arrives.
        // The fetch below ends in a second refreshViews through showWorkOrderDetail and
        // showVehicleInfo.
        refreshViews();
        mPresenter.getWorkOrderById(workOrder.id);
        if (isNextToOnline) {
            // Missing latitude or longitude entries come back as 0.0 from Bundle.getDouble.
            // Missing strings come back as null and are checked later in navigateToOnline.
            showOnlineConfirm(getArguments().getString("vin"), getArguments().getString("carPlate"), getArguments().getString("orderNo"),
                    getArguments().getDouble("latitude"), getArguments().getDouble("longitude"));
        }
    }

    /**
     * Builds a two-button confirmation for bringing the vehicle online. Note the parameter order:
     * here carPlate comes before orderNo, while navigateToOnline takes orderNo before carPlate.
     * The lambda below passes each value by name to the right slot.
     */
    private void showOnlineConfirm(String vin, String carPlate, String orderNo, double latitude, double longitude) {
        MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.setTitle("温馨提示");
        // Blocks dismissal by tapping outside the dialog, so an outside touch cannot close it
        // without running either button action.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("车辆当前是下线状态，是否将车辆上线？")
            .setButtonTexts("取消", "确定");
        // The two actions are given in the same order as the two button texts above. The first
        // only closes the dialog; the second closes it and tries to open the online screen.
        dialog.setOnButtonClickListeners(
            () -> dismissDialog(dialog),
            () -> navigateToOnline(
                dialog,
                vin,
                orderNo,
                carPlate,
                latitude,
                longitude)
        );
        // Shows the dialog only if it is not already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Cancel action: it only closes the dialog and starts nothing.
     */
    private static void dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
    }

    private void navigateToOnline(MaterialDialog dialog, String vin, String orderNo, String carPlate, double latitude, double longitude) {
        // Closes the dialog first, so it disappears on every path, including the early return
        // below.
        dialog.dismiss();
        // Both vin and orderNo must be non-empty; a null or empty value shows a message and stops.
        // carPlate is not checked and is passed on even when it is null or empty.
        if (ObjectUtils.isEmpty(vin) || ObjectUtils.isEmpty(orderNo)) {
            showText("车辆或工单数据异常,无法上线");
            return;
        }
        // Prefers the hosting activity and falls back to getContext(). If both are null, for
        // example after the fragment is detached, the method returns without starting anything and
        // without any message.
        Context context = null;
        if (!ObjectUtils.isEmpty(getActivity())) {
            context = getActivity();
        } else if (!ObjectUtils.isEmpty(getContext())) {
            context = getContext();
        }
        if (!ObjectUtils.isEmpty(context)) {
            // The extra keys match the argument keys initData reads for the confirmation, so the
            // same vin, carPlate, orderNo and coordinates travel on to CarOnlineActivity
            // unchanged.
            Intent intent = new Intent(context, CarOnlineActivity.class);
            intent.putExtra("vin", vin);
            intent.putExtra("carPlate", carPlate);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("orderNo", orderNo);
            context.startActivity(intent);
        }
    }

    /**
     * Configures the shared preview dialog with only a submit button and sets that button's label.
     * Most picture click listeners re-apply these two settings right before showing it.
     */
    private void initImageDialog() {
        imageDialog = new CommonImageDialog(getContext());
        imageDialog.showSubmitOnly();
        imageDialog.setSubmitText("确定");
    }

    /**
     * Empty body, so reloadData causes no refetch on this screen.
     */
    @Override
    protected void reloadData(View view) {

    }

    /**
     * Rebuilds the whole screen from workOrder. It can run any number of times, because each
     * header field is overwritten and the type-specific section is replaced rather than appended.
     * workOrderTypeId, level and dutyStatus are dereferenced without checks and must be non-null.
     */
    @Override
    protected void refreshViews() {
        // The order type enum supplies both the header icon resource and the type label.
        ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
        tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        // Pattern used throughout: a null or empty text, tested by TextUtils.isEmpty, shows the
        // shared short unknown placeholder string instead of a blank field.
        tvWorkOrderNo.setText(TextUtils.isEmpty(workOrder.no) ? getString(R.string.public_tima_unknown_center_short) : workOrder.no);
        ivOrderLevel.setImageResource(workOrder.level.getResId());
        // Marks the state label as selected only when the order level is HIGH. Comparing the
        // ordinals of two constants of the same enum gives the same result as comparing the
        // constants.
        tvWorkOrderState.setSelected(WorkOrderVo.OrderLevel.HIGH.ordinal() == workOrder.level.ordinal());
        tvWorkOrderState.setText(workOrder.dutyStatus.getValue());
        tvCreator.setText(TextUtils.isEmpty(workOrder.createBy) ? getString(R.string.public_tima_unknown_center_short) : workOrder.createBy);
        // Every date in the header goes through DateUtil.formatDate with the same format code 5,
        // so all of them render alike. A null date shows the placeholder instead.
        tvCreateTime.setText(workOrder.createDate == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.createDate, 5));
        tvDistributor.setText(TextUtils.isEmpty(workOrder.distributeName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.distributeName);
        tvDistributionTime.setText(workOrder.distributeTime == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.distributeTime, 5));
        tvHandler.setText(TextUtils.isEmpty(workOrder.dutyName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.dutyName);
        tvHandleStartTime.setText(workOrder.startTime == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.startTime, 5));
        tvHandleEndTime.setText(workOrder.endTime == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.endTime, 5));
        // Duration needs both times; if either is null the placeholder shows. Otherwise the
        // millisecond difference is formatted. For example, a start at 10:00 and an end at 11:30
        // on the same day pass 5,400,000 ms to DateUtil.formatDuration.
        tvTaskDuration.setText((workOrder.startTime == null || workOrder.endTime == null) ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDuration(workOrder.endTime.getTime() - workOrder.startTime.getTime()));
        // Task mileage is the end total minus the start total, followed by km. For example, 12000
        // and 12085 give 85 followed by km. No null check or sign check is made, so an end below
        // the start shows a negative value.
        tvTaskMileage.setText((workOrder.endAllMileage - workOrder.startAllMileage) + "km");
        // The remaining-range readings at start and end are shown as stored, with km appended and
        // no placeholder.
        tvStartMileage.setText(workOrder.startEnduranceMileage + "km");
        tvEndMileage.setText(workOrder.endEnduranceMileage + "km");
        tvStartLocation.setText(TextUtils.isEmpty(workOrder.startPosition) ? getString(R.string.public_tima_unknown_center_short) : workOrder.startPosition);
        tvEndLocation.setText(TextUtils.isEmpty(workOrder.endPosition) ? getString(R.string.public_tima_unknown_center_short) : workOrder.endPosition);

        // Stays null when the order type matches none of the branches below. In that case the
        // container is just cleared and no type-specific section appears.
        View layout = null;
        // Each branch compares the enum constant by identity and inflates its own layout. Views
        // are looked up inside that fresh layout with findViewById, because ButterKnife only bound
        // the fragment's root layout.
        if (WorkOrderVo.OrderType.REFUEL == workOrder.workOrderTypeId) {
            // Inflated without a parent; the layout is attached later by
            // layoutTaskMaintain.addView at the end of this method.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_refuel_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvOilNumber = layout.findViewById(R.id.tv_oil_number);
            TextView tvOilValue = layout.findViewById(R.id.tv_oil_value);
            TextView tvPrice = layout.findViewById(R.id.tv_price);
            TextView tvSiteName = layout.findViewById(R.id.tv_site_name);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            RecyclerView rvPics = layout.findViewById(R.id.rv_after_pic);

            // Pattern for every picture strip. An empty list is handed to a new adapter together
            // with a click listener, and the strip is made a horizontal list. The list is filled
            // from the order's path string further down.
            List<ImageEntity> imageEntities = new ArrayList<>();
            ImageAdapter imageAdapter = new ImageAdapter(getContext());        // 处理后图片
            imageAdapter.setImages(imageEntities);
            // A click loads the tapped entry into the shared preview dialog and shows it. Delete
            // is a no-op because handled orders are read-only here.
            imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvPics.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvPics.setAdapter(imageAdapter);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            tvOilNumber.setText(TextUtils.isEmpty(workOrder.gasNum) ? getString(R.string.public_tima_unknown_center_short) : workOrder.gasNum);
            tvOilValue.setText(workOrder.totalGas + "L");
            // The refuel price goes through MoneyUtils.formatOptionalDecimalsDown before 元 is
            // appended. Formatting rules, including rounding, belong to that helper.
            tvPrice.setText(String.format("%s元", MoneyUtils.formatOptionalDecimalsDown(workOrder.totalGasPrice)));
            tvSiteName.setText(TextUtils.isEmpty(workOrder.gasName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.gasName);
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);

            // Only a non-empty path string is parsed. Otherwise the strip keeps its empty list and
            // shows no pictures.
            if (!TextUtils.isEmpty(workOrder.gasPics)) {
                // String.split drops trailing empty pieces but keeps inner ones. For example,
                // "a.jpg;;b.jpg;" gives "a.jpg", "" and "b.jpg", and the empty middle piece is
                // skipped by the isEmpty check.
                String[] strings = workOrder.gasPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    // Each non-empty segment becomes an ImageEntity built with 0 as the first
                    // argument and the segment as its path.
                    imageEntities.add(new ImageEntity(0, path));
                }
                // Hands the filled list to the adapter again so it displays the parsed entries.
                // The listener is replaced with one that re-applies submit-only mode and the label
                // before each preview.
                imageAdapter.setImages(imageEntities);
                imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
        } else if (WorkOrderVo.OrderType.CLEAN == workOrder.workOrderTypeId) {
            // Clean orders get two strips: startCleanPics feed the before strip and endCleanPics
            // feed the after strip, each through its own list and adapter.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_clean_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvCleanType = layout.findViewById(R.id.tv_clean_type);
            TextView tvPrice = layout.findViewById(R.id.tv_price);
            RelativeLayout layoutSite = layout.findViewById(R.id.layout_site);
            TextView tvSiteName = layout.findViewById(R.id.tv_site_name);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);
            RecyclerView rvBeforePic = layout.findViewById(R.id.rv_before_pic);        // 处理前图片
            RecyclerView rvAfterPic = layout.findViewById(R.id.rv_after_pic);        // 处理后图片

            List<ImageEntity> imageEntitiesBefore = new ArrayList<>();
            List<ImageEntity> imageEntitiesAfter = new ArrayList<>();
            ImageAdapter imageAdapterBefore = new ImageAdapter(getContext());         // 处理前图片
            imageAdapterBefore.setImages(imageEntitiesBefore);
            imageAdapterBefore.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvBeforePic.setAdapter(imageAdapterBefore);
            ImageAdapter imageAdapterAfter = new ImageAdapter(getContext());        // 处理后图片
            imageAdapterAfter.setImages(imageEntitiesAfter);
            imageAdapterAfter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvAfterPic.setAdapter(imageAdapterAfter);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            // ObjectUtils.isEmpty treats a null cleanType as empty, so a missing clean type shows
            // the placeholder rather than throwing on getValue.
            tvCleanType.setText(ObjectUtils.isEmpty(workOrder.cleanType) ? getString(R.string.public_tima_unknown_center_short) : workOrder.cleanType.getValue());
            tvPrice.setText(String.format("%s元", MoneyUtils.formatOptionalDecimalsDown(workOrder.cleanFee)));
            // The site row and cleanName appear only for the SITE clean type. For any other value,
            // including null, the row is set to GONE so it takes no space in the layout.
            if (WorkOrderVo.CleanType.SITE == workOrder.cleanType) {
                layoutSite.setVisibility(View.VISIBLE);
                tvSiteName.setText(TextUtils.isEmpty(workOrder.cleanName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.cleanName);
            } else {
                layoutSite.setVisibility(View.GONE);
            }
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            // isCost is an enum whose label is shown; null shows the placeholder. The same line
            // repeats in every branch except refuel.
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());
            // Before and after pictures are parsed independently, so either strip can be empty
            // while the other is filled.
            if (!TextUtils.isEmpty(workOrder.startCleanPics)) {
                String[] strings = workOrder.startCleanPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesBefore.add(new ImageEntity(0, path));
                }
                imageAdapterBefore.setImages(imageEntitiesBefore);
                imageAdapterBefore.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
            if (!TextUtils.isEmpty(workOrder.endCleanPics)) {
                String[] strings = workOrder.endCleanPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesAfter.add(new ImageEntity(0, path));
                }
                imageAdapterAfter.setImages(imageEntitiesAfter);
                imageAdapterAfter.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
        } else if (WorkOrderVo.OrderType.RESCUE == workOrder.workOrderTypeId) {
            // Rescue orders show one picture strip, fed from savePics through the same
            // split-and-skip-empty parsing as the other strips.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_rescue_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvRescueType = layout.findViewById(R.id.tv_rescue_type);
            TextView tvContent = layout.findViewById(R.id.tv_content);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);
            RecyclerView rvAfterPic = layout.findViewById(R.id.rv_after_pic);        // 处理后图片

            List<ImageEntity> imageEntities = new ArrayList<>();
            ImageAdapter imageAdapter = new ImageAdapter(getContext());
            imageAdapter.setImages(imageEntities);
            imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvAfterPic.setAdapter(imageAdapter);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            // saveItem fills the rescue type field and saveRmk fills the content field; the
            // general remark rmk goes to its own field.
            tvRescueType.setText(TextUtils.isEmpty(workOrder.saveItem) ? getString(R.string.public_tima_unknown_center_short) : workOrder.saveItem);
            tvContent.setText(TextUtils.isEmpty(workOrder.saveRmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.saveRmk);
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());

            if (!TextUtils.isEmpty(workOrder.savePics)) {
                String[] strings = workOrder.savePics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntities.add(new ImageEntity(0, path));
                }
                imageAdapter.setImages(imageEntities);
                imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
        } else if (WorkOrderVo.OrderType.OTHER == workOrder.workOrderTypeId) {
            // Other orders also use one strip, fed from otherPics.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_other_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvContentType = layout.findViewById(R.id.tv_content_type);
            TextView tvContent = layout.findViewById(R.id.tv_content);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);
            RecyclerView rvAfterPic = layout.findViewById(R.id.rv_after_pic);        // 处理后图片

            List<ImageEntity> imageEntities = new ArrayList<>();
            ImageAdapter imageAdapter = new ImageAdapter(getContext());
            imageAdapter.setImages(imageEntities);
            imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvAfterPic.setAdapter(imageAdapter);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            // content goes to the content-type view, while otherRmk goes to the content view.
            tvContentType.setText(TextUtils.isEmpty(workOrder.content) ? getString(R.string.public_tima_unknown_center_short) : workOrder.content);
            tvContent.setText(TextUtils.isEmpty(workOrder.otherRmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.otherRmk);
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());

            if (!TextUtils.isEmpty(workOrder.otherPics)) {
                String[] strings = workOrder.otherPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntities.add(new ImageEntity(0, path));
                }
                imageAdapter.setImages(imageEntities);
                imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
        } else if (WorkOrderVo.OrderType.MOVE_CAR == workOrder.workOrderTypeId) {
            // Move-car orders mirror the clean layout's two strips: startMovePics go to before and
            // endMovePics go to after. moveItem fills the move type field.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_move_car_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvMoveType = layout.findViewById(R.id.tv_move_type);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);
            RecyclerView rvBeforePic = layout.findViewById(R.id.rv_before_pic);        // 处理前图片
            RecyclerView rvAfterPic = layout.findViewById(R.id.rv_after_pic);        // 处理后图片

            List<ImageEntity> imageEntitiesBefore = new ArrayList<>();
            List<ImageEntity> imageEntitiesAfter = new ArrayList<>();
            ImageAdapter imageAdapterBefore = new ImageAdapter(getContext());
            imageAdapterBefore.setImages(imageEntitiesBefore);
            imageAdapterBefore.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvBeforePic.setAdapter(imageAdapterBefore);
            ImageAdapter imageAdapterAfter = new ImageAdapter(getContext());
            imageAdapterAfter.setImages(imageEntitiesAfter);
            imageAdapterAfter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvAfterPic.setAdapter(imageAdapterAfter);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            tvMoveType.setText(TextUtils.isEmpty(workOrder.moveItem) ? getString(R.string.public_tima_unknown_center_short) : workOrder.moveItem);
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());

            if (!TextUtils.isEmpty(workOrder.startMovePics)) {
                String[] strings = workOrder.startMovePics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesBefore.add(new ImageEntity(0, path));
                }
                imageAdapterBefore.setImages(imageEntitiesBefore);
                imageAdapterBefore.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
            if (!TextUtils.isEmpty(workOrder.endMovePics)) {
                String[] strings = workOrder.endMovePics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesAfter.add(new ImageEntity(0, path));
                }
                imageAdapterAfter.setImages(imageEntitiesAfter);
                imageAdapterAfter.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
        } else if (WorkOrderVo.OrderType.FIX == workOrder.workOrderTypeId) {
            // Fix orders have four strips, each with its own list and adapter: startRepairPics to
            // before, repairBillPics to the bill strip, invoicePics to the invoice strip and
            // endRepairPics to after.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_fix_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvSiteName = layout.findViewById(R.id.tv_site_name);
            TextView tvPrice = layout.findViewById(R.id.tv_price);
            TextView tvFeeType = layout.findViewById(R.id.tv_fee_type);
            TextView tvInsuranceCompany = layout.findViewById(R.id.tv_insurance_company);
            TextView btnPhone = layout.findViewById(R.id.btn_phone);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);
            RecyclerView rvFixBeforePic = layout.findViewById(R.id.rv_fix_before_pic);        // 修理前图片
            RecyclerView rvFixBillPic = layout.findViewById(R.id.rv_fix_bill_pic);        // 结算单图片
            RecyclerView rvFixInvoicePic = layout.findViewById(R.id.rv_fix_invoice_pic);        // 发票图片
            RecyclerView rvFixAfterPic = layout.findViewById(R.id.rv_fix_after_pic);        // 修理后图片

            List<ImageEntity> imageEntitiesBefore = new ArrayList<>();
            List<ImageEntity> imageEntitiesBill = new ArrayList<>();
            List<ImageEntity> imageEntitiesInvoice = new ArrayList<>();
            List<ImageEntity> imageEntitiesAfter = new ArrayList<>();
            ImageAdapter imageAdapterBefore = new ImageAdapter(getContext());
            imageAdapterBefore.setImages(imageEntitiesBefore);
            imageAdapterBefore.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvFixBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvFixBeforePic.setAdapter(imageAdapterBefore);
            ImageAdapter imageAdapterBill = new ImageAdapter(getContext());
            imageAdapterBill.setImages(imageEntitiesBill);
            imageAdapterBill.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvFixBillPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvFixBillPic.setAdapter(imageAdapterBill);
            ImageAdapter imageAdapterInvoice = new ImageAdapter(getContext());
            imageAdapterInvoice.setImages(imageEntitiesInvoice);
            imageAdapterInvoice.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvFixInvoicePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvFixInvoicePic.setAdapter(imageAdapterInvoice);
            ImageAdapter imageAdapterAfter = new ImageAdapter(getContext());
            imageAdapterAfter.setImages(imageEntitiesAfter);
            imageAdapterAfter.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvFixAfterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvFixAfterPic.setAdapter(imageAdapterAfter);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            tvSiteName.setText(TextUtils.isEmpty(workOrder.repairDealerName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.repairDealerName);
            tvPrice.setText(String.format("%s元", MoneyUtils.formatOptionalDecimalsDown(workOrder.repairFee)));
            // A null reimbursementType shows the placeholder; ObjectUtils.isEmpty covers the null
            // check before getValue is called.
            tvFeeType.setText(ObjectUtils.isEmpty(workOrder.reimbursementType) ? getString(R.string.public_tima_unknown_center_short) : workOrder.reimbursementType.getValue());
            tvInsuranceCompany.setText(TextUtils.isEmpty(workOrder.insuranceCompany) ? getString(R.string.public_tima_unknown_center_short) : workOrder.insuranceCompany);
            // The phone button shows the number itself as its text, or the placeholder when the
            // number is empty.
            btnPhone.setText(TextUtils.isEmpty(workOrder.phone) ? getString(R.string.public_tima_unknown_center_short) : workOrder.phone);
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());
            // The click reads workOrder.phone at click time, not the value captured when the
            // layout was built. An empty number shows a toast and stops; otherwise
            // CommonUtils.callPhone receives the fragment's context and the number.
            btnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(workOrder.phone)) {
                        ToastUtils.a("号码缺失");
                        return;
                    }
                    CommonUtils.callPhone(getContext(), workOrder.phone);
                }
            });

            if (!TextUtils.isEmpty(workOrder.startRepairPics)) {
                String[] strings = workOrder.startRepairPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesBefore.add(new ImageEntity(0, path));
                }
                imageAdapterBefore.setImages(imageEntitiesBefore);
                imageAdapterBefore.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
            if (!TextUtils.isEmpty(workOrder.repairBillPics)) {
                String[] strings = workOrder.repairBillPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesBill.add(new ImageEntity(0, path));
                }
                imageAdapterBill.setImages(imageEntitiesBill);
                imageAdapterBill.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
            if (!TextUtils.isEmpty(workOrder.invoicePics)) {
                String[] strings = workOrder.invoicePics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesInvoice.add(new ImageEntity(0, path));
                }
                imageAdapterInvoice.setImages(imageEntitiesInvoice);
                imageAdapterInvoice.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
            if (!TextUtils.isEmpty(workOrder.endRepairPics)) {
                String[] strings = workOrder.endRepairPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesAfter.add(new ImageEntity(0, path));
                }
                imageAdapterAfter.setImages(imageEntitiesAfter);
                imageAdapterAfter.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
        } else if (WorkOrderVo.OrderType.MAINTAIN == workOrder.workOrderTypeId) {
            // Maintain orders show two strips. proxyPics fill imageEntitiesBill, whose adapter
            // feeds the proxy letter strip. statementPics fill imageEntitiesInvoice, whose adapter
            // feeds the settlement strip.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_maintain_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvSiteName = layout.findViewById(R.id.tv_site_name);
            TextView tvMaintainMileage = layout.findViewById(R.id.tv_maintain_mileage);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);
            RecyclerView rvProxyLetterPic = layout.findViewById(R.id.rv_proxy_letter_pic);        // 委托函图片
            RecyclerView rvStatementPic = layout.findViewById(R.id.rv_settlement_pic);        // 结算单图片

            List<ImageEntity> imageEntitiesBill = new ArrayList<>();
            List<ImageEntity> imageEntitiesInvoice = new ArrayList<>();
            ImageAdapter imageAdapterBill = new ImageAdapter(getContext());
            imageAdapterBill.setImages(imageEntitiesBill);
            imageAdapterBill.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvProxyLetterPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvProxyLetterPic.setAdapter(imageAdapterBill);
            ImageAdapter imageAdapterInvoice = new ImageAdapter(getContext());
            imageAdapterInvoice.setImages(imageEntitiesInvoice);
            imageAdapterInvoice.setOnItemListener(new ImageAdapter.onItemListener() {
                @Override
                public void onImageClick(int position, ImageEntity item) {
                    imageDialog.loadImage(item);
                    imageDialog.showSubmitOnly();
                    imageDialog.setSubmitText("确定");
                    imageDialog.show();
                }

                @Override
                public void onDeleteClick(int position, ImageEntity item) {

                }
            });
            rvStatementPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvStatementPic.setAdapter(imageAdapterInvoice);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            tvSiteName.setText(TextUtils.isEmpty(workOrder.maintenanDealerName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.maintenanDealerName);
            // Maintenance mileage is shown as stored with km appended and no placeholder.
            tvMaintainMileage.setText(workOrder.maintenanceMileage + "km");
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());

            if (!TextUtils.isEmpty(workOrder.proxyPics)) {
                String[] strings = workOrder.proxyPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesBill.add(new ImageEntity(0, path));
                }
                imageAdapterBill.setImages(imageEntitiesBill);
                imageAdapterBill.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
            if (!TextUtils.isEmpty(workOrder.statementPics)) {
                String[] strings = workOrder.statementPics.split(";");
                for (String path : strings) {
                    if (ObjectUtils.isEmpty(path)) {
                        continue;
                    }
                    imageEntitiesInvoice.add(new ImageEntity(0, path));
                }
                imageAdapterInvoice.setImages(imageEntitiesInvoice);
                imageAdapterInvoice.setOnItemListener(new ImageAdapter.onItemListener() {
                    @Override
                    public void onImageClick(int position, ImageEntity item) {
                        imageDialog.loadImage(item);
                        imageDialog.showSubmitOnly();
                        imageDialog.setSubmitText("确定");
                        imageDialog.show();
                    }

                    @Override
                    public void onDeleteClick(int position, ImageEntity item) {

                    }
                });
            }
        } else if (WorkOrderVo.OrderType.CHARGE == workOrder.workOrderTypeId) {
            // Charge orders have no picture strips. Their charge fields are text values, so
            // emptiness is checked with TextUtils.isEmpty before a unit is appended.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_charge_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvChargingValue = layout.findViewById(R.id.tv_charging_value);
            TextView tvPrice = layout.findViewById(R.id.tv_price);
            TextView tvAfterValue = layout.findViewById(R.id.tv_after_value);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            // The unit 度 is appended only when a value exists. For example, "35" shows as 35度, and
            // an empty value shows the placeholder without a unit.
            tvChargingValue.setText(TextUtils.isEmpty(workOrder.totalCharge) ? getString(R.string.public_tima_unknown_center_short) : workOrder.totalCharge + "度");
            tvPrice.setText(TextUtils.isEmpty(workOrder.totalChargePrice) ? getString(R.string.public_tima_unknown_center_short) : workOrder.totalChargePrice + "元");
            // endCharge is shown raw with no unit.
            tvAfterValue.setText(TextUtils.isEmpty(workOrder.endCharge) ? getString(R.string.public_tima_unknown_center_short) : workOrder.endCharge);
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());
        } else if (WorkOrderVo.OrderType.ROUTE == workOrder.workOrderTypeId) {
            // Route orders list patrol items in a vertical RecyclerView through OrderPatrolAdapter
            // instead of picture strips.
            layout = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_layout_order_route_handled, null);
            TextView tvOnlineSiteName = layout.findViewById(R.id.tv_online_site_name);
            TextView tvRemark = layout.findViewById(R.id.tv_remark);
            TextView tvFeeUpload = layout.findViewById(R.id.tv_fee_upload);
            RecyclerView rcCheckingList = layout.findViewById(R.id.rc_checking_list);

            List<WorkOrderVo.PatrolItem> items = new ArrayList<>();
            OrderPatrolAdapter adapter = new OrderPatrolAdapter(getContext());
            adapter.setItems(items);
            rcCheckingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcCheckingList.setAdapter(adapter);

            tvOnlineSiteName.setText(TextUtils.isEmpty(workOrder.onlineStore) ? getString(R.string.public_tima_unknown_center_short) : workOrder.onlineStore);
            tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
            tvFeeUpload.setText(workOrder.isCost == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.isCost.getValue());

            // Copies the order's patrol items into the bound list and passes it to the adapter
            // again. addAll throws on a null collection, so patrolItems must be non-null for route
            // orders.
            items.addAll(workOrder.patrolItems);
            adapter.setItems(items);
        }

        // Clearing before adding keeps exactly one section. initData and showVehicleInfo each call
        // refreshViews, so without the clear a second section would stack below the first.
        layoutTaskMaintain.removeAllViews();
        if (layout != null) {
            layoutTaskMaintain.addView(layout);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The annotation takes R2 ids, but the body compares against R.id values. Those are not
     * compile-time constants in a library module, which is why an if chain is used here instead of
     * a switch.
     */
    @OnClick({R2.id.btn_task_more, R2.id.btn_vehicle_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (R.id.btn_task_more == id) {
            // Opens the handling detail on top of this fragment, with the current order and its id
            // passed as arguments.
            openFragment(new OrderIsHandlingDetailFragment());
        } else if (R.id.btn_vehicle_more == id) {
            // Only the vehicle button is debounced: a click that ClickUtils.isFastClick reports as
            // too fast is ignored.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // vehicle stays empty until showVehicleInfo stores a non-null result, so an early tap
            // shows a message instead of opening the detail screen.
            if (ObjectUtils.isEmpty(vehicle)) {
                showText("无车辆信息");
                return;
            }
            Intent intent = new Intent(getContext(), CarDetailActivity.class);
            intent.putExtra("INTENT_STR_MAP_CAR_DATA", vehicle);
            // Starts the activity through getActivity(), which must be non-null at click time. The
            // intent itself was built with getContext().
            getActivity().startActivity(intent);
        }
    }

    /**
     * Pushes a fragment on top of this one and hands it this order and its id.
     */
    private void openFragment(Fragment fragment) {
        Bundle data = new Bundle();
        data.putSerializable("INTENT_STR_ORDER_VO", workOrder);
        data.putSerializable("INTENT_STR_ORDER_ID", workOrder.id);
        // Sets this fragment as the target with request code 10000, so the opened fragment can
        // address it through getTargetFragment.
        fragment.setTargetFragment(this, 10000);
        fragment.setArguments(data);
        FragmentManager fragmentManager = requireFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add, not replace, so this fragment and its view stay underneath. The tag is the new
        // fragment's simple class name.
        fragmentTransaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commitAllowingStateLoss does not throw when called after the state is saved, but such a
        // transaction is not restored later. executePendingTransactions then runs the transaction
        // right away instead of on a later main-thread pass.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Empty body: location updates do not change this screen.
     */
    @Override
    public void showLocation(AMapLocation location) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean isFinish) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean isLoad) {
        if (workOrder != null) {
            this.workOrder = workOrder;
        }
        // Chains the second fetch. The fetched order is only drawn when showVehicleInfo calls
        // refreshViews.
        mPresenter.getVehicleDetail(this.workOrder.id);
    }

    @Override
    public void setFinishing(boolean finishing) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage message) {

    }

    /**
     * Public wrapper that forwards text to the base showMessage.
     */
    public void showText(@NonNull String text) {
        showMessage(text);
    }

    /**
     * A null vehicle keeps any earlier one. refreshViews then redraws from workOrder, which is how
     * the order stored in showWorkOrderDetail reaches the screen. The vehicle itself is read only
     * by the vehicle button.
     */
    @Override
    public void showVehicleInfo(VehicleVo vehicle, boolean isLoad) {
        if (vehicle != null) {
            this.vehicle = vehicle;
        }
        refreshViews();
    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showWarningMessage(String text) {

    }

    @Override
    public void showSuccessMessage(String text) {

    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setOperatorLoading(boolean loading) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage message) {

    }

    /**
     * message must be non-null. The error text is shown, then the vehicle detail is fetched again,
     * which ends in another refreshViews through showVehicleInfo.
     */
    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage message) {
        showText(message.getErrmsg());
        mPresenter.getVehicleDetail(workOrder.id);
    }

    @Override
    public void setSearching(boolean searching) {

    }

    @Override
    public void setCommandRunning(boolean running) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> list, boolean success) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> list, boolean success) {

    }

    @Override
    public void showElectricData(StationElectricDataVo station, boolean success) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    /**
     * message must be non-null. The error text is shown and the screen is redrawn from the current
     * workOrder.
     */
    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage message) {
        showText(message.getErrmsg());
        refreshViews();
    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setFixUpdating(boolean updating) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCleanUpdating(boolean updating) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setReturning(boolean updating) {

    }

    /**
     * Empty body: uploaded pictures are not added to any strip on this screen.
     */
    @Override
    public void showUploadedImage(int type, ImageEntity url) {

    }

    @Override
    public void setImageUploading(boolean updating) {

    }

    @Override
    public void showDealerList(List<DealerVo> list, boolean success) {

    }

    @Override
    public void setDistributing(boolean distributing) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setGasUpdating(boolean updating) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage message) {

    }

    @Override
    public void setCheckingUpdating(boolean updating) {

    }

    /**
     * Empty body, like the other update and return callbacks in this class.
     */
    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage message) {

    }
}
