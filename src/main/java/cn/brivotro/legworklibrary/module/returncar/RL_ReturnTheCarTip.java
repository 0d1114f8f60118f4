/*
 * Runs a full-screen return-car check dialog. It first asks the checkDot service whether the car
 * is in a returnable area. It then checks the car's state, either by posting status data read over
 * Bluetooth or by sending a cloud return command and polling for its result, and draws each item's
 * outcome. Last, it calls reckonCostFinishOrder with a finishFlag and hands an RL_ResultEntity to
 * the registered callback. The asynchronous callbacks share resultEntity, rlCardataRecord,
 * requestTime and the clickability of returnLayout, and that clickability also decides whether the
 * back key is blocked.
 */
package cn.brivotro.legworklibrary.module.returncar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.RL_SubApp;
import cn.brivotro.legworklibrary.base.BaseTip;
import cn.brivotro.legworklibrary.entity.RLCardataRecord;
import cn.brivotro.legworklibrary.entity.RL_ResultEntity;
import cn.brivotro.legworklibrary.manager.RLBleSDK;
import cn.brivotro.legworklibrary.network.RL_AllService;
import cn.brivotro.legworklibrary.network.RL_RequestClient;
import cn.brivotro.legworklibrary.network.result.RL_CheckDotResult;
import cn.brivotro.legworklibrary.network.result.RL_CostFinishOrderResult;
import cn.brivotro.legworklibrary.network.result.RL_GetCheckCarCodeResult;
import cn.brivotro.legworklibrary.network.result.RL_NoResultHttpResult;
import cn.brivotro.legworklibrary.tip.RL_ProgressTip;
import cn.brivotro.legworklibrary.util.NoDoubleClickUtils;
import cn.brivotro.legworklibrary.util.RL_LogUtil;
import cn.brivotro.legworklibrary.util.RL_TimeUtil;
import cn.brivotro.legworklibrary.view.LoadingImageView;

import com.alibaba.fastjson.JSON;
import com.velsabex.common.RoiCarStatus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RL_ReturnTheCarTip extends BaseTip {
    /**
     * Toast text shown when a click is throttled, both in the recheck listener and at the top of
     * finishOrder.
     */
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";
    private LoadingImageView returnAddressLoadingIcon;
    private String orderNumber;
    /**
     * When true, a passing check finishes the order with finishFlag "1" instead of "0"; a failed
     * check sends "2" either way.
     */
    private boolean exceptionFinish;
    private RelativeLayout returnLayout;
    /**
     * Created on the constructing thread; checkCarNoResult posts its delayed re-polls of
     * getCheckCarCode to it.
     */
    private Handler handler = new Handler();

    private String vin;
    private Context mContext;
    /**
     * Car status used for the area check: set from the constructor, replaced by a Bluetooth
     * reading, and set to null on recheck or whenever Bluetooth data cannot be had, in which case
     * netPointCheck sends empty coordinates.
     */
    private RoiCarStatus rlCardataRecord;
    /**
     * Progress tip shown while waiting for Bluetooth status; an existing one is closed before a
     * new one is made and when the status arrives.
     */
    private RL_BlueBackCarTip backcarTip;
    /**
     * Number of cloud re-polls already scheduled by checkCarNoResult; it goes from 0 to 4 and is
     * set back to 0 only when the retries run out.
     */
    private int requestTime = 0;
    /**
     * The listener this dialog registers with RLBleSDK; it is removed before a replacement is
     * added, when data arrives or fails to arrive, and in tipClose.
     */
    private RLBleSDK.RLBLESDKListener bleStatusListener;
    private ReturnOrFinishCallBack returnOrFinishCallBack;
    /**
     * Outcome flags and coordinates handed to the callback; initLoadingView replaces it with a
     * fresh object at the start of each check.
     */
    private RL_ResultEntity resultEntity = new RL_ResultEntity();
    /**
     * Prompt used when the check returned failing items or a Bluetooth check gave no usable
     * result.
     */
    private String returnCarErrorMsg = "车辆状态检查已完成。";
    /**
     * Sent as the version parameter with every request built in this class.
     */
    private String version = "20191028";

    /**
     * Binds the views, wires the buttons and the back key, and starts the first check at once with
     * the status passed in, so the area check can use its coordinates without a new Bluetooth
     * read.
     */
    public RL_ReturnTheCarTip(Context context, boolean exceptionFinish, String vin, String orderNumber, RoiCarStatus rlCardataRecord) {
        super(context, R.layout.rl_tip_return_the_car_new_mojie, 110);
        this.rlCardataRecord = rlCardataRecord;
        this.vin = vin;
        this.mContext = context;
        this.exceptionFinish = exceptionFinish;
        this.orderNumber = orderNumber;
        RL_LogUtil.newInstance().setLog("还车检查弹窗:初始化aid:" + RL_SubApp.getUserId() + "vin:vincardataRecord:" + JSON.toJSONString(rlCardataRecord), 32768);
        flameOutImg = (LoadingImageView) dialog.findViewById(R.id.flame_out_img);
        carDoorsImg = (LoadingImageView) dialog.findViewById(R.id.car_doors_img);
        carLightingImg = (LoadingImageView) dialog.findViewById(R.id.car_lighting_img);
        carWindowsImg = (LoadingImageView) dialog.findViewById(R.id.car_windows_img);
        returnAddressLoadingIcon = (LoadingImageView) dialog.findViewById(R.id.returnAddressLoadingIcon);
        returnLayout = (RelativeLayout) dialog.findViewById(R.id.returnLayout);
        // Tapping the return area closes the dialog without finishing the order; while
        // getCheckCarCode is polling the layout is unclickable, which blocks this tap and makes
        // the back key show a toast.
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
                RL_LogUtil.newInstance().setLog("还车确认弹窗:点击返回继续用车", 32768);
            }
        });
        carCheck = (ImageView) dialog.findViewById(R.id.carCheck);
        carCheck.setVisibility(View.VISIBLE);
        addressTips = (TextView) dialog.findViewById(R.id.addressTips);
        carLoading = (ImageView) dialog.findViewById(R.id.carLoading);
        carLoading.setImageResource(R.mipmap.car_loading);//设置加载图片
        carLoadingAlphaAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//设置动画，这里是围绕中心的旋转动画
        carLoadingAlphaAnimation.setRepeatCount(3);//设置动画重复次数
        // A repeat count of 3 plays the spin four times, so at 1000 ms per turn the spinner runs
        // for about 4 seconds.
        carLoadingAlphaAnimation.setDuration(1000);
        carLoadingAlphaAnimation.setInterpolator(new LinearInterpolator());
        noReturnableArea = (ImageView) dialog.findViewById(R.id.noReturnableArea);
        LightsNotOff = (ImageView) dialog.findViewById(R.id.LightsNotOff);
        carDoorLayout = (RelativeLayout) dialog.findViewById(R.id.carDoorLayout);
        carLeftFrontDoor = (ImageView) dialog.findViewById(R.id.carLeftFrontDoor);
        carLeftRearDoor = (ImageView) dialog.findViewById(R.id.carLeftRearDoor);
        carRightFrontDoor = (ImageView) dialog.findViewById(R.id.carRightFrontDoor);
        carRightRearDoor = (ImageView) dialog.findViewById(R.id.carRightRearDoor);

        carFlameout = (ImageView) dialog.findViewById(R.id.carFlameout);
        carWindowsNoClosed = (RelativeLayout) dialog.findViewById(R.id.carWindowsNoClosed);
        carLeftFrontWindow = (ImageView) dialog.findViewById(R.id.carLeftFrontWindow);
        carLeftRearWindow = (ImageView) dialog.findViewById(R.id.carLeftRearWindow);
        carRightFrontWindow = (ImageView) dialog.findViewById(R.id.carRightFrontWindow);
        carRightRearWindow = (ImageView) dialog.findViewById(R.id.carRightRearWindow);

        promptText = (TextView) dialog.findViewById(R.id.prompt_text);
        continueBtn = (TextView) dialog.findViewById(R.id.confirm_text_btn);
        continueBtn.setVisibility(View.VISIBLE);
        abnormalReturnLayout = (LinearLayout) dialog.findViewById(R.id.abnormalReturnLayout);
        // The recheck and abnormal-return buttons stay hidden until a check fails; checkcarNoPass
        // shows them.
        abnormalReturnLayout.setVisibility(View.GONE);
        recheckButton = (TextView) dialog.findViewById(R.id.recheck);
        recheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttled under its own "recheck" key. A recheck passes true, so it forces a
                // fresh Bluetooth read when connected instead of reusing the constructor's status.
                if (!NoDoubleClickUtils.allowClick("recheck")) {
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                checkAll(true);
            }
        });
        abnormalReturn = (TextView) dialog.findViewById(R.id.abnormalReturn);
        abnormalReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("还车检查弹窗:点击异常继续按钮", 32768);
                // The abnormal button also goes through finishOrder, where a failed check yields
                // finishFlag "2".
                finishOrder();
            }
        });
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("还车检查弹窗:点击继续按钮", 32768);
                finishOrder();
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                RL_LogUtil.newInstance().setLog("还车确认弹窗:点击虚拟按钮", 32768);
                // Only the first back press (repeat count 0) is judged. While returnLayout is
                // unclickable the key is consumed with a toast; otherwise false leaves it to the
                // dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (!returnLayout.isClickable()) {
                        RL_LogUtil.newInstance().setLog("还车确认弹窗:点击虚拟返回按钮", 32768);
                        Toast.makeText(context, "车辆状态未检查完毕，请稍后", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        //开始检查车门,引擎状态
        checkAll(false);
    }

    /**
     * @param isByBLE 是否发起蓝牙检查
     */
    private void checkAll(boolean isByBLE) {
        initLoadingView();//重置车检界面
        // With isByBLE the old status is dropped; if connectStatus() returns 4 the car is read
        // over Bluetooth, else the area check runs with no coordinates. Without isByBLE the
        // constructor's status is used as given.
        if (isByBLE) {
            rlCardataRecord = null;
            if (RLBleSDK.shared().connectStatus() == 4) {
                continueBlueBackCar();
            } else {
                netPointCheck(rlCardataRecord);
            }
        } else {
            netPointCheck(rlCardataRecord);
        }
    }

    /*****
     * 下发蓝牙数据获取指令并等待回调
     */
    private void continueBlueBackCar() {
        RL_LogUtil.newInstance().setLog("还车页面:蓝牙已链接,下发蓝牙数据获取指令", 32768);
        setBluetoothDataCallback();//设置蓝牙的回调监听
        // The listener is already registered when getCarStatus() is issued; the status itself
        // arrives later in onCarStatusRecived, and isResult() decides between waiting for that
        // callback and falling back at once.
        boolean shared = RLBleSDK.shared().getCarStatus().isResult();
        if (shared) {
            if (backcarTip != null) backcarTip.tipClose();
            backcarTip = new RL_BlueBackCarTip(context, "获取车辆状态中", true);
            backcarTip.tipShow();
            // Both branches return true, so every key, back included, is swallowed while the
            // Bluetooth read is pending.
            backcarTip.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return true;
                    }
                }
            });
            // If the tip reports that no data came in time, the listener is dropped and the area
            // check runs with empty coordinates.
            backcarTip.setBluetoothGetDataFailed(new RL_BlueBackCarTip.BluetoothGetDataFailed() {
                @Override
                public void failed() {
                    RL_LogUtil.newInstance().setLog("还车页面:20s,BluetoothGetDataFailed", 32768);
                    RLBleSDK.shared().removeBleListener(bleStatusListener);
                    rlCardataRecord = null;
                    netPointCheck(rlCardataRecord);
                }
            });
            RL_LogUtil.newInstance().setLog("还车页面:获取蓝牙数据指令成功等待回调数据", 32768);
        } else {
            //连上了蓝牙没有数据，去调用获取检车码的接口
            RL_LogUtil.newInstance().setLog("还车页面:获取蓝牙数据指令失败 网络网点检查", 32768);
            // The car is connected but the command failed, so the listener is dropped and the
            // area check runs with no coordinates.
            RLBleSDK.shared().removeBleListener(bleStatusListener);
            rlCardataRecord = null;
            netPointCheck(rlCardataRecord);
        }
    }


    private void setBluetoothDataCallback() {
        RL_LogUtil.newInstance().setLog("还车页面:设置蓝牙还车数据回调", 32768);
        // The earlier listener is removed first, so only one reply handler from this dialog is
        // registered at a time.
        if (bleStatusListener != null)
            RLBleSDK.shared().removeBleListener(bleStatusListener);
        bleStatusListener = new RLBleSDK.RLBLESDKListener() {
            @Override
            public void bleStateChange(int bleState, String macAddress) {

            }

            @Override
            public void onCarStatusRecived(RoiCarStatus status) {
                // Stores the reading and unregisters before starting the area check, so a further
                // status report to this listener cannot start a second check.
                RL_LogUtil.newInstance().setLog("还车页面:获取蓝牙还车数据RoiCarStatus:" + JSON.toJSONString(status), 32768);
                if (backcarTip != null) backcarTip.tipClose();
                rlCardataRecord = status;
                RLBleSDK.shared().removeBleListener(bleStatusListener);
                netPointCheck(rlCardataRecord);
                Log.d("getBluetoothData", "getBluetoothData");

            }


        };
        RLBleSDK.shared().addBleListener(bleStatusListener);
    }


    public void finishResultCallBack() {
        Log.d("checkCarSuccess", "清除authkey");
        RL_LogUtil.newInstance().setLog("checkCarSuccess 清除authkey", 32768);
        // Disconnects Bluetooth, then closes the dialog, which also removes the listener, and only
        // then reports resultEntity to the callback.
        boolean disConnectresult = RLBleSDK.shared().disConnect();
        if (disConnectresult) {
            RL_LogUtil.newInstance().setLog("SDK清除authkey成功", 32768);
        } else {
            RL_LogUtil.newInstance().setLog("SDK清除authkey失败", 32768);
        }
        tipClose();
        // With no callback registered, the result is not delivered anywhere.
        if (returnOrFinishCallBack != null) {
            returnOrFinishCallBack.finishResult(resultEntity);
        }
    }

    public ReturnOrFinishCallBack getReturnOrFinishCallBack() {
        return returnOrFinishCallBack;
    }

    public void setReturnOrFinishCallBack(ReturnOrFinishCallBack returnOrFinishCallBack) {
        this.returnOrFinishCallBack = returnOrFinishCallBack;
    }

    private LoadingImageView flameOutImg;
    private LoadingImageView carDoorsImg;
    private LoadingImageView carLightingImg;
    private LoadingImageView carWindowsImg;
    private ImageView carCheck;
    private TextView addressTips;
    private ImageView carLoading;
    private Animation carLoadingAlphaAnimation;
    private ImageView noReturnableArea;
    private ImageView LightsNotOff;

    private RelativeLayout carDoorLayout;
    private ImageView carLeftFrontDoor;
    private ImageView carLeftRearDoor;
    private ImageView carRightFrontDoor;
    private ImageView carRightRearDoor;

    private ImageView carFlameout;
    private RelativeLayout carWindowsNoClosed;
    private ImageView carLeftFrontWindow;
    private ImageView carLeftRearWindow;
    private ImageView carRightFrontWindow;
    private ImageView carRightRearWindow;

    private TextView promptText;
    private TextView continueBtn;

    private LinearLayout abnormalReturnLayout;
    private TextView recheckButton;
    private TextView abnormalReturn;

    /**
     * 重置检查界面为初始状态
     */
    private void initLoadingView() {
        // A new entity drops the success, order and coordinate values set in the previous run, so
        // earlier flags cannot reach finishOrder.
        resultEntity = new RL_ResultEntity();
        promptText.setText("正在为您检查车辆状态，请稍侯…");
        // Continue stays disabled and grey until checkCarSuccess sees resultCode "1".
        continueBtn.setEnabled(false);
        continueBtn.setBackgroundResource(R.drawable.rl_returncar_setting_ok_button_bg_new_grey);
        abnormalReturnLayout.setVisibility(View.GONE);
        continueBtn.setVisibility(View.VISIBLE);

        carLoading.setVisibility(View.VISIBLE);
        carLoading.setAnimation(carLoadingAlphaAnimation);
        noReturnableArea.setVisibility(View.GONE);

        LightsNotOff.setVisibility(View.GONE);
        carDoorLayout.setVisibility(View.GONE);
        carFlameout.setVisibility(View.GONE);
        carWindowsNoClosed.setVisibility(View.GONE);

        // INVISIBLE keeps each window marker's space in the layout; getCarPartsView makes only the
        // open ones visible.
        carLeftFrontWindow.setVisibility(View.INVISIBLE);
        carLeftRearWindow.setVisibility(View.INVISIBLE);
        carRightFrontWindow.setVisibility(View.INVISIBLE);
        carRightRearWindow.setVisibility(View.INVISIBLE);

        //恢复初始化状态
        returnAddressLoadingIcon.setState(0);
        flameOutImg.setState(0);
        carDoorsImg.setState(0);
        carLightingImg.setState(0);
        carWindowsImg.setState(0);
        addressTips.setText("当前位置：未知");

    }

    @Override
    public void configDialog(Dialog dialog) {
        //设置dialog宽高填满屏幕
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Display width and height in pixels become the window size, so the dialog covers the
        // screen.
        p.width = d.getWidth();
        p.height = d.getHeight();
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public void tipClose() {
        // Unregisters the Bluetooth listener before closing, so a late status report cannot start
        // an area check from a closed dialog.
        RLBleSDK.shared().removeBleListener(bleStatusListener);
        super.tipClose();
    }

    /***
     * 执行蓝牙还车检测
     * @param rlCardataRecord
     */
    private void exeBLEReturnCar(RLCardataRecord rlCardataRecord) {
        // Stamps version, time, order, VIN and user onto the record before it becomes the request
        // map, so these values are sent with the sensor fields.
        rlCardataRecord.setVersion(version);
        rlCardataRecord.setTime(RL_TimeUtil.getYMDHMS());
        rlCardataRecord.setOrderNumber(orderNumber);
        rlCardataRecord.setVin(vin);
        rlCardataRecord.setAid(RL_SubApp.getUserId());
        Map<String, String> map = rlCardataRecord.toMap();
        map.put("appType", "work");
        // The signature covers the map including appType but is computed before "sign" is added;
        // every request in this class follows the same order.
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/checkCarBluetooth", RL_SubApp.getPassword());
        RL_LogUtil.newInstance().setLog("蓝牙还车检查:" + JSON.toJSONString(rlCardataRecord), 32768);
        map.put("sign", sign);
        RL_AllService ee = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        ee.checkCarBluetooth(map).enqueue(new Callback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onResponse(Call<RL_GetCheckCarCodeResult> call, Response<RL_GetCheckCarCodeResult> response) {
                RL_GetCheckCarCodeResult result = response.body();
                if (result == null) {
                    RL_LogUtil.newInstance().setLog("蓝牙还车检查result null", 32768);
                    checkcarNoPass("蓝牙还车失败，请稍后重试", "stateuknow");
                } else {
                    String status = result.getStatus();
                    RL_LogUtil.newInstance().setLog("蓝牙还车检查result " + JSON.toJSONString(result), 32768);
                    // SUCCEED draws the parts and evaluates the result with isRe true, so an empty
                    // failure list ends the check instead of polling. "order" means the server has
                    // already finished the order: the flags are set and the dialog reports without
                    // calling finishOrder. Any other status, a null body or a network failure
                    // resets the item icons to state 0.
                    if ("SUCCEED".equals(status)) {
                        RL_LogUtil.newInstance().setLog("蓝牙还车检查 checkCarSuccess", 32768);
                        getCarPartsView(result);
                        checkCarSuccess(result, true);
                    } else if (ORDER.equals(status)) {
                        RL_LogUtil.newInstance().setLog("蓝牙还车检查 order delayExecuteBack", 32768);
                        resultEntity.setCheckCarSuccess(true);
                        resultEntity.setOrder(true);
                        resultEntity.setFinishedOrderSuccess(true);
                        finishResultCallBack();
                    } else {
                        RL_LogUtil.newInstance().setLog("蓝牙还车检查失败 checkCarNoResult", 32768);
                        checkcarNoPass("蓝牙还车失败，请稍后重试", "stateuknow");
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_GetCheckCarCodeResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("蓝牙还车检查失败 onFailure" + t.getMessage(), 32768);
                checkcarNoPass("蓝牙还车超时，请稍后重试", "stateuknow");
            }
        });
    }

    /***
     * dp转成px
     * @param dpval
     * @return
     */
    public static int dp2px(Context context, float dpval) {
        // The cast truncates. For example, at density 2.0, 10.3 dp gives 20.6 and returns 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpval, context.getResources().getDisplayMetrics());
    }

    /**
     * 执行云端下发还车(蓝牙不在线或者连接失败)
     */
    private void exeReturnCarCommand() {
        // This map only feeds the signature and the log; the request sends the same values as
        // separate arguments alongside the signature.
        Map<String, String> checkCarMap = new HashMap<>();
        checkCarMap.put("aid", RL_SubApp.getUserId());
        checkCarMap.put("vin", vin);
        checkCarMap.put("orderNumber", orderNumber);
        checkCarMap.put("version", version);
        checkCarMap.put("from", "android_0.0.12");
        checkCarMap.put("appType", "work");
        RL_LogUtil.newInstance().setLog("还车检查弹窗:下发还车指令" + JSON.toJSONString(checkCarMap), 32768);
        String sign = RL_SubApp.getSignCheckContentV1(checkCarMap, "/interfaces/checkCar", RL_SubApp.getPassword());
        RL_AllService ee = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        ee.checkCar(sign, RL_SubApp.getUserId(), vin, orderNumber, version, "android_0.0.12", "work").enqueue(new Callback<RL_NoResultHttpResult>() {
            @Override
            public void onResponse(Call<RL_NoResultHttpResult> call, Response<RL_NoResultHttpResult> response) {
                RL_NoResultHttpResult result = response.body();
                if (result == null) {
                    checkcarNoPass("下发还车指令失败，请稍后重试", "stateuknow");
                    RL_LogUtil.newInstance().setLog("checkCar result null", 32768);
                } else {
                    RL_LogUtil.newInstance().setLog("checkCar result:" + JSON.toJSONString(result), 32768);
                    String status = result.getStatus();
                    // SUCCEED only means the command was accepted; the outcome is then fetched by
                    // getCheckCarCode. "order" is handled as on the Bluetooth path. Other statuses
                    // show the server message, or a fixed text if that message is null.
                    if ("SUCCEED".equals(status)) {
                        getCheckCarCode();
                        RL_LogUtil.newInstance().setLog("下发还车指令成功  倒计时获取检车码", 32768);

                    } else if (ORDER.equals(status)) {
                        RL_LogUtil.newInstance().setLog("下发还车指令 order直接返回成功", 32768);
                        resultEntity.setCheckCarSuccess(true);
                        resultEntity.setFinishedOrderSuccess(true);
                        resultEntity.setOrder(true);
                        finishResultCallBack();
                    } else {
                        RL_LogUtil.newInstance().setLog("下发还车指令失败直接反回", 32768);
                        checkcarNoPass(result.getMessage() != null ? result.getMessage() : "下发还车指令失败，请稍后重试", "stateuknow");
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_NoResultHttpResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("还车检查弹窗:下发还车指令网络请求失败 " + t.getMessage(), 32768);
                checkcarNoPass("下发还车指令请求失败，请稍后重试", "stateuknow");
            }
        });
    }

    /***
     * 下发成功后  获取检车结果
     */
    private void getCheckCarCode() {
        // Locks the return area for the duration of polling; checkcarNoPass or a passing result
        // unlocks it.
        returnLayout.setClickable(false);
        Map<String, String> map = new HashMap<>();
        map.put("aid", RL_SubApp.getUserId());
        map.put("vin", vin);
        map.put("version", version);
        map.put("from", "android_0.0.12");
        RL_LogUtil.newInstance().setLog("还车检查弹窗:获取网络还车结果" + JSON.toJSONString(map), 32768);
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/getCheckCarCode", RL_SubApp.getPassword());
        map.put("sign", sign);
        RL_AllService ee = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        // The map, with sign appended, is not what is sent; the request carries the values as
        // arguments.
        ee.getCheckCarCode(sign, RL_SubApp.getUserId(), vin, version, "android_0.0.12").enqueue(new Callback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onResponse(Call<RL_GetCheckCarCodeResult> call, Response<RL_GetCheckCarCodeResult> response) {
                RL_GetCheckCarCodeResult result = response.body();
                // A null body, a non-SUCCEED status and a network error all go to
                // checkCarNoResult(false), which schedules the next poll or gives up.
                if (result == null) {
                    RL_LogUtil.newInstance().setLog("getCheckCarCode result null checkCarNoResult", 32768);
                    checkCarNoResult(false);
                } else {
                    RL_LogUtil.newInstance().setLog("getCheckCarCode result:" + JSON.toJSONString(result), 32768);
                    String status = result.getStatus();
                    if ("SUCCEED".equals(status)) {
                        RL_LogUtil.newInstance().setLog("getCheckCarCode  SUCCESS checkCarSuccess", 32768);
                        getCarPartsView(result);
                        checkCarSuccess(result, false);
                    } else {
                        RL_LogUtil.newInstance().setLog("getCheckCarCode  FAILED checkCarNoResult", 32768);
                        checkCarNoResult(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_GetCheckCarCodeResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("getCheckCarCode onFailure checkCarNoResult" + t.getMessage(), 32768);
                checkCarNoResult(false);
            }
        });

    }


    private void getCarPartsView(RL_GetCheckCarCodeResult result) {
        //车门
        boolean isCloseDoor = getPartsState(result.getLeftFrontDoor()) && getPartsState(result.getLeftBackDoor())
                && getPartsState(result.getRightFrontDoor()) && getPartsState(result.getRightBackDoor());
        // A part counts as closed when its state is "0". With all four doors closed the door panel
        // is hidden; otherwise each door gets a lock or unlock icon. For example, doors
        // "0","1","0","0" show the panel with only the left rear unlocked.
        if (isCloseDoor) {
            carDoorLayout.setVisibility(View.GONE);
        } else {
            carDoorLayout.setVisibility(View.VISIBLE);

            if (getPartsState(result.getLeftFrontDoor())) {
                carLeftFrontDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_lock));
            } else {
                carLeftFrontDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_unlock));
            }

            if (getPartsState(result.getLeftBackDoor())) {
                carLeftRearDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_lock));
            } else {
                carLeftRearDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_unlock));
            }

            if (getPartsState(result.getRightFrontDoor())) {
                carRightFrontDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_lock));
            } else {
                carRightFrontDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_unlock));
            }

            if (getPartsState(result.getRightBackDoor())) {
                carRightRearDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_lock));
            } else {
                carRightRearDoor.setImageDrawable(context.getResources().getDrawable(R.mipmap.car_unlock));
            }
        }

        //关窗
        boolean isCloseWindow = getPartsState(result.getLeftFrontWindow()) && getPartsState(result.getLeftBackWindow())
                && getPartsState(result.getRightFrontWindow()) && getPartsState(result.getRightBackWindow());
        // Windows follow the same rule, but an open window is shown by making its marker VISIBLE
        // instead of swapping an image.
        if (isCloseWindow) {
            carWindowsNoClosed.setVisibility(View.GONE);
        } else {
            carWindowsNoClosed.setVisibility(View.VISIBLE);

            if (getPartsState(result.getLeftFrontWindow())) {
                carLeftFrontWindow.setVisibility(View.INVISIBLE);
            } else {
                carLeftFrontWindow.setVisibility(View.VISIBLE);
            }

            if (getPartsState(result.getLeftBackWindow())) {
                carLeftRearWindow.setVisibility(View.INVISIBLE);
            } else {
                carLeftRearWindow.setVisibility(View.VISIBLE);
            }

            if (getPartsState(result.getRightFrontWindow())) {
                carRightFrontWindow.setVisibility(View.INVISIBLE);
            } else {
                carRightFrontWindow.setVisibility(View.VISIBLE);
            }

            if (getPartsState(result.getRightBackWindow())) {
                carRightRearWindow.setVisibility(View.INVISIBLE);
            } else {
                carRightRearWindow.setVisibility(View.VISIBLE);
            }
        }

        // Lights pass only when the near, far and width lights all read "0".
        boolean isLightingClose = getPartsState(result.getNearlight()) && getPartsState(result.getFarlight()) && getPartsState(result.getWidelight());
        if (isLightingClose) {
            LightsNotOff.setVisibility(View.GONE);
        } else {
            LightsNotOff.setVisibility(View.VISIBLE);
        }

        // The flame-out marker comes from the failure codes, not from a state field: it shows when
        // any entry equals "03".
        boolean isFlameout = false;
        if (result.getNoPassCode() != null) {
            for (int i = 0; i < result.getNoPassCode().size(); i++) {
                if (((String) result.getNoPassCode().get(i)).equals("03")) {
                    isFlameout = true;
                }
            }
        }

        if (isFlameout) {
            carFlameout.setVisibility(View.VISIBLE);
        } else {
            carFlameout.setVisibility(View.GONE);
        }
    }

    private boolean getPartsState(String state) {
        // True only for the exact string "0"; any other value, including "1" or an empty string,
        // counts as open or on.
        return state.equals("0");
    }

    /*****
     * 结束工单
     * finishFlag：0 正常还车且检查通过，1 异常还车且检查通过，2 检查未通过
     */
    private void finishOrder() {
        // Rejects a rapid repeat through NoDoubleClickUtils.isFastClick() before any flag is
        // computed or request sent.
        if (NoDoubleClickUtils.isFastClick()) {
            Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        // Worked cases: exceptionFinish false with a passing check gives "0"; exceptionFinish true
        // with a passing check gives "1"; a failed check, as reached from the abnormal-return
        // button, gives "2" in both cases.
        String finishFlag = "0";
        if (exceptionFinish) {
            finishFlag = resultEntity.isCheckCarSuccess() ? "1" : "2";
        } else {
            finishFlag = resultEntity.isCheckCarSuccess() ? "0" : "2";
        }

        Map<String, String> map = new HashMap<>();
        // A null user id or VIN is sent as an empty string, so neither the map nor the signature
        // input holds null.
        map.put("aid", ((RL_SubApp.getUserId() != null ? RL_SubApp.getUserId() : "")));
        map.put("vin", (vin != null ? vin : ""));
        map.put("version", version);
        map.put("from", "android_0.0.12");
        map.put("orderNumbe", orderNumber);
        map.put("appType", "work");
        map.put("finishFlag", finishFlag);
        RL_LogUtil.newInstance().setLog("还车检查弹窗:调用结束订单" + JSON.toJSONString(map), 32768);
        // Signed before "sign" is added, as in the other requests.
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/reckonCostFinishOrder", RL_SubApp.getPassword());
        map.put("sign", sign);
        // The progress tip is closed at the start of every response and on failure, so it ends
        // with the request.
        final RL_ProgressTip progressTip = new RL_ProgressTip(mContext, "结束工单中", true);//显示结束工单的tip
        progressTip.tipShow();
        RL_AllService ee = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        ee.reckonCostFinishOrder(map).enqueue(new Callback<RL_CostFinishOrderResult>() {
            @Override
            public void onResponse(Call<RL_CostFinishOrderResult> call, Response<RL_CostFinishOrderResult> response) {
                RL_CostFinishOrderResult result = response.body();
                if (progressTip != null) progressTip.tipClose();
                if (result == null) {
                    RL_LogUtil.newInstance().setLog("finishOrder result null", 32768);
                    Toast.makeText(context, "结束工单异常", Toast.LENGTH_SHORT).show();
                    resultEntity.setOrder(false);
                    resultEntity.setFinishedOrderSuccess(false);
                } else {
                    RL_LogUtil.newInstance().setLog("reckonCostFinishOrder result:" + JSON.toJSONString(result), 32768);
                    // Only code "0" finishes the flow: the dialog closes and the callback fires.
                    // Any other code, a null body or a failure clears the flags, and the dialog
                    // stays open with its buttons as they were.
                    if ("0".equals(result.getCode())) {
                        RL_LogUtil.newInstance().setLog("结束工单成功,设置成功状态码", 32768);
                        Log.d("finishOrder", "结束工单成功");
                        resultEntity.setOrder(false);
                        resultEntity.setFinishedOrderSuccess(true);
                        finishResultCallBack();
                    } else {
                        Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                        RL_LogUtil.newInstance().setLog("结束工单失败:" + result.getMsg(), 32768);
                        Log.d("finishOrder", result.getMsg());
                        resultEntity.setOrder(false);
                        resultEntity.setFinishedOrderSuccess(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_CostFinishOrderResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("结束工单失败:" + t.getMessage(), 32768);
                Toast.makeText(context, "结束工单请求失败", Toast.LENGTH_SHORT).show();
                resultEntity.setOrder(false);
                resultEntity.setFinishedOrderSuccess(false);
                if (progressTip != null) progressTip.tipClose();
            }
        });
    }

    /**
     * Status meaning the server has already finished the order; both check paths then report
     * without calling finishOrder.
     */
    private static final String ORDER = "order";
    /**
     * Passed to checkcarNoPass when the car's state is unknown; the four item icons go back to
     * state 0.
     */
    private static final String STATE_UKNOW = "stateuknow";
    /**
     * Passed when real failing items were found, so checkcarNoPass keeps the per-item icons that
     * checkCarSuccess set.
     */
    private static final String HAVE_FAILEF = "havesomefailed";

    /***
     * 处理检车结果，更新各检查项状态
     * @param result
     * @param isRe   是否为蓝牙还车检查
     */
    private void checkCarSuccess(RL_GetCheckCarCodeResult result, boolean isRe) {
        // Each coordinate is parsed only when it is present, non-empty and not the literal "null";
        // otherwise resultEntity keeps the value it had after initLoadingView.
        if (result.getLatitude() != null && !"".equals(result.getLatitude()) && !"null".equals(result.getLatitude())) {
            resultEntity.setLatitude(Double.parseDouble(result.getLatitude()));
        }
        if (result.getLongitude() != null && !"".equals(result.getLongitude()) && !"null".equals(result.getLongitude())) {
            resultEntity.setLongitude(Double.parseDouble(result.getLongitude()));
        }

        //还车检查结束
        showCheckCarLoading(2);
        carLoading.setVisibility(View.GONE);
        // A pass sets the flags finishOrder reads, enables continue and unlocks the return area.
        if ("1".equals(result.getResultCode())) {
            resultEntity.setCheckCarSuccess(true);
            resultEntity.setOrder(false);
            resultEntity.setFinishedOrderSuccess(false);
            RL_LogUtil.newInstance().setLog("checkCarSuccess getResultCode 1", 32768);
            //成功了
            continueBtn.setVisibility(View.VISIBLE);
            continueBtn.setBackgroundResource(R.drawable.rl_returncar_setting_ok_button_bg_new);
            continueBtn.setEnabled(true);
            abnormalReturnLayout.setVisibility(View.GONE);
            returnLayout.setClickable(true);
            promptText.setText("车辆状态检查已完成。");
        } else if ("0".equals(result.getResultCode())) {
            continueBtn.setVisibility(View.GONE);
            continueBtn.setEnabled(false);
            abnormalReturnLayout.setVisibility(View.VISIBLE);

            // Each flag starts true and is cleared by its code: "01" lights, "02" doors, "03"
            // flame-out, "04" windows; "05" and "07" clear the other two flags. For example, codes
            // ["02","04"] put doors and windows at state 3 and leave lights and flame-out at 2.
            boolean isLightingClose = true;
            boolean isDoorClose = true;
            boolean isFlameout = true;
            boolean isWindowClose = true;
            boolean isNoPayParking = true;
            boolean isFloor = true;
            if (result.getNoPassCode() != null && result.getNoPassCode().size() > 0) {
                for (int i = 0; i < result.getNoPassCode().size(); i++) {
                    if ("01".equals(result.getNoPassCode().get(i))) {
                        isLightingClose = false;
                    } else if ("02".equals(result.getNoPassCode().get(i))) {
                        isDoorClose = false;
                    } else if ("03".equals(result.getNoPassCode().get(i))) {
                        isFlameout = false;
                    } else if ("04".equals(result.getNoPassCode().get(i))) {
                        isWindowClose = false;
                    } else if ("05".equals(result.getNoPassCode().get(i))) {
                        isNoPayParking = false;
                    } else if ("07".equals(result.getNoPassCode().get(i))) {
                        isFloor = false;
                    }
                }
                if (isLightingClose) {
                    carLightingImg.setState(2);
                } else {
                    carLightingImg.setState(3);
                }

                if (isDoorClose) {
                    carDoorsImg.setState(2);
                    carDoorLayout.setVisibility(View.GONE);
                } else {
                    carDoorsImg.setState(3);
                }

                if (isFlameout) {
                    flameOutImg.setState(2);
                } else {
                    flameOutImg.setState(3);
                }

                if (isWindowClose) {
                    carWindowsImg.setState(2);
                } else {
                    carWindowsImg.setState(3);
                }
                //跳异常流程
                RL_LogUtil.newInstance().setLog("已经得到了车辆检查状态，getNoPassCode不为0 结果未通过，还车失败 checkcarNoPass", 32768);
                // HAVE_FAILEF makes checkcarNoPass keep the per-item states set just above.
                checkcarNoPass(returnCarErrorMsg, HAVE_FAILEF);
            } else {
                //还是没有检车码的话 重新再请求
                RL_LogUtil.newInstance().setLog("如果没有getNoPassCode 未通过检查项 重新获取数据", 32768);
                // A "0" result with no failure codes counts as incomplete: the cloud path polls
                // again and the Bluetooth path fails at once.
                checkCarNoResult(isRe);
            }
        }
    }


    /*****
     * 获取网络还车状态
     */
    private void checkCarNoResult(boolean isBLE) {
        // Bluetooth results are not polled; the check fails at once, with every item marked
        // failed.
        if (isBLE) {
            RL_LogUtil.newInstance().setLog("蓝牙还车未返回结果 直接检车未通过checkcarNoPass ", 32768);
            checkAllExceptioned(returnCarErrorMsg);
            return;
        }

        // Poll schedule: after a failed fetch it waits 4 s, then 3 s, 3 s and 4 s, bumping
        // requestTime each time before calling getCheckCarCode again. With five failed fetches in
        // a row, about 14 s of waiting, the fifth failure finds requestTime at 4 and gives up.
        if (requestTime == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime++;
                    getCheckCarCode();
                }
            }, 4000L);
        } else if (requestTime == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime++;
                    getCheckCarCode();
                }
            }, 3000L);
        } else if (requestTime == 2) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime++;
                    getCheckCarCode();
                }
            }, 3000L);
        } else if (requestTime == 3) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime++;
                    getCheckCarCode();
                }
            }, 4000L);
        } else {
            RL_LogUtil.newInstance().setLog("倒计时时间到后还未返回结果 直接检车未通过", 32768);
            // The only place the counter returns to 0; a run that succeeds partway leaves it at
            // the count it reached.
            requestTime = 0;
            checkcarNoPass("获取车辆状态超时，请稍后重试", STATE_UKNOW);
        }
    }

    /***
     * 所有检查结果都不正常
     * @param errorMsg
     */
    private void checkAllExceptioned(String errorMsg) {
        //车辆检查未完成
        getCarPartsView(RL_GetCheckCarCodeResult.mockData(false));
        // An empty errorCode reaches the last branch of checkcarNoPass, which marks all four items
        // as failed (state 3).
        checkcarNoPass(errorMsg, "");
    }

    /***
     * 还车未通过，需要跟进异常提示还车
     */
    private void checkcarNoPass(String errorMsg, String errorCode) {
        // Unlocks the return area and clears all outcome flags, so a later finishOrder sends
        // finishFlag "2".
        returnLayout.setClickable(true);
        resultEntity.setCheckCarSuccess(false);
        resultEntity.setFinishedOrderSuccess(false);
        resultEntity.setOrder(false);
        promptText.setVisibility(View.VISIBLE);
        //返回了失败结果
        if (errorMsg != null) promptText.setText(errorMsg);
        continueBtn.setVisibility(View.VISIBLE);
        continueBtn.setBackgroundResource(R.drawable.rl_returncar_setting_ok_button_bg_new);
        continueBtn.setEnabled(true);
        // Whatever happened above, the continue button ends up GONE, leaving only recheck and
        // abnormal return.
        continueBtn.setVisibility(View.GONE);
        abnormalReturnLayout.setVisibility(View.VISIBLE);
        // errorCode must be non-null because equals is called on it. STATE_UKNOW resets the icons
        // to 0, HAVE_FAILEF leaves them unchanged, and any other value sets all four to 3.
        if (errorCode.equals(STATE_UKNOW)) {
            showCheckCarLoading(0);
        } else {
            if (errorCode.equals(HAVE_FAILEF)) {

            } else {
                showCheckCarLoading(3);
            }
        }
    }

    /**
     * Sets the same state on all four item icons; this file uses 0 after a reset or an unknown
     * result, 1 while checking, 2 for passed and 3 for failed.
     */
    private void showCheckCarLoading(int state) {
        flameOutImg.setState(state);
        carDoorsImg.setState(state);
        carLightingImg.setState(state);
        carWindowsImg.setState(state);
    }


    /**
     * Builds a fixed RLCardataRecord in which only the four door fields vary: "1" when success is
     * true, "0" otherwise.
     */
    private RLCardataRecord mockData(boolean success) {
        RLCardataRecord rLCardataRecord = new RLCardataRecord();
        String state_success = "0";
        if (success) {
            state_success = "1";
        }

        rLCardataRecord.setLongitude("125.272686");
        rLCardataRecord.setLatitude("43.871945");
        rLCardataRecord.setAllMileage("43.871945");
        rLCardataRecord.setSpeed("4");
        rLCardataRecord.setOil("5");
        rLCardataRecord.setSurplusElectric("6");
        rLCardataRecord.setEngineSpeed("0");


        rLCardataRecord.setEngineDoor("0");
        rLCardataRecord.setFarlight("0");
        rLCardataRecord.setNearlight("0");
        rLCardataRecord.setWidelight("0");
        rLCardataRecord.setTrunkLock("0");


        rLCardataRecord.setLeftFrontDoor(state_success);
        rLCardataRecord.setLeftBackDoor(state_success);
        rLCardataRecord.setRightFrontDoor(state_success);
        rLCardataRecord.setRightBackDoor(state_success);


        rLCardataRecord.setLeftFrontWindow("0");
        rLCardataRecord.setLeftBackWindow("0");
        rLCardataRecord.setRightFrontWindow("0");
        rLCardataRecord.setRightBackWindow("0");
        rLCardataRecord.setSkyWindow("0");


        rLCardataRecord.setWaterTemperature("23");
        rLCardataRecord.setMaintainMileage("24");
        rLCardataRecord.setMaintainDays("9");
        rLCardataRecord.setCarOuterTemperature("0");
        rLCardataRecord.setCarVoltage("0");


        rLCardataRecord.setEngineOilLevel("0");
        rLCardataRecord.setEngineOilLower("0");
        rLCardataRecord.setHandbrakeState("0");
        rLCardataRecord.setLeftBackDoorState("0");
        rLCardataRecord.setRightFrontDoorState("0");


        rLCardataRecord.setRightBackDoorState("0");
        rLCardataRecord.setPowerUp("34");
        rLCardataRecord.setLeftFrontDoorState("0");
        rLCardataRecord.setBoot("0");
        return rLCardataRecord;
    }


    /*******
     * 开始还车检查
     *
     * @param rlCardataRecord 蓝牙读取的车辆数据，为空时走网络下发还车指令
     */
    public void beginBackCar(RLCardataRecord rlCardataRecord) {
        RL_LogUtil.newInstance().setLog("还车确认弹窗:弹还车检查页", 32768);
        // Hides the spinner and puts every item icon in state 1 while the check request is in
        // flight.
        carLoading.setVisibility(View.GONE);
        showCheckCarLoading(1);
        if (rlCardataRecord != null) {
            RL_LogUtil.newInstance().setLog("还车检查弹窗:蓝牙还车数据不为空", 32768);
            //用蓝牙接口
            exeBLEReturnCar(rlCardataRecord);
        } else {
            RL_LogUtil.newInstance().setLog("还车检查弹窗:蓝牙还车数据为空", 32768);
            //用网络下发还车指令
            exeReturnCarCommand();
        }
    }

    /**********
     * 第一步  网点检查 获取定位信息 并调用
     */
    private void netPointCheck(RoiCarStatus roiCarStatus) {
        // Coordinates are sent only when both are above zero. For example, lat 43.87 and lng
        // 125.27 are sent as strings, while a null status or a latitude of 0 sends both as empty
        // strings.
        String longitude = "";
        String latitude = "";
        String vinCode = vin;
        if (roiCarStatus == null) {
            RL_LogUtil.newInstance().setLog("蓝牙还车数据RoiCarStatus为空", 32768);
        } else {
            double lat = roiCarStatus.getLat();
            double lng = roiCarStatus.getLng();
            if (lat > 0 && lng > 0) {
                longitude = lng + "";
                latitude = lat + "";
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("vin", vinCode == null ? "" : vinCode);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("from", "android_0.0.12");
        map.put("appType", "work");
        RL_LogUtil.newInstance().setLog("网点检查:" + JSON.toJSONString(map), 32768);
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/checkDot", RL_SubApp.getPassword());
        map.put("sign", sign);
        // Converted before the call so the success callback can pass the record straight to
        // beginBackCar, which picks the Bluetooth path only when it is non-null.
        final RLCardataRecord cardataRecord = RLCardataRecord.fromRoiCarStatus(roiCarStatus);
        // State 1 marks the address check as running; 2 and 3 below mark it as passed or refused,
        // and 0 as unknown.
        returnAddressLoadingIcon.setState(1);
        RL_AllService ee = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        ee.checkDot(map).enqueue(new Callback<RL_CheckDotResult>() {
            @Override
            public void onResponse(Call<RL_CheckDotResult> call, Response<RL_CheckDotResult> response) {
                RL_CheckDotResult result = response.body();
                RL_LogUtil.newInstance().setLog("可还区域检查result" + JSON.toJSONString(result), 32768);
                if (result != null && "SUCCEED".equals(result.getStatus())) {
                    // A "true" result marks the address as passed and starts the car check.
                    // Anything else shows the no-return marker and fails with STATE_UKNOW, using
                    // the server message when it is non-empty.
                    if (result.getResult().equals("true")) {
                        returnAddressLoadingIcon.setState(2);
                        addressTips.setText("当前位置：" + result.getDotName());
                        //调用检查接口
                        beginBackCar(cardataRecord);
                    } else {
                        carLoading.setVisibility(View.GONE);
                        noReturnableArea.setVisibility(View.VISIBLE);
                        returnAddressLoadingIcon.setState(3);
                        addressTips.setText("当前位置：禁停区");
                        //直接提示，异常结束
                        String msg;
                        if (result.getMessage() != null && result.getMessage().length() > 0) {
                            msg = result.getMessage();
                        } else {
                            msg = "请到可还区域进行还车操作";
                        }
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        checkcarNoPass(msg, RL_ReturnTheCarTip.STATE_UKNOW);
                        RL_LogUtil.newInstance().setLog(msg, 32768);

                    }
                } else {
                    // A null body or a non-SUCCEED status leaves the location unknown and fails
                    // the check the same way, with a fallback message.
                    returnAddressLoadingIcon.setState(0);
                    addressTips.setText("当前位置：未知");
                    String msg;
                    if (result != null && result.getMessage() != null && result.getMessage().length() > 0) {
                        msg = result.getMessage();
                    } else {
                        msg = "可还区域检查失败，请重试";
                    }
                    checkcarNoPass(msg, RL_ReturnTheCarTip.STATE_UKNOW);
                    RL_LogUtil.newInstance().setLog(msg, 32768);
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<RL_CheckDotResult> call, Throwable t) {
                RL_LogUtil.newInstance().setLog("可还区域检查失败onFailure" + t.getMessage(), 32768);

                // A network failure fails the check with STATE_UKNOW and resets the address icon
                // and text to unknown.
                Toast.makeText(context, "可还区域检查超时，请重试", Toast.LENGTH_LONG).show();
                checkcarNoPass("可还区域检查超时，请重试", RL_ReturnTheCarTip.STATE_UKNOW);
                returnAddressLoadingIcon.setState(0);
                addressTips.setText("当前位置：未知");
            }
        });
    }


    /**
     * Receives resultEntity after finishResultCallBack has disconnected Bluetooth and closed the
     * dialog.
     */
    public interface ReturnOrFinishCallBack {
        void finishResult(RL_ResultEntity resultEntity);//还车结果回调
    }
}
