/*
 * Return-car confirmation dialog. The confirm button stays disabled through a 4-second countdown.
 * When pressed, it chooses a Bluetooth or network return. If Bluetooth is connected, it registers
 * a status listener with the RLBleSDK singleton, requests the car status and shows
 * RL_BlueBackCarTip. Either the status reply or that tip's 20-second timeout leads to
 * beginBackCar, which opens RL_ReturnTheCarTip with the status, or with null for the network path.
 * When that page reports a result, this dialog marks the control layout finished, closes and
 * forwards the result. The back button instead returns a result with checkCarSuccess false.
 */
package cn.brivotro.legworklibrary.module.returncar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.RL_SubApp;
import cn.brivotro.legworklibrary.base.BaseTip;
import cn.brivotro.legworklibrary.entity.RL_ResultEntity;
import cn.brivotro.legworklibrary.manager.RLBleSDK;
import cn.brivotro.legworklibrary.module.controlcar.RL_ControlCarLayout;
import cn.brivotro.legworklibrary.util.NoDoubleClickUtils;
import cn.brivotro.legworklibrary.util.RL_LogUtil;
import cn.brivotro.legworklibrary.view.RDCountDownTextView;

import com.alibaba.fastjson.JSON;
import com.velsabex.common.RoiCarStatus;

/**
 * 还车确认弹窗
 */

public class RL_ReturnCarSettingTip extends BaseTip implements View.OnClickListener {
    private Context context;
    private TextView back;
    private RDCountDownTextView confirm;
    /**
     * Passed unchanged to each RL_ReturnTheCarTip that is created.
     */
    private Boolean exceptionFinish;
    private String vin;
    /**
     * The current Bluetooth waiting dialog; replaced on each Bluetooth attempt.
     */
    private RL_BlueBackCarTip backcarTip;
    private RL_ControlCarLayout btnViewLayout;
    private String orderNumber;
    /**
     * At most one listener from this dialog is registered at a time. It is removed on status
     * arrival, on timeout or on close.
     */
    private RLBleSDK.RLBLESDKListener bleStatusListener;
    private RL_ReturnTheCarTip.ReturnOrFinishCallBack returnOrFinishCallBack;

    public RL_ReturnCarSettingTip(final Context context, boolean isExceptionFinish, String vin, String orderNumber, RL_ControlCarLayout btnView, RL_ReturnTheCarTip.ReturnOrFinishCallBack returnOrFinishCallBack) {
        super(context, R.layout.rl_activity_return_car_new_mojie, 158);
        this.returnOrFinishCallBack = returnOrFinishCallBack;
        this.btnViewLayout = btnView;
        this.context = context;
        this.vin = vin;
        this.orderNumber = orderNumber;
        this.exceptionFinish = isExceptionFinish;
        back = (TextView) dialog.findViewById(R.id.back);
        back.setOnClickListener(this);
        confirm = (RDCountDownTextView) dialog.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        // Counts down from 4 while the button is disabled. The label comes from the callbacks
        // below, for example " 3s ".
        confirm.beginCountDown(4);
        confirm.setEnabled(false);
        confirm.setEnabled(false);
        confirm.setBackgroundResource(R.drawable.rl_returncar_setting_ok_button_bg_disable);
        confirm.setTextColor(context.getResources().getColor(R.color.rl_orange_word));
        confirm.setOnCountDownEvent(new RDCountDownTextView.OnCountDownEvent() {
            @Override
            public String countDownFinished() {
                // The button becomes usable only when the countdown ends, and the returned string
                // becomes its label.
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.drawable.rl_returncar_setting_ok_button_bg);
                confirm.setTextColor(context.getResources().getColor(R.color.rl_white));
                return "确认还车";
            }

            @Override
            public String countDownChanging(long second) {
                return " " + second + "s ";
            }
        });
        RL_LogUtil.newInstance().setLog("还车确认弹窗:初始化,aid:" + RL_SubApp.getUserId() + "vin:" + vin, 32768);
    }


    private void confimBackCar() {
        // Repeated taps within the guard's interval only show a toast and start nothing.
        if (NoDoubleClickUtils.isFastClickForNext()) {
            RL_LogUtil.newInstance().setLog("连续点击确认还车return", 32768);
            Toast.makeText(context, "您的操作过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled while a return is in progress; beginBackCar enables it again.
        confirm.setEnabled(false);
        // Status 2 means disconnected: one reconnect is tried, then the status is read again. If
        // it has not reached 4 (connected) by then, the network path runs.
        if (RLBleSDK.shared().connectStatus() == 2) {
            //已断开，重连一次
            RLBleSDK.shared().connectBLE();
        }
        if (RLBleSDK.shared().connectStatus() == 4) {
            //蓝牙已经连接
            continueBlueBackCar();
        } else {
            //蓝牙未连接
            RL_LogUtil.newInstance().setLog("还车确认弹窗:蓝牙未链接 网络还车", 32768);
            beginBackCar(null);
        }
    }

    private void continueBlueBackCar() {
        RL_LogUtil.newInstance().setLog("还车确认弹窗:蓝牙已链接,下发蓝牙数据获取指令", 32768);
        // The listener is registered before the status request, so a reply that follows the
        // request straight away is caught.
        setBluetoothDataCallback();
        // isResult reports whether the status request was issued; if not, the network path runs at
        // once.
        if (RLBleSDK.shared().getCarStatus().isResult()) {
            // Closes any earlier waiting dialog, which cancels its timer, so a stale timeout
            // cannot start a second return.
            if (backcarTip != null) {
                backcarTip.tipClose();
            }
            backcarTip = new RL_BlueBackCarTip(context, "蓝牙还车中", true);
            backcarTip.tipShow();
            // Returns true for every key, so Back and all other keys are consumed and cannot
            // dismiss the waiting dialog.
            backcarTip.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    // 如果不需要继续传递按键事件，返回true
                    return true;
                }
            });
            backcarTip.setBluetoothGetDataFailed(new RL_BlueBackCarTip.BluetoothGetDataFailed() {
                @Override
                public void failed() {
                    RL_LogUtil.newInstance().setLog("20s,BluetoothGetDataFailed", 32768);
                    Toast.makeText(context, "蓝牙还车超时，网络还车", Toast.LENGTH_SHORT).show();
                    // Removes the listener before the fallback, so a late status reply cannot open
                    // a second check page.
                    RLBleSDK.shared().removeBleListener(bleStatusListener);
                    beginBackCar(null);
                }
            });
            RL_LogUtil.newInstance().setLog("还车确认弹窗:获取蓝牙数据指令成功等待回调数据", 32768);
        } else {
            RL_LogUtil.newInstance().setLog("还车确认弹窗:获取蓝牙数据指令失败 网络网点检查", 32768);
            beginBackCar(null);
        }

    }

    private void setBluetoothDataCallback() {
        RL_LogUtil.newInstance().setLog("还车确认弹窗:设置蓝牙还车数据回调", 32768);

        if (bleStatusListener != null) {
            RLBleSDK.shared().removeBleListener(bleStatusListener);
        }
        bleStatusListener = new RLBleSDK.RLBLESDKListener() {
            @Override
            public void onCarStatusRecived(RoiCarStatus carStatus) {
                RL_LogUtil.newInstance().setLog("还车确认弹窗:获取蓝牙还车数据RoiCarStatus:" + JSON.toJSONString(carStatus), 32768);
                // Closing the waiting dialog cancels its 20 s timer, so failed() will not also
                // fire. Removing the listener makes sure only the first status is handled.
                backcarTip.tipClose();
                RLBleSDK.shared().removeBleListener(bleStatusListener);
                //获取蓝牙车状态成功
                beginBackCar(carStatus);
                Log.d("getBluetoothData", "getBluetoothData");
            }

            @Override
            public void bleStateChange(int stateCode, String message) {


            }

        };
        RLBleSDK.shared().addBleListener(bleStatusListener);
    }

    @Override
    public void configDialog(Dialog dialog) {
    }

    @Override
    public void tipClose() {
        // Unregisters before closing, so no status reply reaches a dialog that is already closed.
        RLBleSDK.shared().removeBleListener(bleStatusListener);
        super.tipClose();
    }

    /**
     * A null carStatus means the network return; otherwise the Bluetooth status is handed to the
     * check page.
     */
    public void beginBackCar(RoiCarStatus carStatus) {
        RL_LogUtil.newInstance().setLog("还车确认弹窗:弹还车检查页", 32768);

        confirm.setEnabled(false);
        RL_ReturnTheCarTip returnTheCarTip = new RL_ReturnTheCarTip(context, exceptionFinish, vin, orderNumber, carStatus);
        returnTheCarTip.tipShow();
        returnTheCarTip.setReturnOrFinishCallBack(new RL_ReturnTheCarTip.ReturnOrFinishCallBack() {
            @Override
            public void finishResult(RL_ResultEntity resultEntity) {
                // Order: re-enable the button, mark the control layout finished, close this dialog
                // (which also removes the listener), then forward the same result to the caller.
                confirm.setEnabled(true);
                RL_LogUtil.newInstance().setLog("还车确认弹窗:还车检查页已经回调还车确认页,回调泰马开始resultEntity:" + JSON.toJSONString(resultEntity), 32768);
                if (btnViewLayout != null) {
                    btnViewLayout.finishedSuccess();
                }
                tipClose();
                if (returnOrFinishCallBack != null) {
                    returnOrFinishCallBack.finishResult(resultEntity);
                }
                RL_LogUtil.newInstance().setLog("还车确认弹窗:还车检查页已经回调还车确认页,回调泰马结束", 32768);
            }
        });
        // Re-enabled as soon as the check page is shown, not when it reports back.
        confirm.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v == confirm) {
            confimBackCar();
        } else if (v == back) {

            // A fast repeat tap on Back returns here, which also skips the sendLog call at the
            // end.
            if (NoDoubleClickUtils.isFastClickForNext()) {
                RL_LogUtil.newInstance().setLog("连续点击确认还车返回return", 32768);
                return;
            }
            RL_LogUtil.newInstance().setLog("还车确认弹窗:点击返回继续用车 回调控车页开始", 32768);
            RL_ResultEntity resultEntity = new RL_ResultEntity();
            resultEntity.setCheckCarSuccess(false);
            // Hands the result, with checkCarSuccess set to false, to the base class's
            // close-and-return path instead of forwarding it through returnOrFinishCallBack.
            tipCloseAndReturn(resultEntity);
            RL_LogUtil.newInstance().setLog("还车确认弹窗:点击返回继续用车 回调控车页结束,参数" + JSON.toJSONString(resultEntity), 32768);
        }
        // Runs after every confirm tap, including taps blocked by the fast-click guard, and after
        // every Back tap that passes the guard.
        RL_LogUtil.newInstance().sendLog();
    }
}
