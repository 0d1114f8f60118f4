/*
 * Hosts the charging flow in a single container and switches it between a QR scan fragment, a
 * charging detail fragment and a charging-in-progress fragment. readIntentExtras takes the order
 * id, the mode flags, the vin and the plate from the launching intent, and initFragment then picks
 * the first fragment. In scan mode, a scanned code goes to the presenter through queryQrCode. The
 * answer returns in showDevice, which either replaces the scanner with a detail fragment carrying
 * the device or closes the screen. Each switch sets currentFragment, commits, and runs pending
 * transactions at once.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.di.component.DaggerChargingComponent;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDetailInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDeviceResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingInfoResponse;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingDetailFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingProcessingFragment;
import com.quarero.app.mobje.work.mvp.ui.zxing.ZXingCaptureFragment;

/**
 * 充电 主Activity
 */
public class VehicleChargingActivity extends BaseCommonActivity<ChargingPresenter> implements ChargingContract.View {
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    /**
     * These fields hold the intent's defaults when extras are missing: order id 0, both flags
     * false, and null vin and plate.
     */
    long orderId;
    boolean isDetail;
    boolean isCharging;
    String vin;
    String carPlate;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChargingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_order_charging_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        initFragment();
    }

    /**
     * Also fetches the fragment manager, so this must run before initFragment, which uses it.
     */
    private void readIntentExtras() {
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        orderId = intent.getLongExtra("INTENT_STR_ORDER_ID", 0L);
        isDetail = intent.getBooleanExtra("isDetail", false);
        isCharging = intent.getBooleanExtra("isCharging", false);
        vin = intent.getStringExtra("vin");
        carPlate = intent.getStringExtra("carPlate");
    }


    /**
     * Both flags true shows the processing fragment, and isDetail alone shows the detail info.
     * With isDetail false, the scanner is shown whatever isCharging holds.
     */
    private void initFragment() {
        if (isDetail) {
            if (isCharging) {
                showChargingProcessing();
            } else {
                showChargingDetailInfo();
            }
        } else {
            Bundle bundle = new Bundle();
            // The scanner receives only the order id. It is added rather than replaced, with its
            // simple class name as the tag.
            currentFragment = new ZXingCaptureFragment();
            bundle.putLong("INTENT_STR_ORDER_ID", orderId);
            currentFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
            transaction.commit();
            // Runs the add now instead of on a later loop, so the scanner exists before initData
            // returns.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Hands the scanned code and the isBleDevice flag to the presenter, whose reply arrives in
     * showDevice.
     */
    public void queryQrCode(String qrCode, boolean isBleDevice) {
        mPresenter.queryQrCodeInfo(qrCode, isBleDevice);
    }

    /**
     * Replaces the container with the detail fragment in non-detail mode, passing the vin, plate,
     * order id and the device under INTENT_STR_ORDER_VO. commitAllowingStateLoss does not throw if
     * the state has already been saved, but the change may then be lost on restore.
     */
    public void showChargingDetail(ChargingDeviceResponse chargingDevice) {
        Bundle bundle = new Bundle();
        currentFragment = new ChargingDetailFragment();
        bundle.putBoolean("isDetail", false);
        bundle.putString("vin", vin);
        bundle.putString("carPlate", carPlate);
        bundle.putLong("INTENT_STR_ORDER_ID", orderId);
        bundle.putSerializable("INTENT_STR_ORDER_VO", chargingDevice);
        currentFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Detail mode passes only the order id; the fragment gets no vin, plate or device.
     */
    public void showChargingDetailInfo() {
        Bundle bundle = new Bundle();
        currentFragment = new ChargingDetailFragment();
        bundle.putBoolean("isDetail", true);
        bundle.putLong("INTENT_STR_ORDER_ID", orderId);
        currentFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Passes only the order id to the processing fragment.
     */
    public void showChargingProcessing() {
        Bundle bundle = new Bundle();
        currentFragment = new ChargingProcessingFragment();
        bundle.putLong("INTENT_STR_ORDER_ID", orderId);
        currentFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, currentFragment, currentFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @OnClick({R2.id.iv_left_icon})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With more than one back stack entry, back pops one; for example, a count of 2 drops to
        // 1. A count of 1 or 0 finishes the activity. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (1 < getSupportFragmentManager().getBackStackEntryCount()) {
                getSupportFragmentManager().popBackStack();
                return true;
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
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
    public void showChargeInfo(ChargingInfoResponse chargingInfoResponse) {

    }

    @Override
    public void showDevice(boolean isDevice, ChargingDeviceResponse device) {
        // A found device moves the flow to its detail fragment; otherwise the screen closes.
        if (isDevice) {
            showChargingDetail(device);
        } else {
            finish();
        }
    }

    @Override
    public void showStatusCode(int statusCode, Integer resultCode) {
    }

    @Override
    public void showChargeDetail(ChargingDetailInfoResponse chargingDetailInfoResponse) {

    }

    @Override
    public void completeSubmit() {

    }
}
