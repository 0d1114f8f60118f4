/*
 * Provides a car-control panel that shows the Bluetooth link state and sends six car commands,
 * either over Bluetooth through the RLBleSDK singleton or as signed HTTP requests. A host first
 * calls setParameter with a VIN and a work-order number. That call stores the user, VIN and order,
 * hides the mask, registers a Bluetooth listener and wires the six buttons; until then this class
 * sets no click listeners on those buttons. Each button passes an int code to doControlCar, which
 * picks the channel from the SDK's connection status; network control for flash, whistle and
 * unlock first passes a server-backed distance check. finishedSuccess clears the order and shows
 * the mask again, and detaching the view removes the listener and disconnects.
 */
package cn.brivotro.legworklibrary.module.controlcar;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.RL_SubApp;
import cn.brivotro.legworklibrary.entity.RL_LngLat;
import cn.brivotro.legworklibrary.entity.RL_PositionEntity;
import cn.brivotro.legworklibrary.manager.RLBleSDK;
import cn.brivotro.legworklibrary.module.returncar.RL_ReturnTheCarTip;
import cn.brivotro.legworklibrary.network.RL_AllService;
import cn.brivotro.legworklibrary.network.RL_RequestClient;
import cn.brivotro.legworklibrary.network.result.RL_HttpResult;
import cn.brivotro.legworklibrary.tip.RL_PromptTip;
import cn.brivotro.legworklibrary.util.NoDoubleClickUtils;
import cn.brivotro.legworklibrary.util.RL_AMapUtils;
import cn.brivotro.legworklibrary.util.RL_GPS;
import cn.brivotro.legworklibrary.util.RL_LogUtil;

import com.alibaba.fastjson.JSON;
import com.velsabex.common.RoiBLEResult;
import com.velsabex.common.RoiCarStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Per-order state lives in mUserid, mVin and mOrderNumbers. An empty string, not null, marks a
 * value as unset, and hasParameter and the duplicate-order check in setParameter both rely on
 * that.
 */
public class RL_ControlCarLayout extends ConstraintLayout {
    private TextView bluetooth_status;
    private ImageView bluetooth_img;

    private LinearLayout whistleBtn;
    private LinearLayout unlockBtn;
    private LinearLayout ignitionBtn;
    private LinearLayout flashBtn;
    private LinearLayout lockBtn;
    private LinearLayout flameBtn;


    /**
     * Mask view. While it is visible, its click listener shows a toast saying the work order has
     * ended. setParameter hides it when a new order arrives, and finishedSuccess shows it again.
     */
    private View disbaleButton;
    private Context context;
    /**
     * Reassigned every time a new control tip is shown. The earlier tip reference is simply
     * dropped here and is not dismissed by this class.
     */
    private RL_ControlCarTip loadingTip;


    /**
     * Toast text shown whenever NoDoubleClickUtils.isFastClick rejects a tap. The check happens
     * before any SDK call or request is made.
     */
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";
    private String mUserid = "";
    private String mVin = "";
    /**
     * Starts empty, so the first valid order passed to setParameter never equals it and is always
     * treated as a new order.
     */
    private String mOrderNumbers = "";

    private RL_ReturnTheCarTip.ReturnOrFinishCallBack returnOrFinishCallBack;
    /**
     * 蓝牙状态listener
     */

    private RLBleSDK.RLBLESDKListener bleStatusListener;


    /**
     * Sent as datafrom, and included in the signed map, only by controlCar. getDistance signs and
     * sends its own datafrom value instead.
     */
    public static final String APP = "workapp";


    /**
     * The one- and two-argument constructors both delegate here. As a result, context is stored
     * before init reads it, and init runs once per instance.
     */
    public RL_ControlCarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    public RL_ControlCarLayout(Context context) {
        this(context, null);
    }

    public RL_ControlCarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with this view as the root, so the findViewById calls below search the
     * inflated children. Only the mask and the Bluetooth icon get listeners here; the command
     * buttons are wired later in initListener.
     */
    private void init() {
        LayoutInflater lf = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lf.inflate(R.layout.rl_view_control_car_new1, this);
        RL_LogUtil.newInstance().setLog("控车视图:初始化",32768);

        whistleBtn = findViewById(R.id.whistle_btn);
        unlockBtn = findViewById(R.id.unlock_btn);
        ignitionBtn = findViewById(R.id.ignition_btn);
        flashBtn = findViewById(R.id.flash_btn);
        lockBtn = findViewById(R.id.lock_btn);
        flameBtn = findViewById(R.id.flame_out_btn);

        bluetooth_status = findViewById(R.id.bluetooth_status);
        bluetooth_img = findViewById(R.id.bluetooth_img);
        disbaleButton = findViewById(R.id.disbaleButton);


        disbaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击反馈工单已经结束，请查看工单历史
                Toast.makeText(context, "工单已经结束，请到工单历史中进行查看", Toast.LENGTH_SHORT).show();
                Log.d("控车视图","点击蒙版");
                RL_LogUtil.newInstance().setLog("点击蒙版",32768);
            }
        });
        // The action is chosen from the label text that setBleStateChange last wrote. For example,
        // after state 3 the label reads "连接中", and a tap calls connectBLE if checkAuthKey passes.
        // When the label reads "已连接", a tap does nothing beyond logging.
        bluetooth_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连续点击蓝牙图标return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                String status = bluetooth_status.getText().toString();
                RL_LogUtil.newInstance().setLog("手动点击蓝牙连接图标",32768);
                if (status.equals("未开启")) {
                    Toast.makeText(context, "尝试自动打开蓝牙！", Toast.LENGTH_SHORT).show();
                    RLBleSDK.shared().setBluetoothEnable();
                } else if (status.equals("未连接") || status.equals("连接中")) {
                    // Without an auth key the connect attempt is skipped and the user gets a toast
                    // instead. The key comes from setAuthInfo, which setParameter calls.
                    if (RLBleSDK.shared().checkAuthKey()) {
                        RLBleSDK.shared().connectBLE();
                    } else {
                        Toast.makeText(context, "未找到车辆授权码，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

    }

    /***
     * 关闭业务视图
     */
    @Override
    protected void onDetachedFromWindow() {
        // Unregistering the listener stops the singleton SDK from pushing state changes into a
        // view that is no longer attached. The link is also dropped.
        super.onDetachedFromWindow();
        RL_LogUtil.newInstance().setLog("onDetachedFromWindow",32768);
        RLBleSDK.shared().removeBleListener(bleStatusListener);
        RLBleSDK.shared().disConnect();
    }

    /***
     * 设置登陆人和车辆信息
     *
     * @param vin          车架号
     * @param orderNumbers 工单编号
     */
    public void setParameter(String vin, String orderNumbers) {
        // If any of user id, VIN or order is empty, the SDK auth info is cleared, the link is
        // dropped and the log is flushed. The previously stored mVin and mOrderNumbers are left as
        // they were, so hasParameter reflects the last accepted order.
        if (TextUtils.isEmpty(RL_SubApp.getUserId()) || TextUtils.isEmpty(vin) || TextUtils.isEmpty(orderNumbers)) {

            Log.d("控车","必要信息不完整");
            RL_LogUtil.newInstance().setLog("setParameter 参数不完整."+"userID:"+RL_SubApp.getUserId()+"VIN:"+vin+"orderNumbers:"+orderNumbers,32768);
            RLBleSDK.shared().setAuthInfo( null,null);
            RLBleSDK.shared().disConnect();
            RL_LogUtil.newInstance().sendLog();

            return;
        }


        // mUserid and mVin are overwritten on every valid call. The listener, the mask and the SDK
        // auth info are refreshed only when the order number differs from the stored one.
        mUserid = RL_SubApp.getUserId();
        mVin = vin;
        if (mOrderNumbers.equals(orderNumbers)) {
            Log.d("控车视图","setParameter订单信息传入重复");
        } else {
            RL_LogUtil.newInstance().setLog("setParameter订单信息不同"+"oldOrderNumber:"+mOrderNumbers+"newOrderNumber" + orderNumbers+"vin:"+vin+"userid:"+mUserid,32768);
            mOrderNumbers = orderNumbers;
            disbaleButton.setVisibility(View.GONE);
            // The listener is registered before setAuthInfo runs, so this view is already
            // listening when the SDK receives the new user and VIN.
            initListener();
            RLBleSDK.shared().setAuthInfo(mUserid,mVin);
            RL_LogUtil.newInstance().sendLog();

        }
    }

    /**
     * Delegates directly to the SDK. The result does not depend on this view's order fields.
     */
    public RoiBLEResult getCarStatus() {
        return RLBleSDK.shared().getCarStatus();
    }


    /*****
     *
     * 初始化监听器
     */
    private void initListener() {
        // Removing the old instance before creating a new one keeps one active listener per view
        // across order changes.
        if (bleStatusListener != null) {
            RLBleSDK.shared().removeBleListener(bleStatusListener);
        }
        bleStatusListener = new RLBleSDK.RLBLESDKListener() {
            @Override
            public void bleStateChange(int state, String message) {
                RL_LogUtil.newInstance().setLog("控车 bleStatusListener bleStateChange："+state,32768);
                setBleStateChange(state);
            }
            @Override
            public void onCarStatusRecived(RoiCarStatus roiCarStatus) {
            }
        };

        // Bluetooth enabling is requested before the listener is attached.
        RLBleSDK.shared().setBluetoothEnable();
        RLBleSDK.shared().addBleListener(bleStatusListener);
        //鸣笛
        whistleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                RL_LogUtil.newInstance().setLog("鸣笛",32768);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点鸣笛按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                doControlCar(2);
            }
        });
        //解锁
        unlockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("解锁",32768);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点解锁按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                doControlCar(6);
            }
        });
        //点火
        ignitionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("点火",32768);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点点火按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                doControlCar(3);
            }
        });
        //闪灯
        flashBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("闪灯",32768);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点闪灯按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                doControlCar(1);
            }
        });
        //锁车
        lockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("锁车",32768);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点锁车按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }


                doControlCar(5);

            }
        });
        //熄火
        flameBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance().setLog("熄火",32768);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance().setLog("连点熄火按钮return",32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                doControlCar(4);
            }
        });

    }

    /**
     * Maps SDK states 1 to 4 to a label, a text colour and an icon. Any other value leaves the
     * previous display unchanged. The label text written here is also what the Bluetooth icon's
     * click handler compares against, so the label strings must stay in step with that handler.
     */
    private void setBleStateChange(int state) {
        switch (state) {
            case 1:
                bluetooth_status.setText("未开启");
                bluetooth_status.setTextColor(getResources().getColor(R.color.rl_control_gray));
                bluetooth_img.setImageResource(R.mipmap.ble_state_velsabex_closed);
                break;
            case 2:
                bluetooth_status.setTextColor(getResources().getColor(R.color.rl_control_gray));
                bluetooth_status.setText("未连接");
                bluetooth_img.setImageResource(R.mipmap.ble_state_velsabex_disconnent);
                break;
            case 3:
                bluetooth_status.setText("连接中");
                bluetooth_status.setTextColor(getResources().getColor(R.color.rl_dark_blue_text));
                bluetooth_img.setImageResource(R.mipmap.ble_state_velsabex_connenting);
                break;
            case 4:
                bluetooth_status.setText("已连接");
                bluetooth_status.setTextColor(getResources().getColor(R.color.rl_dark_blue_text));
                bluetooth_img.setImageResource(R.mipmap.ble_state_velsabex_connented);
                break;
            default:
                break;
        }
    }


    /**********
     * 重新初始化数据并且显示禁止操作蒙版
     */
    public void finishedSuccess() {
        // Clearing mVin and mOrderNumbers makes hasParameter return false, so doControlCar refuses
        // commands. It also means a later setParameter with the same order number is treated as
        // new. mUserid is not cleared.
        mVin = "";
        mOrderNumbers = "";
        if (disbaleButton != null) {
            disbaleButton.setVisibility(View.VISIBLE);
        }
        RLBleSDK.shared().disConnect();
        RL_LogUtil.newInstance().setLog("finishedSuccess 显示禁止操作蒙版",32768);

    }
    public boolean hasParameter(){

        // True when both VIN and order number are non-empty. The user id is not checked here;
        // setParameter checks it before storing anything.
        return !(TextUtils.isEmpty(mVin) || TextUtils.isEmpty(mOrderNumbers));
    }

    /**
     * Channel routing: states 1 and 3 go straight to network control. State 2 starts a Bluetooth
     * connect and sends the network command in the same call without waiting for the link. State 4
     * tries Bluetooth and falls back to the network when the SDK reports failure. Any other state
     * uses the network. For example, unlock while connected calls controCar(6); on success the
     * "蓝牙开锁中" tip is shown and no HTTP request is made.
     */
    public void doControlCar(int Controlcar) {
        //获取当前蓝牙状态
        int state = RLBleSDK.shared().connectStatus();//2: 连接蓝牙网络控车 3：网络控车 4：蓝牙控车
        //命令类型“01‘-闪灯
        //             “02‘-鸣笛
        //             “03‘-点火
        //             “04‘-熄火
        //             “05‘-锁车 开启防盗
        //             “06’-开锁 解除防盗
        String controlcarName = getControlName("0"+Controlcar);

        RL_LogUtil.newInstance().setLog("doControlCar:"+controlcarName+"state:"+state,32768);

        // The connection state is read and logged first, but no command is sent unless both VIN
        // and order are set.
        if (!hasParameter()) {
            Toast.makeText(context, "工单信息不完整，无法控车", Toast.LENGTH_LONG).show();
            RL_LogUtil.newInstance().setLog("工单信息不完整，无法控车"+".userID:"+mUserid+"VIN:"+mVin+"orderNumbers:"+mOrderNumbers,32768);
            return;
        }

        if (state == 1) {
            RL_LogUtil.newInstance().setLog("BleState.deviceclose网络控车",32768);
            netControlerCar(Controlcar);
        } else if (state == 2) {
            RL_LogUtil.newInstance().setLog("BleState.disconnect连接蓝牙网络控车",32768);
            RLBleSDK.shared().connectBLE();
            netControlerCar(Controlcar);
        }else if(state == 3){
            RL_LogUtil.newInstance().setLog("BleState.connecting网络控车",32768);
            netControlerCar(Controlcar);
        }else {
            if (state == 4) {
                RL_LogUtil.newInstance().setLog("BleState.connected蓝牙控车",32768);
                // When the SDK result is false, a failure tip is shown and the network path runs,
                // so a single tap can produce both a Bluetooth attempt and an HTTP request.
                boolean result = RLBleSDK.shared().controCar(Controlcar).isResult();
                if (!result) {
                    loadingTip = new RL_ControlCarTip(context,"蓝牙" + controlcarName + "失败", false);
                    loadingTip.tipShow();
                    RL_LogUtil.newInstance().setLog("蓝牙"+controlcarName + "失败，网络控车",32768);
                    netControlerCar(Controlcar);

                } else {
                    loadingTip = new RL_ControlCarTip(context, "蓝牙" + controlcarName + "中", true);
                    loadingTip.tipShow();
                    RL_LogUtil.newInstance().setLog("蓝牙"+controlcarName + "成功",32768);

                }
            } else {
                RL_LogUtil.newInstance().setLog("BleState 状态不对网络控车",32768);
                netControlerCar(Controlcar);
            }
        }

    }

    /**
     * Callback used by getDistance. result is true when the phone is within the allowed distance
     * of the car; tipMsg carries the text to show when it is false.
     */
    public interface RL_GetDistantListener {
        /***
         *
         * @param result  是否可以控车
         * @param tipMsg  失败的时候的提示
         */
        void distacnceOk(boolean result, String tipMsg);
    }

    /**
     * Whistle (2), flash (1) and unlock (6) must pass the distance check first. Ignition, engine
     * off and lock go straight to controlCar with the same "0"-prefixed code string.
     */
    public void netControlerCar(int Controlcar) {
        if (Controlcar == 2 || Controlcar == 1 || Controlcar == 6) {
                getDistance(new RL_GetDistantListener() {
                    @Override
                    public void distacnceOk(boolean result, String tipMsg) {

                        if (result) {
                            controlCar("0"+Controlcar);
                        } else {
                            // A failed distance check stops the command, and getDistance's message
                            // is shown in a prompt.
                            RL_PromptTip prompTip = new RL_PromptTip(context, 1091, tipMsg);
                            prompTip.tipShow();
                        }
                    }
                });
        } else {
            controlCar("0"+Controlcar);
        }
    }

    /**
     * Asks the server for the car position and compares it with the phone's location. The request
     * is signed over aid, vin and datafrom, with datafrom "brivotro".
     */
    private void getDistance(RL_GetDistantListener rlDistantListener) {

        // This map is used only to compute the signature. The same values are passed as separate
        // arguments to getPosition, so keep the two matching when changing either.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("aid", mUserid);
        paramMap.put("vin", mVin);
        paramMap.put("datafrom", "brivotro");
        RL_LogUtil.newInstance().setLog("getDistance:aid:"+mUserid+"vin:"+mVin,32768);
        String sign = RL_SubApp.getSignCheckContentV1(paramMap, "/interfaces/drivingData", RL_SubApp.getPassword());
        RL_AllService rlAllService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> resultCall = rlAllService.getPosition(sign, "brivotro", mUserid, mVin);

        resultCall.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {

                // Retrofit returns a null body for a non-2xx response, and that case is reported
                // as a failed request.
                RL_HttpResult result = response.body();
                if(result == null){

                    RL_LogUtil.newInstance().setLog("位置网络获取请求失败！result null",32768);

                    if (rlDistantListener != null) {
                        rlDistantListener.distacnceOk(false, "获取位置请求失败！");
                    }
                    return;
                }
                // Only a "SUCCEED" status is accepted. The result payload is a JSON string that is
                // parsed into an RL_PositionEntity.
                if ("SUCCEED".equals(result.getStatus())) {
                    try {
                        JSONObject object = new JSONObject(result.getResult());
                        RL_PositionEntity positionEntity = new RL_PositionEntity();
                        positionEntity.analyseJson(object);
                        // A longitude or latitude of exactly 0.0 is treated as a missing car
                        // position rather than a real coordinate.
                        if (positionEntity.getLongitude() == 0.0 || positionEntity.getLatitude() == 0.0) {
                            RL_LogUtil.newInstance().setLog("车辆位置获取失败",32768);
                            if (rlDistantListener != null) {
                                rlDistantListener.distacnceOk(false, "车辆位置获取失败！");
                            }
                        } else {
                            // gps[0] is used as longitude and gps[1] as latitude, matching the
                            // order in which the car's RL_LngLat is built. A zero in either is
                            // treated as no phone fix.
                            double[] gps = new RL_GPS().getLngAndLat(context);
                            if (gps[0] == 0.0 || gps[1] == 0.0) {

                                RL_LogUtil.newInstance().setLog("当前位置获取失败！请打开手机GPS定位并重试",32768);
                                if (rlDistantListener != null) {
                                    rlDistantListener.distacnceOk(false, "当前位置获取失败！请打开手机GPS定位并重试");
                                }
                                return;
                            }

                            RL_LngLat start = new RL_LngLat(gps[0], gps[1]);
                            RL_LngLat end = new RL_LngLat(positionEntity.getLongitude(), positionEntity.getLatitude());
                            // The comparison below is inclusive, in the units
                            // calculateLineDistance returns. For example, 600.0 passes and 600.1
                            // is rejected.
                            double jl = RL_AMapUtils.calculateLineDistance(start, end);
                            RL_LogUtil.newInstance().setLog("origin distant startx:"+gps[0]+"starty:"+gps[1]+"endX:"+positionEntity.getLongitude()+"endY:"+positionEntity.getLatitude(),32768);
                            RL_LogUtil.newInstance().setLog("distant start:"+start.toString() +"end:"+end.toString()+"position:"+jl,32768);
                            if (jl <= 600) {
                                if (rlDistantListener != null) {
                                    rlDistantListener.distacnceOk(true, "位置小于600可以控车");
                                }
                            } else {
                                RL_LogUtil.newInstance().setLog("距离太远请离近再试！",32768);
                                if (rlDistantListener != null) {
                                    rlDistantListener.distacnceOk(false, "距离太远请离近再试！");
                                }
                            }
                        }

                    } catch (JSONException e) {
                        RL_LogUtil.newInstance().setLog("车辆位置解析失败",32768);
                        if (rlDistantListener != null) {
                            rlDistantListener.distacnceOk(false, "车辆位置解析失败");
                        }
                        e.printStackTrace();
                    }
                } else {
                    RL_LogUtil.newInstance().setLog("位置网络获取请求失败！2",32768);
                    if (rlDistantListener != null) {
                        rlDistantListener.distacnceOk(false, "获取位置请求失败！");
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                // Transport-level failures, such as no connection, also resolve the listener with
                // false, so the caller's prompt path still runs.
                if (rlDistantListener != null) {
                    rlDistantListener.distacnceOk(false, "获取位置网络请求失败！");
                }
                RL_LogUtil.newInstance().setLog("getPosition api  onFailure" + t.getMessage(),32768);
            }
        });

    }

    /**
     * An unknown code yields an empty name, so later messages read as "网络" plus a status word with
     * no action in between.
     */
    private String getControlName(String controlCarClass) {
        String controlCarName = "";
        switch (controlCarClass) {
            case "01"://闪灯
                controlCarName = "闪灯";
                break;
            case "02"://鸣笛
                controlCarName = "鸣笛";
                break;
            case "03"://点火
                controlCarName = "点火";
                break;
            case "04"://熄火
                controlCarName = "熄火";
                break;
            case "05"://锁车
                controlCarName = "锁车";
                break;
            case "06"://开锁
                controlCarName = "开锁";
                break;
            default:
                break;
        }
        return controlCarName;
    }

    /**
     * Unlike getDistance, this request also signs and sends orderNumbers and the command type.
     * There are four outcomes: a null body shows an "异常" prompt; SUCCEED shows an in-progress tip;
     * any other status shows the server message or a default; a transport failure shows "请求失败".
     */
    private void controlCar(String controlCarClass) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", mUserid);
        map.put("vin", mVin);
        map.put("orderNumbers", mOrderNumbers);
        map.put("datafrom", APP);
        map.put("type", controlCarClass);
        String sign = RL_SubApp.getSignCheckContentV1(map, "/interfaces/controlCar", RL_SubApp.getPassword());
        RL_LogUtil.newInstance().setLog("controlCar api: " + JSON.toJSONString(map),32768);

        // The name is computed once before enqueueing and captured by the callbacks for their
        // messages.
        String controlcarName = getControlName(controlCarClass);
        RL_AllService rlAllService = RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class);
        Call<RL_HttpResult> resultCall = rlAllService.controlCar(sign, mUserid, mVin, APP, controlCarClass, mOrderNumbers);
        resultCall.enqueue(new Callback<RL_HttpResult>() {

            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();

                if(result == null){
                   if(context !=null){
                       RL_PromptTip rlPrompTip = new RL_PromptTip(context, 1091, "网络" + controlcarName + "异常");
                       rlPrompTip.tipShow();
                   }
                    return;
                }
                if (result != null && "SUCCEED".equals(result.getStatus())) {
                    String msg = "网络" + controlcarName + "中";

                    RL_LogUtil.newInstance().setLog("controlCar api respone  "+msg,32768);

                    if(context !=null){
                        loadingTip = new RL_ControlCarTip(context, msg, true);
                        loadingTip.tipShow();
                    }

                } else {
                    String msg = "网络" + controlcarName + "失败";
                    String tipMsg = msg;
                    // A non-empty server message replaces the default failure text in the prompt,
                    // but the log line still records the default text.
                    if (result != null && result.getMessage() != null && result.getMessage().length() > 0) {
                        tipMsg = result.getMessage();
                    }
                    RL_LogUtil.newInstance().setLog("controlCar api respone  "+msg,32768);
                    if (context != null){
                        RL_PromptTip rlPrompTip = new RL_PromptTip(context, 1091, tipMsg);
                        rlPrompTip.tipShow();
                    }

                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                if (context != null){
                    RL_PromptTip rlPrompTip = new RL_PromptTip(context, 1091, "网络" + controlcarName + "请求失败");
                    rlPrompTip.tipShow();
                }

                // The throwable's message is logged only after the prompt has been shown.
                RL_LogUtil.newInstance().setLog("controlCar api  onFailure" + t.getMessage(),32768);

            }
        });
    }
}
