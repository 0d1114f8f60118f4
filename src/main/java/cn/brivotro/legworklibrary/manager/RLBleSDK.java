/*
 * Drives a single Bluetooth vehicle connection through RoiBLEHelper and reports its state to
 * registered listeners. setAuthInfo sends userid and vin to the getAuthKey endpoint and retries
 * every 3 seconds on failure. A usable key goes to setAuthKey, which builds the helper, tries one
 * connect and starts a background loop that reconnects every 5 seconds while the link reads as
 * broken. A broadcast receiver and setBluetoothEnable keep device_ble_state in step with the
 * adapter, and state changes flow through bleStateChange into ble_state and out to listeners on
 * the main thread. getCarStatus and controCar only reach the car once a key has produced a helper.
 */
package cn.brivotro.legworklibrary.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.brivotro.legworklibrary.RL_SubApp;
import cn.brivotro.legworklibrary.network.RL_AllService;
import cn.brivotro.legworklibrary.network.RL_RequestClient;
import cn.brivotro.legworklibrary.network.result.RL_HttpResult;
import cn.brivotro.legworklibrary.util.RL_BluetoothUtil;
import cn.brivotro.legworklibrary.util.RL_LogUtil;

import com.alibaba.fastjson.JSON;
import com.velsabex.common.RoiBLEHandler;
import com.velsabex.common.RoiBLEHelper;
import com.velsabex.common.RoiBLEResult;
import com.velsabex.common.RoiCarStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RLBleSDK {
    private final String TAG="RLBleSDK";
    private String authKey;
    private String userid, vin;
    private RoiBLEHelper bleHelper;
    /**
     * Holds listeners without duplicates. Dispatch iterates a fresh copy on the main thread, so a
     * listener may add or remove listeners from inside a callback.
     */
    private List<RLBLESDKListener> bleStatusListeners = Collections.synchronizedList(new ArrayList<RLBLESDKListener>());
    private Context mContext;

    /**
     * Assigned in shared() just after construction, so nothing may call execute() from inside the
     * constructor.
     */
    private ExecutorService executor = null;

    /**
     * Set by the first autoRetryConnectBLE call and never cleared, so only one reconnect loop ever
     * runs for the singleton.
     */
    private final AtomicBoolean autoRetryStarted = new AtomicBoolean(false);

    /**
     * Instance field initializers, including mStatusReceive and both Handlers, run before this
     * body, so the receiver is non-null when it is registered. The argument-less Handler for
     * handlerAuth needs a Looper on the constructing thread, so the first shared() call must come
     * from such a thread.
     */
    private RLBleSDK() {
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        RL_SubApp.getAppContext().registerReceiver(mStatusReceive, filter);
    }

    private static volatile RLBleSDK mInstance;

    /**
     * Lazily creates the singleton under a class lock, checking the volatile field for null twice.
     * It then fills in the application context and a cached thread pool.
     */
    public static RLBleSDK shared() {
        if (mInstance == null) {
            synchronized (RLBleSDK.class) {
                if (mInstance == null) {
                    mInstance = new RLBleSDK();
                    mInstance.mContext = RL_SubApp.getAppContext();
                    mInstance.executor = Executors.newCachedThreadPool();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs the task on the cached pool. A new thread is created when none is idle, which lets the
     * endless retry loop hold one thread for good.
     */
    void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Starts as deviceclose, before any adapter broadcast or connect attempt, and is assigned only
     * in bleStateChange.
     */
    private int ble_state = BleState.deviceclose;

    public void addBleListener(RLBLESDKListener listener) {
        if (listener == null)
            return;
        synchronized (bleStatusListeners){
            if (!bleStatusListeners.contains(listener)) {
                bleStatusListeners.add(listener);
            }
        }

        // The new listener gets the current state at once with an empty message, passed through
        // the pool onto the main thread. ble_state is read when the posted task runs, not when the
        // listener was added.
        execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.bleStateChange(ble_state, "");
                    }
                });
            }
        });
    }

    public void removeBleListener(RLBLESDKListener listener) {
        if (listener == null)
            return;

        // Removing a listener that was never added does nothing.
        synchronized (bleStatusListeners){
            bleStatusListeners.remove(listener);
        }
    }

    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            switch(action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields 0, which matches none of the cases below and only
                    // overwrites device_ble_state.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Recorded before the switch so the reconnect loop sees every adapter state,
                    // including the transitional ones.
                    device_ble_state = state;
                    // Only the settled states change ble_state: OFF becomes deviceclose, and ON
                    // becomes disconnect until a connect succeeds. The turning states are at most
                    // logged.
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            RL_LogUtil.newInstance().setLog("蓝牙关闭",32768);
                            bleStateChange(BleState.deviceclose,null);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            RL_LogUtil.newInstance().setLog("蓝牙开启",32768);
                            bleStateChange(BleState.disconnect,null);
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            RL_LogUtil.newInstance().setLog("蓝牙开启中",32768);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Starts as STATE_OFF, so the reconnect loop stays idle until a STATE_ON broadcast or
     * setBluetoothEnable reports the adapter on.
     */
    private int device_ble_state = BluetoothAdapter.STATE_OFF;
    /**
     * Runs the 3 second getAuthKey retries on the Looper of the thread that created the singleton.
     */
    private Handler handlerAuth = new Handler();

    /**
     * Listener callbacks and retry-loop connects are posted here so they run on the main thread.
     */
    private Handler mainHandler=new Handler(Looper.getMainLooper());

    public void setBluetoothEnable() {
                // When the adapter is already on, this only sets device_ble_state and reports
                // disconnect. Otherwise the result of turnOnBluetooth is checked, and on reported
                // success the adapter is queried again before reporting. Both failure paths report
                // deviceclose and leave device_ble_state at STATE_OFF.
                if (!RL_BluetoothUtil.isBluetoothEnabled(mContext)) {
                    RL_LogUtil.newInstance().setLog("尝试自动打开蓝牙",32768);
                    boolean on = RL_BluetoothUtil.turnOnBluetooth(mContext);
                    if (!on) {
                        // Toast.makeText needs a Looper on the calling thread, so this method must
                        // be called from such a thread, such as the main one.
                        Toast.makeText(mContext, "请在设置中打开蓝牙！", Toast.LENGTH_SHORT).show();
                        RL_LogUtil.newInstance().setLog("自动打开蓝牙失败",32768);
                        bleStateChange(BleState.deviceclose,null);
                        device_ble_state = BluetoothAdapter.STATE_OFF;
                    } else {
                        boolean isOpen = RL_BluetoothUtil.isBluetoothEnabled(mContext);
                        if (isOpen) {

                            // Set directly so the reconnect loop can act without waiting for the
                            // STATE_ON broadcast.
                            device_ble_state = BluetoothAdapter.STATE_ON;
                            RL_LogUtil.newInstance().setLog("自动打开蓝牙成功",32768);
                            bleStateChange(BleState.disconnect,null);
                        } else {

                            device_ble_state = BluetoothAdapter.STATE_OFF;
                            RL_LogUtil.newInstance().setLog("自动打开蓝牙失败",32768);
                            bleStateChange(BleState.deviceclose,null);
                        }
                    }
                }else{
                    device_ble_state = BluetoothAdapter.STATE_ON;
                    bleStateChange(BleState.disconnect,null);
                }
    }

    /**
     * Called from the helper's onCarStatusRecived. The status object is passed unchanged to every
     * listener registered at the time the posted task runs.
     */
    private void onCarStatusRecivedCallBack(final RoiCarStatus roiCarStatus) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The lock only protects the post call. The loop runs later on the main thread
                // over a copy of the list, because the return-car listeners remove themselves
                // when the status arrives.
                synchronized (bleStatusListeners){
                    try {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (RLBLESDKListener listener : new ArrayList<>(bleStatusListeners)) {
                                    listener.onCarStatusRecived(roiCarStatus);
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Same main-thread fan-out as the car status path, but posted straight from the calling thread
     * instead of through the pool. A listener added after the post but before it runs still
     * receives the event.
     */
    private void bleStateChangeCallBack(final int state,final String desc) {

                synchronized (bleStatusListeners){
                    try {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (RLBLESDKListener listener : new ArrayList<>(bleStatusListeners)) {
                                    listener.bleStateChange(state, desc);
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
    }



    /**
     * 断开TBox蓝牙连接
     */
    public boolean disConnect() {
        // Clearing userid, vin and authKey makes a pending getAuthKey retry return early, and it
        // stops the reconnect loop from calling connect because the loop needs a non-empty key.
        // bleHelper is not cleared, so getCarStatus and controCar still reach the old helper. With
        // a helper, true is returned and state updates come from its callbacks; without one,
        // disconnect is reported directly and false is returned.
        Log.d(TAG, "断开tbox蓝牙连接");

        RL_LogUtil.newInstance().setLog("断开tbox蓝牙连接",32768);
        userid = null;
        vin = null;
        authKey = null;

        if (bleHelper != null){
            bleHelper.clearShareTokenAndDisconnect();
            return true;
        }else{
            bleStateChange(BleState.disconnect,null);
        }
        return false;
    }

    private void reset() {
        // Unregisters the adapter receiver. After that, device_ble_state and ble_state no longer
        // follow the adapter being switched on or off.
        RL_LogUtil.newInstance().setLog("BLESDK reset",32768);
        if (mStatusReceive != null)
            RL_SubApp.getAppContext().unregisterReceiver(mStatusReceive);
    }

    public String getAuthKey() {
        return authKey;
    }

    /**
     * 应用在设置拿到authkey后初始化连接
     */
    public void setAuthKey(String authKey) {
        // Each call builds a new helper via initSDK. That must happen before connectBLE, which
        // does nothing while bleHelper is null. autoRetryConnectBLE starts its loop only on the
        // first call.
        this.authKey = authKey;
        initSDK(authKey);
        //初始化完成后即尝试一次连接
        connectBLE();
        //初始化完成后开始断线重连

        autoRetryConnectBLE();
    }

    public void setAuthInfo(String userid, String vin) {
        this.userid = userid;
        this.vin = vin;
        mContext=RL_SubApp.getAppContext();
        RL_LogUtil.newInstance().setLog("setAuthInfo userid:"+userid+"vin:"+vin,32768);
        // With either value empty, the pair is only stored and no key is requested; a later call
        // with both values is needed to start the chain.
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(vin)) {
            requestAuthKey();
        }
    }

    public int connectStatus(){
        return ble_state;
    }
    public RoiBLEResult getCarStatus(){

        // Without a helper, an empty default RoiBLEResult is returned, not null.
        if(bleHelper == null){
            RL_LogUtil.newInstance().setLog("getCarStatus bleHelper null",32768);
            return new RoiBLEResult();
        }

        RL_LogUtil.newInstance().setLog("下发获取蓝牙数据指令",32768);
        // The helper's result is returned as is, including null; only the logs tell success from
        // failure.
        RoiBLEResult result = bleHelper.getCarStatus();
        if(result != null && result.isResult()){
            RL_LogUtil.newInstance().setLog("下发获取蓝牙数据指令成功",32768);
        }else {
            RL_LogUtil.newInstance().setLog("下发获取蓝牙数据指令失败",32768);
        }
        return result;
    }


    public boolean checkAuthKey() {
        return !TextUtils.isEmpty(authKey);
    }

    /**
     * 连接蓝牙
     */
    public RoiBLEResult connectBLE() {
        RL_LogUtil.newInstance().setLog("connectBLE",32768);
        // The location permission check only logs; the connect goes ahead whether or not
        // permission is granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            RL_LogUtil.newInstance().setLog("没有定位权限",32768);
        } else {
            RL_LogUtil.newInstance().setLog("有定位权限",32768);
        }
        RoiBLEResult result = new RoiBLEResult();
        try {
            // Nothing is attempted without both a key and a helper, and the default result is
            // returned.
            if(!TextUtils.isEmpty(authKey)){
                if (bleHelper != null) {
                    result = bleHelper.connect();
                    RL_LogUtil.newInstance().setLog("connectBLE 发链接指令" + bleHelper.status().getMsg(),32768);
                    // BleState.init is passed together with the helper's status text, and
                    // bleStateChange takes the real state from that text; for example, "连接中"
                    // stores connecting.
                    bleStateChange(BleState.init,bleHelper.status().getMsg());
                }
            }else {
                RL_LogUtil.newInstance().setLog("auth key null",32768);
            }
        } catch (Exception e) {
             // Any exception is logged and the default result is returned, so callers never see a
             // throw.
             RL_LogUtil.newInstance().setLog("connectBLE exception" +e.getMessage(),32768);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用authToken初始化蓝牙SDK并设置回调
     */
    private void initSDK(String authToken) {
        RL_LogUtil.newInstance().setLog("initSDK and setRoiBLEHandler",32768);
        // A new helper replaces any previous one. Its handler forwards car status to listeners and
        // maps connection status 1 to connected and every other value to disconnect.
        bleHelper = RoiBLEHelper.build(mContext, authToken);
        bleHelper.setRoiBLEHandler(new RoiBLEHandler() {
            @Override
            public void onCarStatusRecived(final RoiCarStatus roiCarStatus) {
                RL_LogUtil.newInstance().setLog("connectBLE onCarStatusRecived:" + JSON.toJSONString(roiCarStatus),32768);

                onCarStatusRecivedCallBack(roiCarStatus);

            }

            @Override
            public void onConnectStatusChanged(int status) {
                //1 connected连接，其他为未连接
                RL_LogUtil.newInstance().setLog("connectBLE onConnectStatusChanged:" + status,32768);
                if(status == 1){
                    bleStateChange(BleState.connected,null);
                }else {
                    bleStateChange(BleState.disconnect,null);
                }

            }
        });
    }

    /**
     * 蓝牙控车
     * 1：寻车灯
     * 2：寻车灯鸣笛
     * 3：启动
     * 4：熄火
     * 5：锁车
     * 6：开锁
     */
    public RoiBLEResult controCar(int command) {
        // This failure result is returned when there is no helper, and for any code outside 1 to
        // 6, such as 0 or 7, which matches no case.
        RoiBLEResult result = new RoiBLEResult(false,"蓝牙控车失败");
        if(bleHelper == null){
            return result;
        }
        switch (command) {
            case ControlType.lock:
                result = bleHelper.lock();                              //关锁
                break;
            // 6 is ControlType.unlock.
            case 6:
                result = bleHelper.unlock();                    //开锁
                break;
            case ControlType.whistle:
                result = bleHelper.findCar();                    //车辆鸣笛
                break;
            case ControlType.flash:
                result = bleHelper.findCarOnlyFlash();                    //车辆闪烁
                break;
            case ControlType.stop:
                result = bleHelper.stop();                    //熄火
                break;
            case ControlType.start:
                result = bleHelper.start();                    //启动
                break;
        }
        return result;
    }

    /**
     * 拿取信任令牌
     */
    private void requestAuthKey() {
        RL_LogUtil.newInstance().setLog("执行getAuthKey,userid:"+userid+"vin:"+vin,32768);

        // This guard also ends the retry chain: once disConnect clears userid or vin, the next
        // scheduled attempt returns here and schedules nothing more.
        if (TextUtils.isEmpty(userid)|| TextUtils.isEmpty(vin)) {
            RL_LogUtil.newInstance().setLog("执行getAuthKey return,userid:"+userid+"vin:"+vin,32768);
            return;
        }
        Map<String, Object> validparams = new HashMap<>();
        validparams.put("aid", userid);
        validparams.put("vin", vin);
        //获取到sign值
        String signParam = "/interfaces/getAuthKey";
        // The sign is computed from the aid and vin parameters, the endpoint path and the password
        // from RL_SubApp. It is sent with userid and vin in the request.
        String sign = RL_SubApp.getSignCheckContentV1(validparams, signParam, RL_SubApp.getPassword());

        RL_RequestClient.getRetrofitHttpClient().create(RL_AllService.class).getAuthKey(sign, userid, vin).enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                // Retrofit gives a null body for non-2xx responses. That case falls to the else
                // branch below and is retried.
                RL_HttpResult result = response.body();
                if(result != null){
                    RL_LogUtil.newInstance().setLog("getAuthKey  result" +result.getStatus(),32768);
                }
                if (result != null && "SUCCEED".equals(result.getStatus())) {
                    RL_LogUtil.newInstance().setLog("getAuthKey api respone result != null",32768);
                    // An empty result or the literal text null counts as no key and triggers a
                    // retry instead of initialising the SDK.
                    if (result.getResult() != null && !"".equals(result.getResult()) && !"null".equals(result.getResult())) {
                        //获取到authkey
                        setAuthKey(result.getResult());
                        RL_LogUtil.newInstance().setLog("authkey OK connectBLE and autoRetryConnectBLE",32768);
                    } else {
                        RL_LogUtil.newInstance().setLog("getAuthKey api respone result.getResult() == null 3秒后getAuthKey",32768);
                        regetAuth();
                    }
                } else {
                    RL_LogUtil.newInstance().setLog("getAuthKey api respone result == null",32768);
                    // Only the "no auth" message stops retrying. Every other failure, including a
                    // null body, schedules another attempt with no upper limit.
                    if (result != null && "no auth".equals(result.getMessage())) {
                        Log.d("", "没有蓝牙控车权限");
                        RL_LogUtil.newInstance().setLog("getAuthKey api respone result.getMessage() == no auth",32768);
                    } else {
                        RL_LogUtil.newInstance().setLog("result == null 3秒后regetAuth",32768);
                        regetAuth();
                    }
                }
            }
            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable e) {
                RL_LogUtil.newInstance().setLog("getAuthKey api onFailure 3秒后regetAuth"+e.getMessage(),32768);
                // Network failures retry as well. The request therefore repeats every 3 seconds
                // until a key arrives, the server answers no auth, or userid or vin is cleared.
                regetAuth();
            }
        });
    }

    private void regetAuth() {
        // Posted on handlerAuth, so the next request starts 3000 ms later on that handler's
        // thread.
        handlerAuth.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAuthKey();
            }
        }, 3000);
    }




    /**
     * 自动重连蓝牙（断线自动重连）
     */
    private void autoRetryConnectBLE() {
        RL_LogUtil.newInstance().setLog("autoRetryConnectBLE",32768);
        // Only the first caller flips the flag and starts the loop; later calls log and return.
        if (!autoRetryStarted.compareAndSet(false, true)) {
            return;
        }
        execute(new Runnable() {
            @Override
            public void run() {
                Log.d("autoConnectBLE", "run");
                // The loop never exits: it checks every 5 seconds, and an interrupt is only
                // printed. A reconnect is posted only when a helper exists, its status text reads
                // "连接断开", a key is set and the adapter was last seen ON.
                while (true) {
                    if (bleHelper != null
                            && "连接断开".equals(bleHelper.status().getMsg())
                            && !TextUtils.isEmpty(authKey)
                            && device_ble_state == BluetoothAdapter.STATE_ON) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // bleHelper is read again when the post runs, so if a later
                                // setAuthKey has replaced the helper, the new one is the one that
                                // connects.
                                bleHelper.connect();
                                RoiBLEResult result1 = bleHelper.status();
                                bleStateChange(BleState.init,result1.getMsg());
                            }
                        });
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void bleStateChange(int state,String msg){

        // A non-null message overrides the state argument. Only the three exact texts change
        // ble_state, and any other text leaves it as it was. A null message stores the argument
        // directly.
        if(msg != null){
            if(msg.equals("连接断开")){
                ble_state = BleState.disconnect;
            }

            if(msg.equals("连接中")){
                ble_state = BleState.connecting;
            }

            if(msg.equals("已连接")){
                ble_state = BleState.connected;
            }
        }else {
            ble_state = state;
        }

        // Listeners get a fixed label for the stored state; init has no label and yields an empty
        // string. Example: bleStateChange(BleState.disconnect, null) stores 2 and sends (2,
        // "未连接"), while bleStateChange(BleState.init, "已连接") stores 4 and sends (4, "已连接").
        String msgg="";
        if(ble_state == BleState.deviceclose){
            msgg = "未开启";
        }else if(ble_state == BleState.connecting){
            msgg = "连接中";
        }else if(ble_state == BleState.connected){
            msgg = "已连接";
        }else if(ble_state == BleState.disconnect) {
            msgg = "未连接";
        }
        bleStateChangeCallBack(ble_state,msgg);
    }

    /**
     * Both callbacks run on the main thread. bleStateChange receives a BleState value with its
     * label, or an empty message for the replay made when the listener is added.
     */
    public interface RLBLESDKListener {

        void bleStateChange(int state, String message);

        void onCarStatusRecived(RoiCarStatus roiCarStatus);
    }

}
