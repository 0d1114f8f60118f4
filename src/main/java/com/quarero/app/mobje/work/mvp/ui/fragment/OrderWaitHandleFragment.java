/*
 * Shows a work order that is still waiting to be handled, together with its vehicle, and lets the
 * current user return, cancel or start it. initData draws the order passed in the arguments, then
 * asks the presenter for the full order. showWorkOrderDetail chains a vehicle request, and
 * showVehicleInfo redraws everything through refreshViews, which also decides which bottom buttons
 * appear and starts an asynchronous address lookup. Return and cancel go through a reason dialog
 * whose views are kept in fields, so showSuccessMessage can close it before posting a refresh
 * event and finishing the activity. Starting the order posts the same event and swaps this screen
 * for the in-progress screen without a back stack entry.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.utils.CommonUtils;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * Presenter results arrive through the view callbacks below. Only order detail, vehicle info,
 * command state, success messages and a few errors do anything here; the rest are left empty.
 */
public class OrderWaitHandleFragment extends OrderCommonFragment {

    /**
     * The dialog and its three views are replaced on each showReasonDialog call, so they always
     * refer to the most recently built dialog. showSuccessMessage reads dialog to close it.
     */
    Dialog dialog;
    EditText reasonEditText;
    TextView reasonTitleView;
    TextView reasonOkView;
    @BindView(R2.id.iv_work_order_icon)
    ImageView ivWorkOrderIcon;
    @BindView(R2.id.tv_work_order_type)
    TextView tvWorkOrderType;
    @BindView(R2.id.iv_order_level)
    ImageView ivOrderLevel;
    @BindView(R2.id.tv_work_order_state)
    TextView tvWorkOrderState;
    @BindView(R2.id.tv_work_order_no)
    TextView tvWorkOrderNo;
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
    @BindView(R2.id.tv_handler_phone)
    TextView tvHandlerPhone;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;
    @BindView(R2.id.iv_task_info_on)
    ImageView ivTaskInfoOn;
    @BindView(R2.id.tv_vehicle_no)
    TextView tvVehicleNo;
    @BindView(R2.id.tv_vehicle_state)
    TextView tvVehicleState;
    @BindView(R2.id.tv_vehicle_use_state)
    TextView tvVehicleUseState;
    @BindView(R2.id.tv_endurance_mileage)
    TextView tvEnduranceMileage;
    @BindView(R2.id.tv_volume_key)
    TextView tvVolumeKey;
    @BindView(R2.id.tv_volume_value)
    TextView tvVolumeValue;
    @BindView(R2.id.tv_last_route_task_time)
    TextView tvLastRouteTaskTime;
    @BindView(R2.id.tv_last_end_task_time)
    TextView tvLastEndTaskTime;
    /**
     * These two captions keep the layout text unless dispenseStatus is 3. Once rewritten, nothing
     * in this class sets them back.
     */
    @BindView(R2.id.tv_source_time)
    TextView tv_source_time;
    @BindView(R2.id.tv_source_man)
    TextView tv_source_man;
    @BindView(R2.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R2.id.iv_car_info_on)
    ImageView ivCarInfoOn;
    @BindView(R2.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * The cancel, return and start buttons are only ever made visible in refreshViews, so any
     * hidden starting state has to come from the layout.
     */
    @BindView(R2.id.btn_cancel_order)
    TextView btn_cancel_order;

    @BindView(R2.id.tv_extra_key)
    TextView tvExtraKey;
    @BindView(R2.id.tv_extra_value)
    TextView tvExtraValue;
    @BindView(R2.id.layout_extra)
    View layoutExtra;
    @BindView(R2.id.btn_return_order)
    TextView btn_return_order;
    @BindView(R2.id.btn_start_order)
    TextView btn_start_order;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_wait_handle, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Switches to the content state at once, so the fields drawn from the passed-in order are
        // visible while the fresh copy loads.
        loadService.showCallback(SuccessCallback.class);
        // The caller must put the order under this key. refreshViews and the detail request both
        // dereference workOrder, so a missing argument fails on first use.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        refreshViews();
        // Starts the chain getWorkOrderById, then showWorkOrderDetail, then getVehicleDetail, then
        // showVehicleInfo, then refreshViews. The screen is therefore drawn twice: once from the
        // arguments and once with fresh order and vehicle data.
        mPresenter.getWorkOrderById(workOrder.id);
    }

    /**
     * Builds a new dialog on every call. With isCancel false, the title, button text and hint stay
     * as the layout defines them for a return; with true, they are replaced by the cancel wording.
     */
    private void showReasonDialog(boolean isCancel) {
        View mConectView = LayoutInflater.from(getContext())
                .inflate(R.layout.mobje_work_dialog_return_layout, null, true);
        dialog = new Dialog(getContext(), R.style.mobje_work_transparent_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mConectView);
        dialog.setCancelable(true);
        reasonEditText = (EditText) dialog.findViewById(R.id.et_content);
        reasonTitleView = (TextView) dialog.findViewById(R.id.tv_reason_title);
        reasonOkView = (TextView) dialog.findViewById(R.id.tv_reason_ok);
        if (isCancel) {
            reasonTitleView.setText("请填写取消原因");
            reasonOkView.setText("确认取消");
            reasonEditText.setHint("请补充取消原因");
        }
        dialog.findViewById(R.id.lly_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //取消操作
                dialog.dismiss();
            }
        });

        // The OK listener does not dismiss the dialog. It stays open until showSuccessMessage
        // closes it, so a failed request leaves the typed reason in place for another try.
        dialog.findViewById(R.id.lly_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //确定操作
                if (TextUtils.isEmpty(reasonEditText.getText().toString())) {
                    if (isCancel) {
                        showMessage("请填写取消原因");
                    } else {
                        showMessage("请填写退回原因");
                    }
                    return;
                }
                if (isCancel) {
                    //取消操作
                    mPresenter.cancelWorkOrder(workOrder.id,
                            reasonEditText.getText().toString());
                } else {
                    //退回操作
                    mPresenter.returnWorkOrder(workOrder.id,
                            reasonEditText.getText().toString());
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void reloadData(View v) {

    }

    @Override
    protected void refreshViews() {
        // Without a stored user, the bottom bar and its buttons keep whatever visibility they had,
        // and only the order and vehicle fields below are redrawn.
        User user = UserInfoManager.getInstance(getContext()).getUser();
        if (!ObjectUtils.isEmpty(user)) {
            layoutBottom.setVisibility(View.GONE);
            // The return and start buttons go to the assigned handler, and a dutyId of 0 never
            // matches. Example: user id 7 with dutyId 7 shows both buttons and the bar; dutyId 0
            // or 9 hides the bar, though the permission loop below can show it again.
            if (workOrder.dutyId != 0L && user.getUser().getId() == workOrder.dutyId) {
                btn_return_order.setVisibility(View.VISIBLE);
                btn_start_order.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                layoutBottom.setVisibility(View.GONE);
            }
            // Each permission entry equal to "5" allows cancelling: group leaders and dispatchers
            // can cancel any order, other roles only orders whose createId is their own id. The
            // loop does not stop at the first match, so duplicate entries repeat the same
            // settings. Example: another role with id 7 and createId 3 leaves the cancel button as
            // it was.
            for (String PermissionDetial : user.getUser().getPermissionDetials()) {
                if (ObjectUtils.equals(PermissionDetial, "5")) {
                    if (User.UserBean.RoleId.GROUP_LEADER != user.getUser().getRoleId()
                            && User.UserBean.RoleId.DISPATCHER != user.getUser().getRoleId()) {
                        if (workOrder.createId == user.getUser().getId()) {
                            btn_cancel_order.setVisibility(View.VISIBLE);
                            layoutBottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btn_cancel_order.setVisibility(View.VISIBLE);
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The extra row appears only for rescue, move-car and other orders, each with its own
        // caption padded by full-width spaces. Missing values fall back to the short unknown text.
        if (WorkOrderVo.OrderType.RESCUE == workOrder.workOrderTypeId) {
            //救援
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("救援类型　　　　　　");
            tvExtraValue.setText(TextUtils.isEmpty(workOrder.saveItem) ? getString(R.string.public_tima_unknown_center_short) : workOrder.saveItem);
        } else if (WorkOrderVo.OrderType.MOVE_CAR == workOrder.workOrderTypeId) {
            //移车
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("移车原因　　　　　　");
            tvExtraValue.setText(ObjectUtils.isEmpty(workOrder.moveType) ? getString(R.string.public_tima_unknown_center_short) : workOrder.moveType.getValue());
        } else if (WorkOrderVo.OrderType.OTHER == workOrder.workOrderTypeId) {
            //其他
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("工作内容　　　　　　");
            tvExtraValue.setText(TextUtils.isEmpty(workOrder.content) ? getString(R.string.public_tima_unknown_center_short) : workOrder.content);
        } else {
            layoutExtra.setVisibility(View.GONE);
        }

        // When dispenseStatus is present and equals 3, the source captions switch to the
        // order-taker wording.
        if (!ObjectUtils.isEmpty(workOrder.dispenseStatus)
                && workOrder.dispenseStatus == 3) {
            tv_source_man.setText("接单人　　　　　　　");
            tv_source_time.setText("接单时间　　　　　　");
        }

        ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
        tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        tvWorkOrderNo.setText(TextUtils.isEmpty(workOrder.no) ? getString(R.string.public_tima_unknown_center_short) : workOrder.no);
        ivOrderLevel.setImageResource(workOrder.level.getResId());
        // The state text is marked selected only for HIGH-level orders, compared by enum ordinal.
        tvWorkOrderState.setSelected(WorkOrderVo.OrderLevel.HIGH.ordinal() == workOrder.level.ordinal());
        tvWorkOrderState.setText(workOrder.dutyStatus.getValue());
        tvCreator.setText(TextUtils.isEmpty(workOrder.createBy) ? getString(R.string.public_tima_unknown_center_short) : workOrder.createBy);
        // Dates are formatted with DateUtil style 5, and null timestamps show the unknown text
        // instead.
        tvCreateTime.setText(workOrder.createDate == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.createDate, 5));
        tvDistributor.setText(TextUtils.isEmpty(workOrder.distributeName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.distributeName);
        tvDistributionTime.setText(workOrder.distributeTime == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.distributeTime, 5));
        tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);
        tvHandler.setText(TextUtils.isEmpty(workOrder.dutyName) ? getString(R.string.public_tima_unknown_center_short) : workOrder.dutyName);
        tvHandlerPhone.setText(TextUtils.isEmpty(workOrder.dutyPhone) ? getString(R.string.public_tima_unknown_center_short) : workOrder.dutyPhone);

        // Until vehicle info is stored, every vehicle field shows the unknown text and no address
        // lookup runs.
        if (vehicle == null) {
            tvVehicleNo.setText(getString(R.string.public_tima_unknown_center_short));
            tvEnduranceMileage.setText(getString(R.string.public_tima_unknown_center_short));
            tvVolumeValue.setText(getString(R.string.public_tima_unknown_center_short));
            tvVehicleState.setText(getString(R.string.public_tima_unknown_center_short));
            tvVehicleUseState.setText(getString(R.string.public_tima_unknown_center_short));
            tvLocationName.setText(getString(R.string.public_tima_unknown_center_short));
            tvLastRouteTaskTime.setText(getString(R.string.public_tima_unknown_center_short));
            tvLastEndTaskTime.setText(getString(R.string.public_tima_unknown_center_short));
        } else {
            tvVehicleNo.setText(TextUtils.isEmpty(vehicle.carplate) ? getString(R.string.public_tima_unknown_center_short) : vehicle.carplate);
            // The mileage is shown as a number with "km" appended, for example surplusMileage 120
            // gives "120km".
            tvEnduranceMileage.setText(vehicle.surplusMileage + "km");
            // Fuel vehicles show oil in litres, and any other dynamic model shows remaining charge
            // in percent. For example, oil "35" gives "35L" and surplusElectric "80" gives "80%";
            // an empty string shows the unknown text.
            if (VehicleVo.DynamicModel.OIL == vehicle.dynamicModel) {
                tvVolumeKey.setText("当前油量　　　　　　");
                tvVolumeValue.setText(TextUtils.isEmpty(vehicle.oil) ? getString(R.string.public_tima_unknown_center_short) : vehicle.oil + "L");
            } else {
                tvVolumeKey.setText("当前电量　　　　　　");
                tvVolumeValue.setText(TextUtils.isEmpty(vehicle.surplusElectric) ? getString(R.string.public_tima_unknown_center_short) : vehicle.surplusElectric + "%");
            }
            tvVehicleState.setText(ObjectUtils.isEmpty(vehicle.vehicleResourceStatus) ? getString(R.string.public_tima_unknown_center_short) : vehicle.vehicleResourceStatus.getValue());
            tvVehicleUseState.setText(ObjectUtils.isEmpty(vehicle.statusUse) ? getString(R.string.public_tima_unknown_center_short) : vehicle.statusUse.getValue());
            // A zero timestamp is treated like a missing one, so 0L shows the unknown text rather
            // than a formatted date.
            tvLastRouteTaskTime.setText(vehicle.vehicleWorkOrderStatus != null && 0L != vehicle.vehicleWorkOrderStatus.lastPatrolTime ? DateUtil.formatDate(vehicle.vehicleWorkOrderStatus.lastPatrolTime, 5) : getString(R.string.public_tima_unknown_center_short));
            tvLastEndTaskTime.setText(vehicle.vehicleWorkOrderStatus != null && 0L != vehicle.vehicleWorkOrderStatus.lastWorkOrderTime ? DateUtil.formatDate(vehicle.vehicleWorkOrderStatus.lastWorkOrderTime, 5) : getString(R.string.public_tima_unknown_center_short));

            // A new GeocodeSearch is created on every redraw that has vehicle data. Results come
            // back through the listener, so after several redraws the last callback to run decides
            // the address text.
            GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        tvLocationName.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    } else {
                        tvLocationName.setText("获取地址数据失败");
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            // Reverse-geocodes the vehicle's coordinates within a 500-metre radius in the AMap
            // coordinate system. Until the callback runs, tvLocationName keeps its previous text.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(vehicle.latitude, vehicle.longitude), 500, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Opens a detail screen on top of this one. The new fragment receives the order and its id and
     * has this fragment as target with request code 10000. It is added to the back stack so that
     * back returns here, and executePendingTransactions runs the commit immediately.
     */
    private void addFragmentToStack(Fragment fragment) {
        Bundle args = new Bundle();
        args.putSerializable("INTENT_STR_ORDER_VO", workOrder);
        args.putSerializable("INTENT_STR_ORDER_ID", workOrder.id);
        fragment.setTargetFragment(OrderWaitHandleFragment.this, 10000);
        fragment.setArguments(args);
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(null);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commitAllowingStateLoss();
        requireFragmentManager().executePendingTransactions();
    }

    /**
     * Swaps this screen for another that gets the same order arguments but no target and no back
     * stack entry. Pressing back therefore does not return to the waiting view.
     */
    private void replaceFragment(Fragment fragment) {
        Bundle args = new Bundle();
        args.putSerializable("INTENT_STR_ORDER_VO", workOrder);
        args.putSerializable("INTENT_STR_ORDER_ID", workOrder.id);
        fragment.setArguments(args);
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        requireFragmentManager().executePendingTransactions();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.a(message);
    }

    @Override
    public void setData(@Nullable Object object) {

    }

    /**
     * Fast-click guards cover the vehicle, return, cancel and start buttons. Start uses a 1000 ms
     * window and the others use the helper's default; calling the handler and opening task details
     * have no guard.
     */
    @OnClick({R2.id.btn_call_handler, R2.id.btn_vehicle_more, R2.id.btn_task_more, R2.id.btn_return_order, R2.id.btn_start_order, R2.id.btn_cancel_order})
    public void onViewClicked(View view) {
        if (R.id.btn_call_handler == view.getId()) {
            //拨打处理人电话
            if (TextUtils.isEmpty(workOrder.dutyPhone)) {
                ToastUtils.a("号码缺失");
                return;
            }
            CommonUtils.callPhone(getContext(), workOrder.dutyPhone);
        } else if (R.id.btn_task_more == view.getId()) {
            //任务详情
            addFragmentToStack(new OrderIsHandlingDetailFragment());
        } else if (R.id.btn_vehicle_more == view.getId()) {
            //车辆基本信息
            if (ClickUtils.isFastClick()) { return; }
            // Vehicle details can only open after showVehicleInfo has stored a vehicle.
            if (ObjectUtils.isEmpty(vehicle)) {
                showMessage("无车辆信息");
                return;
            }
            Intent intent = new Intent(getContext(), CarDetailActivity.class);
            intent.putExtra("INTENT_STR_MAP_CAR_DATA", vehicle);
            getActivity().startActivity(intent);
        } else if (R.id.btn_return_order == view.getId()) {
            //退回
            if (ClickUtils.isFastClick()) { return; }
            showReasonDialog(false);
        } else if (R.id.btn_cancel_order == view.getId()) {
            //取消
            if (ClickUtils.isFastClick()) { return; }
            showReasonDialog(true);
        } else if (R.id.btn_start_order == view.getId()) {
            //开始执行
            if (ClickUtils.isFastClick(1000L)) { return; }
            mPresenter.acceptWorkOrder(workOrder.id);
        }
    }

    /**
     * Location updates are not used on this screen.
     */
    @Override
    public void showLocation(AMapLocation location) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo order, boolean success) {
        if (order != null) {
            this.workOrder = order;
        }
        mPresenter.getVehicleDetail(workOrder.id);
    }

    @Override
    public void showUploadedImage(int position, ImageEntity entity) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean success) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void setOperatorLoading(boolean isLoading) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage error) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setSearching(boolean isLoading) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {
        // An image upload error re-requests vehicle detail for the order, which redraws the screen
        // again through showVehicleInfo.
        mPresenter.getVehicleDetail(workOrder.id);
    }

    @Override
    public void setImageUploading(boolean isLoading) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> workOrders, boolean success) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> workOrders, boolean success) {

    }

    /**
     * Shows the start-success message and marks the activity result OK for the opener. It then
     * posts the refresh event and replaces this screen with OrderIsHandlingFragment. The isLoading
     * argument is not read.
     */
    @Override
    public void setCommandRunning(boolean isLoading) {
        ToastUtils.a("开始执行工单成功");
        getActivity().setResult(Activity.RESULT_OK);
        LiveEventBus.get("LIVE_EVENT_KEY_REFRESH").post("LIVE_EVENT_KEY_REFRESH");
        replaceFragment(new OrderIsHandlingFragment());
    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage error) {
        ToastUtils.a(error.getErrmsg());
    }

    /**
     * Closes the reason dialog if one is open and posts the refresh event so listening screens
     * reload, then finishes the host activity. getActivity() must still be attached when this
     * runs.
     */
    @Override
    public void showSuccessMessage(String message) {
        showMessage(message);
        if (!ObjectUtils.isEmpty(dialog)
                && dialog.isShowing()) {
            dialog.dismiss();
        }
        LiveEventBus.get("LIVE_EVENT_KEY_REFRESH").post("LIVE_EVENT_KEY_REFRESH");
        getActivity().finish();
    }



    @Override
    public void showDealerList(List<DealerVo> dealerVos, boolean success) {

    }

    @Override
    public void setDistributing(boolean isLoading) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {
        ToastUtils.a(mModeErrorMessage.getErrmsg());
    }

    @Override
    public void setFinishing(boolean isLoading) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricDataVo, boolean success) {

    }

    /**
     * A null vehicle keeps any earlier one. The screen is redrawn either way, which also starts a
     * new address lookup when a vehicle is known.
     */
    @Override
    public void showVehicleInfo(VehicleVo vehicle, boolean success) {
        if (vehicle != null) {
            this.vehicle = vehicle;
        }
        refreshViews();
    }

    @Override
    public void showWarningMessage(String message) {

    }

    /**
     * Return errors and progress are not shown here. The reason dialog stays open until the user
     * closes it or a success message arrives.
     */
    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void setReturning(boolean isLoading) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {
        // After the error text is shown, the screen is redrawn from the order and vehicle already
        // held.
        ToastUtils.a(mModeErrorMessage.getErrmsg());
        refreshViews();
    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void setCheckingUpdating(boolean isLoading) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void setCleanUpdating(boolean isLoading) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void setFixUpdating(boolean isLoading) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void setGasUpdating(boolean isLoading) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage mModeErrorMessage) {

    }

    /**
     * A failed detail request leaves the order from the arguments on screen. Because
     * showWorkOrderDetail is not reached, no vehicle request follows.
     */
    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage error) {

    }
}
