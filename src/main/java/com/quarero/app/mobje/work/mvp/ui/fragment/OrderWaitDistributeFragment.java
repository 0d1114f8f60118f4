/*
 * Shows one work order that is waiting to be distributed and lets the user distribute, accept or
 * cancel it. initData reads the WorkOrderVo from the fragment arguments, fills the views with
 * refreshViews and asks the presenter for the vehicle. showVehicleInfo stores the reply and calls
 * refreshViews again, which then also starts an AMap reverse-geocode for the vehicle's address.
 * Clicks go to onViewClicked, which opens other screens or calls the presenter. The presenter
 * answers through the view callbacks, and the success callbacks post a refresh event and then
 * finish the activity or swap in another fragment.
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
import com.quarero.app.mobje.work.mvp.ui.activity.CreateTaskResponsibleActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 *  待分配工单
 */
public class OrderWaitDistributeFragment extends OrderCommonFragment{

    @BindView(R2.id.tv_work_order_type)
    TextView tvWorkOrderType;
    @BindView(R2.id.tv_work_order_no)
    TextView tvWorkOrderNo;
    @BindView(R2.id.tv_work_order_state)
    TextView tvWorkOrderState;
    @BindView(R2.id.iv_car_info_on)
    ImageView ivCarInfoOn;
    @BindView(R2.id.iv_task_info_on)
    ImageView ivTaskInfoOn;
    @BindView(R2.id.tv_vehicle_use_state)
    TextView tvVehicleUseState;
    @BindView(R2.id.tv_vehicle_state)
    TextView tvVehicleState;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;
    @BindView(R2.id.tv_creator)
    TextView tvCreator;
    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R2.id.tv_vehicle_no)
    TextView tvVehicleNo;
    @BindView(R2.id.tv_last_end_task_time)
    TextView tvLastEndTaskTime;
    @BindView(R2.id.tv_last_route_task_time)
    TextView tvLastRouteTaskTime;
    @BindView(R2.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R2.id.tv_endurance_mileage)
    TextView tvEnduranceMileage;
    @BindView(R2.id.tv_volume_key)
    TextView tvVolumeKey;
    @BindView(R2.id.tv_volume_value)
    TextView tvVolumeValue;
    @BindView(R2.id.iv_order_level)
    ImageView ivOrderLevel;
    @BindView(R2.id.iv_work_order_icon)
    ImageView ivWorkOrderIcon;
    @BindView(R2.id.btn_accept_order)
    TextView btnAcceptOrder;
    @BindView(R2.id.btn_distribute_order)
    TextView btnDistributeOrder;
    @BindView(R2.id.btn_cancel_order)
    TextView btnCancelOrder;
    @BindView(R2.id.tv_extra_key)
    TextView tvExtraKey;
    @BindView(R2.id.tv_extra_value)
    TextView tvExtraValue;
    @BindView(R2.id.layout_extra)
    View layoutExtra;

    /**
     * Holds the dialog built by the latest showCancelDialog call, with its title, OK and input
     * views; the OK listener reads reasonEditText, and showSuccessMessage dismisses cancelDialog
     * if it is showing.
     */
    Dialog cancelDialog;
    TextView reasonTitleView;
    TextView reasonOkView;
    EditText reasonEditText;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold every view bound by @BindView above, or binding fails.
        return inflater.inflate(R.layout.mobje_work_fragment_order_wait_distribute,container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Switches the LoadSir wrapper straight to its content state, because the order itself
        // arrives with the arguments and needs no loading page.
        loadService.showCallback(SuccessCallback.class);
        //获取从上个界面传递过来的数据
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");

        //显示一些基本的数据
        refreshViews();

        //加载车辆信息
        mPresenter.getVehicleDetail(workOrder.id);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only calls super; nothing of this fragment's own state is written, so after recreation
        // initData depends on the arguments again.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void refreshViews() {
        //显示或隐藏相应的操作按钮
        User user = UserInfoManager.getInstance(getContext()).getUser();
        // Button visibility is only adjusted when this check on the user passes; otherwise the
        // three buttons keep the visibility set in the layout.
        if (!ObjectUtils.a(user)) {
            //如果是值班长或调度员则显示派单，否则显示接单
            if (User.UserBean.RoleId.GROUP_LEADER == user.getUser().getRoleId() || User.UserBean.RoleId.DISPATCHER == user.getUser().getRoleId()) {
                btnDistributeOrder.setVisibility(View.VISIBLE);
                btnAcceptOrder.setVisibility(View.GONE);
                //显示取消工单按钮
                List<String> allUsePermission = user.getUser().getPermissionDetials();
                // Each permission entry is tested against "5"; the loop does not stop at the first
                // hit, so later hits only repeat the same setVisibility call.
                for (String permission : allUsePermission) {
                    if (ObjectUtils.a(permission, "5")) {
                        btnCancelOrder.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                btnDistributeOrder.setVisibility(View.GONE);
                btnAcceptOrder.setVisibility(View.VISIBLE);
            }
        }

        //根据工单类型显示不同的额外信息布局
        if (WorkOrderVo.OrderType.RESCUE == workOrder.workOrderTypeId) {
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("救援类型\u3000\u3000\u3000\u3000\u3000\u3000");
            tvExtraValue.setText(TextUtils.isEmpty(workOrder.saveItem) ? getString(R.string.public_tima_unknown_center_short) : workOrder.saveItem);
        } else if (WorkOrderVo.OrderType.MOVE_CAR == workOrder.workOrderTypeId) {
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("移车原因\u3000\u3000\u3000\u3000\u3000\u3000");
            // moveType is an enum-like value, so a null check replaces the empty-string check used
            // for the other two types.
            tvExtraValue.setText(workOrder.moveType == null ? getString(R.string.public_tima_unknown_center_short) : workOrder.moveType.getValue());
        } else if (WorkOrderVo.OrderType.OTHER == workOrder.workOrderTypeId) {
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraKey.setText("工作内容\u3000\u3000\u3000\u3000\u3000\u3000");
            tvExtraValue.setText(TextUtils.isEmpty(workOrder.content) ? getString(R.string.public_tima_unknown_center_short) : workOrder.content);
        } else {
            layoutExtra.setVisibility(View.GONE);
        }

        ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
        tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        tvWorkOrderNo.setText(TextUtils.isEmpty(workOrder.no) ? getString(R.string.public_tima_unknown_center_short) : workOrder.no);
        ivOrderLevel.setImageResource(workOrder.level.getResId());
        // The state text is marked selected only for HIGH level orders, compared by ordinal, which
        // lets a selector drawable style urgent orders differently.
        tvWorkOrderState.setSelected(WorkOrderVo.OrderLevel.HIGH.ordinal() == workOrder.level.ordinal());
        tvWorkOrderState.setText(workOrder.dutyStatus.getValue());
        tvCreator.setText(TextUtils.isEmpty(workOrder.createBy) ? getString(R.string.public_tima_unknown_center_short) : workOrder.createBy);
        // createDate is formatted with format code 5, the same code used for the two vehicle task
        // times below.
        tvCreateTime.setText(workOrder.createDate == null ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(workOrder.createDate, 5));
        tvRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? getString(R.string.public_tima_unknown_center_short) : workOrder.rmk);

        if (null == vehicle) {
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
            // surplusMileage is shown as it is with a "km" suffix and no placeholder, unlike the
            // other vehicle fields.
            tvEnduranceMileage.setText(vehicle.surplusMileage + "km");
            //根据动力方式显示油量或电量
            if (VehicleVo.DynamicModel.OIL == vehicle.dynamicModel) {
                tvVolumeKey.setText("当前油量\u3000\u3000\u3000\u3000\u3000\u3000");
                tvVolumeValue.setText(TextUtils.isEmpty(vehicle.oil) ? getString(R.string.public_tima_unknown_center_short) : vehicle.oil + "L");
            } else {
                tvVolumeKey.setText("当前电量\u3000\u3000\u3000\u3000\u3000\u3000");
                tvVolumeValue.setText(TextUtils.isEmpty(vehicle.surplusElectric) ? getString(R.string.public_tima_unknown_center_short) : vehicle.surplusElectric + "%");
            }

            tvVehicleState.setText(ObjectUtils.a(vehicle.vehicleResourceStatus) ? getString(R.string.public_tima_unknown_center_short) : vehicle.vehicleResourceStatus.getValue());
            tvVehicleUseState.setText(ObjectUtils.a(vehicle.statusUse) ? getString(R.string.public_tima_unknown_center_short) : vehicle.statusUse.getValue());
            // A missing status object or a time of 0 both count as no patrol recorded, so 0 is
            // never formatted as a date.
            tvLastRouteTaskTime.setText(null == vehicle.vehicleWorkOrderStatus || 0 == vehicle.vehicleWorkOrderStatus.lastPatrolTime ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(vehicle.vehicleWorkOrderStatus.lastPatrolTime, 5));
            tvLastEndTaskTime.setText(null == vehicle.vehicleWorkOrderStatus || 0 == vehicle.vehicleWorkOrderStatus.lastWorkOrderTime ? getString(R.string.public_tima_unknown_center_short) : DateUtil.formatDate(vehicle.vehicleWorkOrderStatus.lastWorkOrderTime, 5));

            //位置名称，根据经纬度通过高德地图API逆向搜索得到地址
            GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Both a null result and a result without an address show the fixed failure
                    // text; rCode is not checked.
                    if (result != null && result.getRegeocodeAddress() != null) {
                        tvLocationName.setText(result.getRegeocodeAddress().getFormatAddress());
                    } else {
                        tvLocationName.setText("获取地址数据失败");
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
            // LatLonPoint takes latitude first, then longitude, matching the fields passed here.
            LatLonPoint latLonPoint = new LatLonPoint(vehicle.latitude, vehicle.longitude);
            // Asks for the address near the point within a radius of 500, using AMap coordinates;
            // the vehicle position is passed unconverted.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
            // The lookup runs asynchronously, so tvLocationName keeps its earlier text until
            // onRegeocodeSearched fires.
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Opens a child screen on top of this one: it gets the order and its id as arguments, this
     * fragment becomes its target with request code 10000, and the back stack entry lets Back
     * return here.
     */
    private void addFragmentToBackStack(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_STR_ORDER_VO", workOrder);
        bundle.putSerializable("INTENT_STR_ORDER_ID", workOrder.id);
        fragment.setTargetFragment(this, 10000);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(null);
        // commitAllowingStateLoss avoids an IllegalStateException if the state has already been
        // saved, and executePendingTransactions runs the transaction at once instead of on a later
        // pass.
        transaction.commitAllowingStateLoss();
        requireFragmentManager().executePendingTransactions();
    }

    /**
     * Unlike addFragmentToBackStack, this swaps the container's content without a back stack entry
     * or target fragment, so Back does not return to this screen.
     */
    private void replaceFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_STR_ORDER_VO", workOrder);
        bundle.putSerializable("INTENT_STR_ORDER_ID", workOrder.id);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        requireFragmentManager().executePendingTransactions();
    }

    @OnClick({R2.id.btn_task_more, R2.id.btn_vehicle_more, R2.id.btn_distribute_order, R2.id.btn_accept_order, R2.id.btn_cancel_order})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (R.id.btn_task_more == id) {
            // The task details button has no fast-click guard, unlike the other buttons, so quick
            // taps can stack several detail fragments.
            addFragmentToBackStack(new OrderIsHandlingDetailFragment());
        } else if (R.id.btn_vehicle_more == id) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (ObjectUtils.a(vehicle)) {
                showMessage("无车辆信息");
                return;
            }
            // Opens the car details with the already loaded VehicleVo as an extra, so no new
            // request is made there.
            Intent intent = new Intent(getContext(), CarDetailActivity.class);
            intent.putExtra("INTENT_STR_MAP_CAR_DATA", vehicle);
            getActivity().startActivity(intent);
        } else if (R.id.btn_distribute_order == id) {
            //派单
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The responsible-person picker gets a one-element list holding only this order's type
            // code.
            ArrayList<Integer> orderTypeList = new ArrayList<>();
            orderTypeList.add(workOrder.workOrderTypeId.getType());

            Intent intent = new Intent(getContext(), CreateTaskResponsibleActivity.class);
            intent.putIntegerArrayListExtra("INTENT_STR_ORDER_TYPE_LIST", orderTypeList);
            // Because the activity starts the picker, request 10003 is delivered to the host
            // activity; onActivityResult below sees it only if the activity passes it on.
            getActivity().startActivityForResult(intent, 10003);
        } else if (R.id.btn_accept_order == id) {
            //接单
            if (ClickUtils.isFastClick()) {
                return;
            }
            mPresenter.rejectWorkOrder(workOrder.id);
        } else if (R.id.btn_cancel_order == id) {
            //取消工单
            if (ClickUtils.isFastClick()) {
                return;
            }
            showCancelDialog();
        }
    }

    private void showCancelDialog() {
        //取消原因
        View fillView = LayoutInflater.from(getContext()).inflate(R.layout.mobje_work_dialog_return_layout, null, true);
        // Each call builds a new dialog and replaces the fields, so only the latest dialog is
        // reachable from showSuccessMessage.
        cancelDialog = new Dialog(getContext(), R.style.mobje_work_transparent_dialog);
        cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelDialog.setContentView(fillView);
        cancelDialog.setCancelable(true);

        reasonEditText = cancelDialog.findViewById(R.id.et_content);
        reasonTitleView = cancelDialog.findViewById(R.id.tv_reason_title);
        reasonOkView = cancelDialog.findViewById(R.id.tv_reason_ok);
        reasonTitleView.setText("请填写取消原因");
        reasonOkView.setText("确认取消");
        reasonEditText.setHint("请补充取消原因");

        //取消按钮
        cancelDialog.findViewById(R.id.lly_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });

        //确定按钮
        cancelDialog.findViewById(R.id.lly_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason stops the request and keeps the dialog open; whitespace-only
                // text is not empty and passes.
                if (TextUtils.isEmpty(reasonEditText.getText().toString())) {
                    showMessage("请填写取消原因");
                    return;
                }
                // The dialog stays open while the request runs; showSuccessMessage closes it, and
                // on error it stays up for another try.
                mPresenter.cancelWorkOrder(workOrder.id, reasonEditText.getText().toString());
            }
        });
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10003:
                //处理派单界面返回的数据
                if (Activity.RESULT_OK == resultCode) {
                    int id = data.getIntExtra("id", 0);
                    int orgId = data.getIntExtra("orgId", 0);
                    String name = data.getStringExtra("name");
                    // The anonymous subclass's initializer builds a list holding just this order's
                    // id, which is the list form distributeWorkOrder takes.
                    ArrayList<Long> orderId = new ArrayList<Long>() {
                        {
                            add(workOrder.id);
                        }
                    };
                    mPresenter.distributeWorkOrder(id, name, orgId, orderId);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void setOperatorLoading(boolean pullToRefresh) {
        // Shows the accept-success toast, sets RESULT_OK on the host activity for its caller, and
        // tells refresh listeners before leaving this state.
        ToastUtils.a("接单成功");
        getActivity().setResult(Activity.RESULT_OK);
        LiveEventBus
                .get("LIVE_EVENT_KEY_REFRESH")
                .post("LIVE_EVENT_KEY_REFRESH");

        //直接切换到待处理界面
        replaceFragment(new OrderWaitHandleFragment());
    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage error) {
        // Shows the server's error text; the screen stays as it is so the user can try again.
        ToastUtils.a(error.getErrmsg());
    }

    /**
     * Left empty, so warning messages from the presenter produce no visible output here.
     */
    @Override
    public void showWarningMessage(String errorMessage) {

    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleVo, boolean pullToRefresh) {
        // A null reply is ignored and keeps any vehicle shown before; only a real VehicleVo
        // replaces the field and triggers the second refreshViews pass.
        if (vehicleVo != null) {
            this.vehicle = vehicleVo;
            //显示车辆信息
            refreshViews();
        }
    }

    /**
     * Used after a successful cancel: closes the reason dialog if it is open, asks listeners to
     * refresh their lists, then finishes the host activity.
     */
    @Override
    public void showSuccessMessage(String message) {
        showMessage(message);
        if (!ObjectUtils.a(cancelDialog) && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        LiveEventBus
                .get("LIVE_EVENT_KEY_REFRESH")
                .post("LIVE_EVENT_KEY_REFRESH");
        getActivity().finish();
    }

    @Override
    protected void reloadData(View view) {

    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.a(message);
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrderVo, boolean pullToRefresh) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showDealerList(List<DealerVo> dealerVos, boolean pullToRefresh) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void setCommandRunning(boolean active) {
        // Used after a successful distribution: shows a toast, posts the same refresh event as the
        // other success paths and finishes the host activity.
        ToastUtils.a("派发工单成功");
        LiveEventBus
                .get("LIVE_EVENT_KEY_REFRESH")
                .post("LIVE_EVENT_KEY_REFRESH");
        getActivity().finish();
    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage error) {
        // Error replies of this kind only show the server's message; the order view is left
        // unchanged.
        ToastUtils.a(error.getErrmsg());
    }

    @Override
    public void showUploadedImage(int imageUrlIndex, ImageEntity imageEntity) {

    }

    @Override
    public void showStationGasList(List<StationGasVo> stationGasVos, boolean pullToRefresh) {

    }

    @Override
    public void showStationWashList(List<StationWashVo> stationWashVos, boolean pullToRefresh) {

    }

    @Override
    public void showElectricData(StationElectricDataVo electricDataVo, boolean pullToRefresh) {

    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag finishFlag, boolean pullToRefresh) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage error) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage error) {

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

    @Override
    public void setImageUploading(boolean active) {

    }

    @Override
    public void setCheckingUpdating(boolean active) {

    }

    @Override
    public void setCleanUpdating(boolean active) {

    }

    @Override
    public void setFixUpdating(boolean active) {

    }

    @Override
    public void setGasUpdating(boolean active) {

    }

    @Override
    public void setMaintainUpdating(boolean active) {

    }

    @Override
    public void setFinishing(boolean active) {

    }

    @Override
    public void setReturning(boolean active) {

    }

    @Override
    public void setDistributing(boolean b) {
    }

    @Override
    public void setSearching(boolean active) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage error) {

    }

    public void showCredentialError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMessage) {
        // Shows the server's message, like showCommandError and showReturnError; the other error
        // callbacks in this class are empty.
        ToastUtils.a(errorMessage.getErrmsg());
    }

}
