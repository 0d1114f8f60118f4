/*
 * Shows one vehicle's detail screen and lets an operator act on it. initData reads a VehicleVo
 * from the launching intent, asks the presenter to load that vehicle by its vin, and renders the
 * intent copy straight away. When the presenter hands a vehicle back through showVehicle, the
 * shared vehicle field is replaced and renderVehicleDetails runs again. Each render fills the text
 * views, sets the selected states used for styling, and starts a reverse-geocode lookup whose
 * callback fills the location line. Click handlers read the same vehicle field to open the
 * offline/online, work-order and recent-list screens, or a navigation popup that passes the
 * vehicle's coordinates to an installed map app.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.app.utils.MoneyUtils;
import com.quarero.app.mobje.work.di.component.DaggerCarDetailComponent;
import com.quarero.app.mobje.work.mvp.contract.CarDetailContract;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.presenter.CarDetailPresenter;
import com.quarero.app.mobje.work.mvp.ui.view.MarqueTextView;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * ================================================
 * 车辆
 * ================================================
 */
public class CarDetailActivity extends BaseCommonActivity<CarDetailPresenter> implements CarDetailContract.CarDetailView {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.car_image)
    ImageView carImage;
    //车牌号
    @BindView(R.id.number_plate)
    TextView numberPlate;
    @BindView(R.id.car_power)
    TextView carPower;
    @BindView(R.id.tv_power_type)
    TextView tvPowerType;
    @BindView(R.id.tv_power_value)
    TextView tvPowerValue;
    @BindView(R.id.car_offline_btn)
    TextView carOfflineBtn;
    @BindView(R.id.send_work_order)
    TextView sendWorkOrder;
    //车辆颜色
    @BindView(R.id.car_color)
    TextView carColor;
    @BindView(R.id.number_of_people)
    TextView numberOfPeople;
    //车型
    @BindView(R.id.car_model)
    TextView carModel;
    @BindView(R.id.recharge_mileage)
    TextView rechargeMileage;
    @BindView(R.id.limit_line)
    TextView limitLine;
    @BindView(R.id.order_status)
    TextView orderStatus;
    //停车时间
    @BindView(R.id.duration_of_docking)
    TextView durationOfDocking;
    //当前位置
    @BindView(R.id.current_location)
    MarqueTextView currentLocation;
    //蓄电池电压
    @BindView(R.id.power)
    TextView power;
    @BindView(R.id.cancellations)
    TextView cancellations;
    //车门状态
    @BindView(R.id.door_status)
    TextView doorStatus;
    //引擎盖状态
    @BindView(R.id.cabin_status)
    TextView cabinStatus;
    @BindView(R.id.power_status)
    TextView powerStatus;
    @BindView(R.id.alcohol_status)
    TextView alcoholStatus;
    @BindView(R.id.pre_collision)
    TextView preCollision;
    @BindView(R.id.car_malfunction)
    TextView carMalfunction;
    @BindView(R.id.smoke_detection)
    TextView smokeDetection;
    @BindView(R.id.maintenance_reminder)
    TextView maintenanceReminder;
    @BindView(R.id.show_alarm_prompt)
    ImageView showAlarmPrompt;
    @BindView(R.id.alarm_prompt_root)
    LinearLayout alarmPromptRoot;
    @BindView(R.id.alarm_prompt)
    TextView alarmPrompt;
    @BindView(R.id.alarm_prompt_count)
    TextView alarmPromptCount;
    @BindView(R.id.send_order_root)
    LinearLayout sendOrderRoot;
    @BindView(R.id.location_icon)
    ImageView locationIcon;
    @BindView(R.id.rll_root)
    RelativeLayout rllRoot;

    //图片加载器
    private ImageLoader imageLoader;
    /**
     * Vehicle being shown. It starts as the intent extra and is replaced by showVehicle; while it
     * is null, the click handlers that use it show an error message and stop.
     */
    private VehicleVo vehicle;
    /**
     * renderVehicleDetails writes this into the offline button, and onClick compares the button
     * text against it, so the displayed label alone decides whether CarOfflineActivity or
     * CarOnlineActivity opens.
     */
    private final static String OFFLINE_TEXT = "下线";


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity's component from the app-wide component plus this view, then injects
        // it; this is how mPresenter gets set before initTitleAndLoadVehicle calls it.
        DaggerCarDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_car_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The loader must be fetched before renderVehicleDetails, which uses it for the car
        // picture.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader();
        // Order matters: initTitleAndLoadVehicle assigns the vehicle field that
        // renderVehicleDetails reads, and it seeds the alarm toggle tag that onClick unboxes.
        initTitleAndLoadVehicle();
        renderVehicleDetails();
    }

    private void initTitleAndLoadVehicle() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("车辆详情");
        // Passing 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        //menu
        ivRightIcon.setVisibility(View.GONE);
        // The same extra key is used when the vehicle is forwarded to WorkOrderRecentListActivity
        // in onClick. If the extra is missing, the tag stays unset and no load is requested.
        vehicle = ((VehicleVo) getIntent().getSerializableExtra("INTENT_STR_MAP_CAR_DATA"));
        if (vehicle != null) {
            // Seeding false makes the first tap on show_alarm_prompt open the alarm list.
            showAlarmPrompt.setTag(false);
            //查询
            mPresenter.loadCarDetail(vehicle.vin);
        } else {
            showMessage2("车辆信息异常，请重试！");
        }
    }

    /**
     * Copies the current vehicle's fields into the views; it runs once with the intent data and
     * again for each vehicle from showVehicle. Many fields are written only when non-empty, so a
     * later render with an empty value keeps the text left by the earlier one.
     */
    private void renderVehicleDetails() {
        if (vehicle == null) {
            showMessage2("车辆信息异常，请重试！");
            return;
        }
        String mPicUrl = "";
        // Uses picone and falls back to pictwo. When both are empty, no load starts and the image
        // view keeps what it had.
        if (TextUtils.isEmpty(vehicle.picone)) {
            mPicUrl = vehicle.pictwo;
        } else {
            mPicUrl = vehicle.picone;
        }
        if (!ObjectUtils.isEmpty(mPicUrl)) {
            imageLoader.loadImage(this, CommonImageConfigImpl
                    .builder()
                    .url(mPicUrl)
                    .placeholder(R.mipmap.mobje_rental_car_loading)
                    .errorPic(R.mipmap.mobje_work_car_details_bg)
                    .imageView(carImage)
                    .build());
        }
        numberPlate.setText(vehicle.carplate);
        carPower.setText(ObjectUtils.isEmpty(vehicle.dynamicModel) ? getString(R.string.public_tima_unknown_center_short) : vehicle.dynamicModel.getValue());
        String powerTypeStr = getString(R.string.public_tima_unknown_center_short);
        // Only oil and electric models get a labelled percentage. For any other model the type
        // reads as the unknown string and tvPowerValue is left unchanged; for example, an OIL car
        // with surplusOil "62" shows the oil label and 62.
        if (VehicleVo.DynamicModel.OIL == vehicle.dynamicModel) {
            powerTypeStr = "油量(%)";
            tvPowerValue.setText(TextUtils.isEmpty(vehicle.surplusOil) ? "" : vehicle.surplusOil);
        } else if (VehicleVo.DynamicModel.ELECTRICITY == vehicle.dynamicModel) {
            powerTypeStr = "电量(%)";
            tvPowerValue.setText(TextUtils.isEmpty(vehicle.surplusElectric) ? "" : vehicle.surplusElectric);
        }
        tvPowerType.setText(powerTypeStr);
        WorkOrderVo.OrderType orderType = WorkOrderVo.OrderType.NULL;
        WorkOrderVo.OrderType workOrderType = vehicle.workOrderType;
        //不显示发送工单按钮
        sendWorkOrder.setVisibility(View.GONE);
        // The send button is hidden at the start of each render and shown only if the logged-in
        // user's permission list holds an entry equal to "1". With no user it stays hidden.
        User user = UserInfoManager.getInstance(this).getUser();
        if (!ObjectUtils.isEmpty(user)) {
            List<String> permissionDetials = user.getUser().getPermissionDetials();
            for (String per : permissionDetials) {
                if (ObjectUtils.equals(per, "1")) {
                    //显示下发工单
                    sendWorkOrder.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!ObjectUtils.isEmpty(vehicle.colour)) {
            carColor.setText(vehicle.colour);
        }
        String onLineBtnStr = getString(R.string.public_tima_unknown_center_short);
        // The offline button starts hidden and is shown only when the resource status ordinal is 1
        // and statusUse is FREE. Ordinal 0 sets the label to the online text and keeps the button
        // hidden; any other status, or none, leaves the unknown label.
        carOfflineBtn.setVisibility(View.GONE);
        if (!ObjectUtils.isEmpty(vehicle.vehicleResourceStatus)) {
            if (vehicle.vehicleResourceStatus.ordinal() == 1) {
                //上线状态 显示下线
                onLineBtnStr = OFFLINE_TEXT;
                //空闲中才显示下线按钮
                if (!ObjectUtils.isEmpty(vehicle.statusUse)) {
                    if (vehicle.statusUse.ordinal() == VehicleVo.StatusUse.FREE.ordinal()) {
                        carOfflineBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else if (vehicle.vehicleResourceStatus.ordinal() == 0) {
                //下线状态 显示上线，且不显示按钮
                onLineBtnStr = "上线";
                carOfflineBtn.setVisibility(View.GONE);
            }
        }
        carOfflineBtn.setText(onLineBtnStr);
        //发送下单按钮状态
        if (carOfflineBtn.getVisibility() == View.GONE && sendWorkOrder.getVisibility() == View.GONE) {
            //完全不显示,就不显示其容器
            sendOrderRoot.setVisibility(View.GONE);
        } else {
            sendOrderRoot.setVisibility(View.VISIBLE);
        }
        numberOfPeople.setText(String.format("%d人", vehicle.seatNumber));
        // Joins model and series with no separator and treats an empty one as "", so model "X" and
        // series "5" show "X5". The placeholder text appears only when both are empty.
        carModel.setText(TextUtils.isEmpty(vehicle.model) && TextUtils.isEmpty(vehicle.series) ? "无车型数据" :
                String.format("%s%s", TextUtils.isEmpty(vehicle.model) ? "" : vehicle.model,
                        TextUtils.isEmpty(vehicle.series) ? "" : vehicle.series));
        rechargeMileage.setText(MoneyUtils.formatOptionalDecimalsUp(vehicle.surplusMileage) + "km");
        limitLine.setText(vehicle.limited ? "今日限行" : "不限行");
        // The selected state carries the restriction flag for styling, alongside the text.
        limitLine.setSelected(vehicle.limited);
        // Any work order type other than OrderType.NULL overrides statusUse and shows the ORDERING
        // label in red.
        if (ObjectUtils.equals(vehicle.workOrderType, WorkOrderVo.OrderType.NULL)) {
            orderStatus.setText(ObjectUtils.isEmpty(vehicle.statusUse) ? getString(R.string.public_tima_unknown_center_short) : vehicle.statusUse.getValue());
        } else {
            //订单中
            orderStatus.setText(VehicleVo.StatusUse.ORDERING.getValue());
            orderStatus.setTextColor(ContextCompat.getColor(this, R.color.rl_circular_red_color));
        }
        String notFastString = ObjectUtils.isEmpty(vehicle.passTime) ? getString(R.string.public_tima_unknown_center_short) : vehicle.passTime;
        durationOfDocking.setText((notFastString));
        //逆向地图
        reverseGeocode(new LatLonPoint(vehicle.latitude, vehicle.longitude));
        // The count view is only ever made visible here; with no warnCount its visibility is left
        // as it was.
        if (!ObjectUtils.isEmpty(vehicle.warnCount)) {
            alarmPromptCount.setVisibility(View.VISIBLE);
            alarmPromptCount.setText(vehicle.warnCount + "");
        }
        if (!ObjectUtils.isEmpty(vehicle.electric)) {
            power.setText(vehicle.electric + "V");
        }
        // electricStatus 0 gives an unselected view with the FFB41E text color, 1 gives a selected
        // view, and any other value gives an unselected view; null leaves the state alone.
        if (!ObjectUtils.isEmpty(vehicle.electricStatus)) {
            if (vehicle.electricStatus == 0) {
                power.setSelected(false);
                power.setTextColor(ContextCompat.getColor(this, R.color.public_color_FFB41E));
            } else if (vehicle.electricStatus == 1) {
                power.setSelected(true);
            } else {
                power.setSelected(false);
            }
        }
        if (!ObjectUtils.isEmpty(vehicle.cancelTime)) {
            cancellations.setText(vehicle.cancelTime + "次");
        }
        // countStatus 0 marks the cancellation count selected; any other non-null value clears it.
        if (!ObjectUtils.isEmpty(vehicle.countStatus)) {
            if (vehicle.countStatus == 0) {
                cancellations.setSelected(true);
            } else {
                cancellations.setSelected(false);
            }
        }
        if (!ObjectUtils.isEmpty(vehicle.vehicleDoor)) {
            // Door and hood use the AlarmStatus ordinal as their code. A value equal to ABNORMAL's
            // ordinal reads as open and selects the view; anything else reads as closed.
            doorStatus.setText(vehicle.vehicleDoor == VehicleVo.AlarmStatus.ABNORMAL.ordinal() ? "打开" : "关闭");
            if (vehicle.vehicleDoor == VehicleVo.AlarmStatus.ABNORMAL.ordinal()) {
                doorStatus.setSelected(true);
            } else {
                doorStatus.setSelected(false);
            }
        }
        if (!ObjectUtils.isEmpty(vehicle.engineHood)) {
            cabinStatus.setText(vehicle.engineHood == VehicleVo.AlarmStatus.ABNORMAL.ordinal() ? "打开" : "关闭");
            if (vehicle.engineHood == VehicleVo.AlarmStatus.ABNORMAL.ordinal()) {
                cabinStatus.setSelected(true);
            } else {
                cabinStatus.setSelected(false);
            }
        }
        // The six sensor readings share one mapping and differ only in the view they write to.
        setAlarmStatus(vehicle.engineOil, powerStatus);
        setAlarmStatus(vehicle.alcohol, alcoholStatus);
        setAlarmStatus(vehicle.collision, preCollision);
        setAlarmStatus(vehicle.vehicleFault, carMalfunction);
        setAlarmStatus(vehicle.smoke, smokeDetection);
        setAlarmStatus(vehicle.maintain, maintenanceReminder);
    }


    /**
     * Maps a nullable code to text. A value equal to ABNORMAL's ordinal shows ABNORMAL's label and
     * selects the view, any other value shows NORMAL's label, and null changes nothing. The view
     * parameter receives whichever of the six status views the caller passes.
     */
    private void setAlarmStatus(Integer target, TextView carMalfunction) {
        if (!ObjectUtils.isEmpty(target)) {
            carMalfunction.setText((target == VehicleVo.AlarmStatus.ABNORMAL.ordinal() ? VehicleVo.AlarmStatus.ABNORMAL : VehicleVo.AlarmStatus.NORMAL).getValue());
            if (target == VehicleVo.AlarmStatus.ABNORMAL.ordinal()) {
                carMalfunction.setSelected(true);
            } else {
                carMalfunction.setSelected(false);
            }
        }
    }

    @Override
    public void showVehicle(VehicleVo vehicle) {
        // An empty result is ignored, so the screen keeps showing the previous vehicle.
        if (!ObjectUtils.isEmpty(vehicle)) {
            this.vehicle = vehicle;
            renderVehicleDetails();
        }
    }

    /**
     * One handler serves every bound view. The action branches return early when
     * ClickUtils.isFastClick reports a repeat tap, and most then require a non-null vehicle.
     */
    @OnClick({R.id.iv_left_icon, R.id.car_offline_btn, R.id.send_work_order,
            R.id.show_alarm_prompt, R.id.show_work_order_recent, R.id.rll_recent_root,
            R.id.rll_order_recent_root, R.id.iv_icon_navigator})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_left_icon:
                close();
                break;
            case R.id.show_alarm_prompt:
                // Toggles the alarm list and flips the tag. The tag must have been seeded in
                // initTitleAndLoadVehicle, or unboxing throws.
                boolean showStatus = (boolean) showAlarmPrompt.getTag();
                if (!showStatus) {
                    showAlarmPrompt.setTag(true);
                    showAlarmPrompt.setImageResource(R.mipmap.mobje_work_to_top_icon);
                    alarmPromptRoot.setVisibility(View.VISIBLE);
                } else {
                    showAlarmPrompt.setTag(false);
                    showAlarmPrompt.setImageResource(R.mipmap.mobje_work_to_bottom_icon);
                    alarmPromptRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.show_work_order_recent:
            case R.id.rll_recent_root:
                if (ClickUtils.isFastClick()) return;
                if (vehicle == null) {
                    showMessage2("车辆信息异常，请重试！");
                    return;
                }
                // Starts the list screen directly rather than through launchActivity, passing the
                // whole vehicle under the key that initTitleAndLoadVehicle reads.
                Intent mIntent = new Intent(this, WorkOrderRecentListActivity.class);
                mIntent.putExtra("INTENT_STR_MAP_CAR_DATA", vehicle);
                startActivity(mIntent);
                break;
            case R.id.rll_order_recent_root:
                if (ClickUtils.isFastClick()) return;
                showMessage2("功能开发中，敬请期待");
                break;
            case R.id.car_offline_btn:
                //下线
                if (ClickUtils.isFastClick()) return;
                if (vehicle == null) {
                    showMessage2("车辆信息异常，请重试！");
                    return;
                }
                Intent carOfflineIntent;
                // The target screen follows the button label set in renderVehicleDetails: the
                // OFFLINE_TEXT label opens CarOfflineActivity, and anything else opens
                // CarOnlineActivity. Both receive the vin, the plate and the coordinates.
                if (ObjectUtils.equals(OFFLINE_TEXT, carOfflineBtn.getText().toString())) {
                    carOfflineIntent = new Intent(this, CarOfflineActivity.class);
                } else {
                    carOfflineIntent = new Intent(this, CarOnlineActivity.class);
                }
                carOfflineIntent.putExtra("vin", vehicle.vin);
                carOfflineIntent.putExtra("carPlate", vehicle.carplate);
                carOfflineIntent.putExtra("latitude", vehicle.latitude);
                carOfflineIntent.putExtra("longitude", vehicle.longitude);
                launchActivity(carOfflineIntent);
                break;
            case R.id.send_work_order:
                //下单
                if (ClickUtils.isFastClick()) return;
                if (vehicle == null) {
                    showMessage2("车辆信息异常，请重试！");
                    return;
                }
                Intent sendWorkOrderIntent = new Intent(this, CreateSendWorkOrderActivity.class);
                // The work-order screen receives a fixed "data" value of 1 and the plate under
                // "data_car".
                sendWorkOrderIntent.putExtra("data", 1);
                sendWorkOrderIntent.putExtra("data_car", vehicle.carplate);
                launchActivity(sendWorkOrderIntent);
                break;
            case R.id.iv_icon_navigator:
                //导航
                if (ClickUtils.isFastClick()) return;
                // A latitude of zero or below counts as no position, so a vehicle at 0,0 is
                // refused.
                if (vehicle == null || vehicle.latitude <= 0) {
                    showMessage2("无车辆位置信息");
                    return;
                }
                // Strips the prefix that the reverse-geocode callback adds, leaving only the
                // address. If geocoding failed or has not answered yet, the fallback or layout
                // text is passed on unchanged.
                showNavigationPopup(currentLocation.getText().toString().replace("当前位置：", ""),
                        vehicle.latitude, vehicle.longitude);
                break;
        }

    }

    public void showLoading2() {
        showLoading();
    }

    public void hideLoading2() {
        hideLoading();
    }

    public void showMessage2(@NonNull String message) {
        showMessage(message);
    }

    /**
     * Routes through ArmsUtils.startActivity instead of the activity's own startActivity.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    public void close() {
        finish();
    }

    /**
     * Popup state reused across calls. The popup and its name view are built once, and the three
     * nav fields hold the latest target for the map buttons to read.
     */
    private PopupWindow navPopup;
    private TextView navNameView;
    private String navTargetName;
    private double navTargetLatitude;
    private double navTargetLongitude;

    /**
     * 当前位置导航
     *
     * @param navName   目标址值名称
     * @param latitude  目标纬度
     * @param longitude 目标经度
     */
    private void showNavigationPopup(final String navName, final double latitude, final double longitude) {
        // The popup is inflated once. Its button listeners read the nav target fields instead of
        // the method parameters, because the parameters would stay fixed at the first call's
        // values, while later calls only refresh the fields.
        if (navPopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.mobje_work_pop_nav, null);
            navNameView = popupView.findViewById(R.id.tv_nav_name);
            navNameView.setText(navName);
            popupView.findViewById(R.id.btn_nav_bd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each map button first checks that its app is installed and otherwise only
                    // shows a toast.
                    if (!MapToolUtils.isBaiduMapInstalled()) {
                        ToastUtils.a("请安装百度地图后，进行导航");
                        return;
                    }
                    MapToolUtils.openBaiduMapNavigation(CarDetailActivity.this,
                            navTargetLatitude, navTargetLongitude, navTargetName);
                }
            });
            popupView.findViewById(R.id.btn_nav_gd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MapToolUtils.isGaodeMapInstalled()) {
                        ToastUtils.a("请安装高德地图后，进行导航");
                        return;
                    }
                    MapToolUtils.openGaodeMapNavigation(CarDetailActivity.this,
                            navTargetLatitude, navTargetLongitude, navTargetName);
                }
            });
            popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navPopup.dismiss();
                }
            });
            navPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The empty ColorDrawable background works together with the outside-touchable flag,
            // so a tap outside the popup dismisses it.
            navPopup.setBackgroundDrawable(new ColorDrawable());
            navPopup.setFocusable(true);
            //点击外部关闭
            navPopup.setOutsideTouchable(true);

            // Dismissal by any route restores full window opacity after the dimming applied when
            // the popup was shown.
            navPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                    lp1.alpha = 1f;
                    getWindow().setAttributes(lp1);
                }
            });
        }
        // A call while the popup is showing does nothing, so the stored target cannot change under
        // an open popup. Showing dims the window to 0.7 alpha and anchors the popup at the bottom
        // of rllRoot.
        if (!navPopup.isShowing()) {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 0.7f;
            getWindow().setAttributes(lp1);
            navNameView.setText(navName);
            navTargetName = navName;
            navTargetLatitude = latitude;
            navTargetLongitude = longitude;
            navPopup.showAtLocation(rllRoot, Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * 逆向地址
     *
     * @param latLonPoint 车辆坐标
     */
    private void reverseGeocode(LatLonPoint latLonPoint) {
        // Each call creates its own GeocodeSearch and sends one asynchronous reverse query. The
        // listener writes into currentLocation whenever its answer arrives, so after several
        // renders the last answer to arrive wins.
        if (latLonPoint == null) return;
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // On success the text is the prefix, then province, city and district, then
                // township, street, street number and the first AOI name if there is one; for
                // example, district "D", street "S", number "9" and AOI "Park" end in "DS9Park".
                // Any other code shows the not-found text.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuilder provinceStr = new StringBuilder();
                    StringBuilder detailStr = new StringBuilder();
                    provinceStr.append(regeocodeAddress.getProvince())
                            .append(regeocodeAddress.getCity())
                            .append(regeocodeAddress.getDistrict());
                    String aoiStr = "";
                    List<AoiItem> aois = regeocodeAddress.getAois();
                    if (aois != null && aois.size() > 0) {
                        aoiStr = aois.get(0).getAoiName();
                    }
                    detailStr.append(regeocodeAddress.getTownship())
                            .append(regeocodeAddress.getStreetNumber().getStreet())
                            .append(regeocodeAddress.getStreetNumber().getNumber())
                            .append(aoiStr);
                    currentLocation.setText(String.format("当前位置：%s%s", provinceStr.toString(), detailStr.toString()));
                } else {
                    currentLocation.setText("未获取到位置");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Searches within a 200 metre radius in AMap's own coordinate system, so the vehicle's
        // latitude and longitude are read as AMap coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

}
