/*
 * Shows the live state of one charging order and lets the user change its automatic settings or
 * stop it. The order id comes from the fragment arguments and is sent to the injected presenter,
 * first to load the charge, then with each switch or stop request. The presenter answers through
 * the view callbacks. showChargeDetail fills the labels and the switch icons and stores the
 * detail. The click handler reads that stored detail to check thresholds before sending changes.
 * showStatusCode updates a single switch after a change.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.di.component.DaggerChargingComponent;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDetailInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDeviceResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingInfoResponse;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleChargingActivity;
import com.quarero.app.mobje.work.mvp.ui.view.TextSeekBar;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class ChargingProcessingFragment extends BaseCommonFragment<ChargingPresenter> implements ChargingContract.View {

    /**
     * Most recent detail from showChargeDetail. It is null until that call and may hold an empty
     * value later. The click handlers skip their threshold checks when it is empty.
     */
    ChargingDetailInfoResponse.DataBean chargeDetail;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_has_power)
    TextView tvHasPower;
    @BindView(R2.id.tv_has_time)
    TextView tvHasTime;
    @BindView(R2.id.tv_has_cost)
    TextView tvHasCost;
    @BindView(R2.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R2.id.tv_electric_current)
    TextView tvElectricCurrent;
    @BindView(R2.id.tv_electric_power)
    TextView tvElectricPower;
    @BindView(R2.id.tv_mileage)
    TextView tvMileage;
    @BindView(R2.id.tv_stop_value)
    TextView tvStopValue;
    @BindView(R2.id.tsb_car_tsb_mileage)
    TextSeekBar tsbCarTsbMileage;
    @BindView(R2.id.cb_auto_online)
    ImageView cbAutoOnline;
    @BindView(R2.id.cb_auto_end)
    ImageView cbAutoEnd;
    @BindView(R2.id.rly_title)
    RelativeLayout rlRoot;

    /**
     * Read once in initView and cast to int for every presenter call.
     */
    long orderId; //订单ID

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection fills mPresenter. It must finish before initData, because initView calls the
        // presenter at once.
        DaggerChargingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_charging_ing_layout, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Bundle.getLong returns 0 when the key is absent, so a missing id becomes order 0.
        orderId = getArguments().getLong("INTENT_STR_ORDER_ID");
        // Starts loading the order as soon as the view is set up.
        mPresenter.queryChargeInfo((int)orderId);

        tsbCarTsbMileage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tsbCarTsbMileage.setProgress(i);
                // Mirrors the slider as a percent label; progress 45 shows "45%".
                tvMileage.setText(String.format(Locale.CHINA, "%d%%", i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R2.id.iv_left_icon, R2.id.btn_commit, R2.id.cb_auto_online, R2.id.cb_auto_end})
    public void onViewClicked(View view) {
        int vid = view.getId();
        // The annotation binds R2 ids, but the comparison uses the matching R ids, which the
        // binding class also uses.
        if (vid == R.id.iv_left_icon) {
            finishActivity();

        } else if (vid == R.id.cb_auto_online) {
            // Drops repeat taps in quick succession, so no duplicate requests are sent.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // With auto-stop on, the online level from the slider may not exceed the stop level.
            // For example, stop 80 with slider 85 is rejected and nothing is sent. With no detail
            // loaded, the request goes through unchecked.
            if (!ObjectUtils.isEmpty(chargeDetail)) {
                int stopChargeNum = chargeDetail.getStopChargeNum();
                if (1 == chargeDetail.getIsAutoStopCharge()) {
                    if (tsbCarTsbMileage.getProgress() > stopChargeNum) {
                        showMessage("设置失败,上线电量不能高于结束电量");
                        return;
                    }
                }
            }

            // Type 1 is the value showStatusCode treats as the auto-online switch. The slider
            // value is sent as the threshold.
            mPresenter.setAutomaticOnline2(1, (int) orderId, tsbCarTsbMileage.getProgress());

        } else if (vid == R.id.cb_auto_end) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Used when no detail has been loaded, so the request still carries a level.
            int stopChargeNum = 80;
            if (!ObjectUtils.isEmpty(chargeDetail)) {
                stopChargeNum = chargeDetail.getStopChargeNum();
                // This check runs only when auto-online is already on. It compares the slider
                // against the stored stop level.
                if (1 == chargeDetail.getIsAutoOnline()) {
                    if (tsbCarTsbMileage.getProgress() > stopChargeNum) {
                        showMessage("设置失败,上线电量不能高于结束电量");
                        return;
                    }
                }
            }

            // Type 2 falls into the auto-end branch of showStatusCode. The stop level is sent, not
            // the slider value.
            mPresenter.setAutomaticStopCharge2(2, (int) orderId, stopChargeNum);

        } else if (vid == R.id.btn_commit) {
            //停止充电
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Stopping needs confirmation, so the request is sent only from the dialog's confirm
            // button.
            final MaterialDialog dialog = new MaterialDialog(getActivity());
            dialog.setTitle("温馨提示");
            dialog.setContent("是否确认停止充电")
                    .setButtonTexts(new String[]{"取消", "确定"})
                    .show();

            // Listeners go by index and match the button texts: index 0 cancels, index 1 confirms.
            dialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> dismissDialog(dialog), () -> confirmStopCharge(dialog)});
        }
    }

    //取消弹窗
    private static void dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
    }

    //确认停止充电
    private void confirmStopCharge(MaterialDialog dialog) {
        // Dismisses first, so the dialog closes whatever the presenter does next.
        dialog.dismiss();
        mPresenter.stopCharging((int) orderId);
    }

    private void finishActivity() {
        // Reports RESULT_OK to the caller before closing the host activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages, including the threshold errors, go only to logMessage.
        logMessage(message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void completeSubmit() {
        // Reloads the detail through the host only when it is a VehicleChargingActivity. Any other
        // host gets no refresh.
        FragmentActivity activity = getActivity();
        if (activity instanceof VehicleChargingActivity) {
            ((VehicleChargingActivity) activity).showChargingDetailInfo();
        }
    }

    @Override
    public void showChargeDetail(ChargingDetailInfoResponse response) {
        // Stored even when empty, so later clicks see the empty value and skip their checks.
        chargeDetail = response.getData();
        if (ObjectUtils.isEmpty(chargeDetail)) {
            return;
        }

        //当前输出需量kwh
        tvValue.setText(chargeDetail.getCurrentPower());
        //当前充电量
        tvHasPower.setText(chargeDetail.getTotalPower());
        //充电时长
        tvHasTime.setText(DateUtil.formatDuration(TimeUnit.MINUTES.toMillis(chargeDetail.getChargingTime())));
        //产生费用
        tvHasCost.setText(chargeDetail.getTotalMoney());
        //上线电量
        tsbCarTsbMileage.setProgress(chargeDetail.getOnlineNum());
        // The label is set directly, because setProgress above only fires the listener when the
        // value changes.
        tvMileage.setText(String.format(Locale.CHINA, "%d%%", chargeDetail.getOnlineNum()));
        tvElectricPower.setText(chargeDetail.getChargingPw());
        // Puts the current stop level into the hint text, for example 80 shows 80%.
        tvStopValue.setText(String.format(Locale.CHINA, "启动“自动结束充电”按钮后将设置%d%%电量时，自动停止充电；", chargeDetail.getStopChargeNum()));

        // While auto-online is on, the slider is locked so the threshold cannot change under it.
        if (1 == chargeDetail.getIsAutoOnline()) {
            tsbCarTsbMileage.setEnabled(false);
            cbAutoOnline.setImageResource(R.mipmap.mobje_work_icon_btn_on);
        } else {
            tsbCarTsbMileage.setEnabled(true);
            cbAutoOnline.setImageResource(R.mipmap.mobje_work_icon_btn_off);
        }

        // The auto-end icon reflects only the server flag and does not touch the slider.
        if (1 == chargeDetail.getIsAutoStopCharge()) {
            cbAutoEnd.setImageResource(R.mipmap.mobje_work_icon_btn_on);
        } else {
            cbAutoEnd.setImageResource(R.mipmap.mobje_work_icon_btn_off);
        }
    }

    @Override
    public void showDevice(boolean isSuccess, ChargingDeviceResponse response) {

    }

    @Override
    public void showChargeInfo(ChargingInfoResponse response) {

    }

    @Override
    public void showStatusCode(int type, Integer status) {
        // Type 1 drives the auto-online switch and slider lock. Every other type updates the
        // auto-end icon. A status of 1 means on; any other value means off.
        if (type == 1) {
            if (1 == status) {
                tsbCarTsbMileage.setEnabled(false);
                cbAutoOnline.setImageResource(R.mipmap.mobje_work_icon_btn_on);
            } else {
                tsbCarTsbMileage.setEnabled(true);
                cbAutoOnline.setImageResource(R.mipmap.mobje_work_icon_btn_off);
            }
        } else {
            if (1 == status) {
                cbAutoEnd.setImageResource(R.mipmap.mobje_work_icon_btn_on);
            } else {
                cbAutoEnd.setImageResource(R.mipmap.mobje_work_icon_btn_off);
            }
        }
    }

}
