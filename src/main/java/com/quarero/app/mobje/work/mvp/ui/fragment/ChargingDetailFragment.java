/*
 * Shows one charging screen in two modes, chosen by the isDetail argument. The charger-info mode
 * lists nine fields of a ChargingDeviceResponse passed in the arguments and lets the user start
 * charging. The detail mode asks the presenter for a finished order's record, then lists eight of
 * its fields plus the station and cost totals. initData runs initView, which reads the arguments,
 * shows one of the two layouts and sets up the matching adapter. Both modes fill the shared
 * chargingItems list that the adapters display.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.di.component.DaggerChargingComponent;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.model.entity.ChargingItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDetailInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDeviceResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingInfoResponse;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleChargingActivity;
import com.quarero.app.mobje.work.mvp.ui.adapter.VehicleChargingDetailAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.VehicleChargingDeviceAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class ChargingDetailFragment extends BaseCommonFragment<ChargingPresenter>
        implements ChargingContract.View {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rcv_device_list)
    RecyclerView rcvDeviceList;
    @BindView(R.id.lly_device)
    LinearLayout llyDevice;
    @BindView(R.id.rcv_charging_list)
    RecyclerView rcvChargingList;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_charging_fee)
    TextView tvChargingFee;
    @BindView(R.id.tv_parking_fee)
    TextView tvParkingFee;
    @BindView(R.id.tv_discounted_price)
    TextView tvDiscountedPrice;
    @BindView(R.id.lly_charging)
    LinearLayout llyCharging;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Default title for charger-info mode; detail mode replaces it in initView.
     */
    String title = "充电桩信息";

    /**
     * 界面类型
     * true 充电详情，false 充电信息
     */
    boolean isDetail;

    /**
     * At most the adapter for the current mode is created; the other one stays null.
     */
    VehicleChargingDeviceAdapter deviceAdapter;
    VehicleChargingDetailAdapter detailAdapter;
    /**
     * Rows shared with the adapters; each fill method appends to this list rather than replacing
     * it.
     */
    List<ChargingItem> chargingItems = null;
    /**
     * Read from the INTENT_STR_ORDER_ID argument; sent as an int to queryChargeInfo and as a
     * string to startCharging.
     */
    long orderId;
    /**
     * Built in initView from the charger's equipment and operator ids, and passed to
     * startCharging.
     */
    String deviceUri;
    String vin;
    String carPlate;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // 初始化DI注入
        DaggerChargingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the caller attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.mobje_work_fragment_charging_detail_layout, container, false);
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    /**
     * Sets the shared header (back icon, title, hidden right icon) first, then reads the arguments
     * and sets up one of the two modes.
     */
    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // An empty list, so the detail adapter has something to show while the query runs.
        chargingItems = new ArrayList<>(0);
        Bundle bundle = getArguments();
        // The arguments must be present; orderId is 0 when the key is absent.
        orderId = getArguments().getLong("INTENT_STR_ORDER_ID");
        isDetail = bundle.getBoolean("isDetail", false);
        if (isDetail) {
            llyCharging.setVisibility(View.VISIBLE);
            llyDevice.setVisibility(View.GONE);
            tvTitle.setText("充电详情");
            btnCommit.setText("返回");
            detailAdapter = new VehicleChargingDetailAdapter(getContext());
            // 充电详情列表
            rcvChargingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // The adapter gets the same list that fillDetailItems later appends to.
            detailAdapter.setItems(chargingItems);
            rcvChargingList.setAdapter(detailAdapter);
            // showChargeDetail is the view callback that fills the list with the queried record.
            this.mPresenter.queryChargeInfo((int) orderId);
        } else {
            BarUtils.a(rlRoot);
            llyCharging.setVisibility(View.GONE);
            llyDevice.setVisibility(View.VISIBLE);
            btnCommit.setText("确认启动");
            // A missing plate or VIN becomes an empty string, which is then passed on to
            // startCharging.
            vin = bundle.getString("vin", "");
            carPlate = bundle.getString("carPlate", "");
            ChargingDeviceResponse response = (ChargingDeviceResponse) bundle.getSerializable("INTENT_STR_ORDER_VO");
            if (ObjectUtils.a(response)) {
                return;
            }

            if (!ObjectUtils.a(response.getData())) {
                deviceUri = "hlht://" + response.getData().getEquipmentId()
                        + "." + response.getData().getOperatorId() + "/";
            }

            // Capacity 9 matches the nine rows that fillDeviceItems adds.
            chargingItems = new ArrayList<>(9);
            fillDeviceItems(response);
        }
    }

    /**
     * Appends one row per charger field in a fixed order (cases 0 to 8), then attaches the device
     * adapter. The adapter is set up even when the data check skips the loop, in which case it
     * shows an empty list.
     */
    private void fillDeviceItems(ChargingDeviceResponse response) {
        ChargingDeviceResponse.DataVo data = response.getData();
        if (!ObjectUtils.a(data)) {
            // The switch maps each index to one label and one value; the default branch cannot be
            // reached while the loop bound and the cases both stop at 8.
            for (int i = 0; i < 9; i++) {
                ChargingItem chargingItem = new ChargingItem();
                switch (i) {
                    case 0:
                        chargingItem.setItemName("桩编号");
                        chargingItem.setItemValue(data.getEquipmentId());
                        break;
                    case 1:
                        chargingItem.setItemName("充电类型");
                        chargingItem.setItemValue(data.getEquipmentType());
                        break;
                    case 2:
                        chargingItem.setItemName("运营商");
                        chargingItem.setItemValue(data.getOperatorName());
                        break;
                    case 3:
                        chargingItem.setItemName("充电接口");
                        chargingItem.setItemValue(data.getNationalStandard());
                        break;
                    case 4:
                        chargingItem.setItemName("功率");
                        // A power of 60 is shown as 60KW.
                        chargingItem.setItemValue(data.getPower() + "KW");
                        break;
                    case 5:
                        chargingItem.setItemName("电压");
                        // A lower limit of 200 and an upper limit of 750 give 200V-750V.
                        chargingItem.setItemValue(data.getVoltageLowerLimits() + "V-" + data.getVoltageUpperLimits() + "V");
                        break;
                    case 6:
                        chargingItem.setItemName("充电费用");
                        chargingItem.setItemValue(data.getElectriCityFeeByTime());
                        break;
                    case 7:
                        chargingItem.setItemName("服务费用");
                        chargingItem.setItemValue(data.getServiceFeeByTime());
                        break;
                    case 8:
                        chargingItem.setItemName("停车费用");
                        chargingItem.setItemValue(data.getParkFee());
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + i);
                }
                chargingItems.add(chargingItem);
            }
        }
        // 充电桩信息列表
        deviceAdapter = new VehicleChargingDeviceAdapter(getContext());
        rcvDeviceList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        deviceAdapter.setItems(chargingItems);
        rcvDeviceList.setAdapter(deviceAdapter);
    }

    /**
     * Handles both the back icon and the commit button.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finishWithResult();
                break;
            case R.id.btn_commit:
                // A tap for which ClickUtils.isFastClick(1000L) returns true is dropped, so that
                // tap sends no further start request.
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }
                // In detail mode the button only closes the screen; in info mode it asks the
                // presenter to start charging with the URI, order id, plate and VIN.
                if (isDetail) {
                    finishWithResult();
                } else {
                    this.mPresenter.startCharging(deviceUri, String.valueOf(orderId), carPlate, vin);
                }
                break;
        }
    }

    /**
     * 关闭当前activity
     */
    private void finishWithResult() {
        // RESULT_OK is set before finish, so an activity that started this one for a result
        // receives it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showChargeInfo(ChargingInfoResponse response) {
        // Charging has started: only VehicleChargingActivity can switch to the progress screen;
        // other hosts just hide the loading dialog.
        FragmentActivity activity = getActivity();
        if (activity instanceof VehicleChargingActivity) {
            hideLoading();
            ((VehicleChargingActivity) activity).showChargingProcessing();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showChargeDetail(ChargingDetailInfoResponse response) {
        if (ObjectUtils.a(response.getData())) {
            return;
        }
        fillDetailItems(response);
    }

    /**
     * Appends eight record rows in a fixed order, shows the station name, adds a 元 suffix to the
     * totals, and sets the parking and discount fields to a placeholder string. The adapter is
     * reattached even when the data check skips the rows.
     */
    private void fillDetailItems(ChargingDetailInfoResponse response) {
        ChargingDetailInfoResponse.DataBean data = response.getData();
        if (!ObjectUtils.a(data)) {
            for (int i = 0; i < 8; i++) {
                ChargingItem chargingItem = new ChargingItem();
                switch (i) {
                    case 0:
                        chargingItem.setItemName("订单编号");
                        chargingItem.setItemValue(data.getStartChargeSeq());
                        break;
                    case 1:
                        chargingItem.setItemName("充电桩编号");
                        chargingItem.setItemValue(data.getEquipmentId());
                        break;
                    case 2:
                        chargingItem.setItemName("充电电量");
                        // A total power of 12.5 is shown as "12.5 度".
                        chargingItem.setItemValue(data.getTotalPower() + " 度");
                        break;
                    case 3:
                        chargingItem.setItemName("开始时间");
                        chargingItem.setItemValue(data.getStartTime());
                        break;
                    case 4:
                        chargingItem.setItemName("结束时间");
                        chargingItem.setItemValue(data.getEndTime());
                        break;
                    case 5:
                        chargingItem.setItemName("充电时长");
                        // chargingTime is treated as minutes: 90 becomes 5,400,000 ms before it is
                        // formatted.
                        chargingItem.setItemValue(DateUtil.formatDuration(TimeUnit.MINUTES.toMillis(data.getChargingTime())));
                        break;
                    case 6:
                        chargingItem.setItemName("结束方式");
                        // A value of 1 selects the passive-stop label; any other value, including
                        // 0, selects manual stop.
                        chargingItem.setItemValue(data.getIsAutoStopCharge() == 1 ? "被动停止" : "手动停止");
                        break;
                    case 7:
                        chargingItem.setItemName("车牌号");
                        chargingItem.setItemValue(data.getCarplate());
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + i);
                }
                chargingItems.add(chargingItem);
            }
            tvStationName.setText(data.getStationName());
            // A total of 35.6 is shown as 35.6元.
            tvTotalCost.setText(data.getTotalMoney() + "元");
            tvChargingFee.setText(data.getElecMoney() + "元");
            tvDiscountedPrice.setText(R.string.public_tima_unknown_center_short);
            tvParkingFee.setText(R.string.public_tima_unknown_center_short);
        }
        detailAdapter.setItems(chargingItems);
        rcvDeviceList.setAdapter(detailAdapter);
    }

    @Override
    public void showDevice(boolean isSearch, ChargingDeviceResponse response) {

    }

    @Override
    public void completeSubmit() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading delegate to the base class's shared dialog.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        logMessage(message);
    }

    @Override
    public void showStatusCode(int responseCode, Integer response) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
