/*
 * Hosts the scanner as a fragment inside VehicleChargingActivity and lets the user either scan a
 * terminal code or type its number. The base CaptureFragment builds the view. ButterKnife binds
 * the annotated fields in onCreateView and releases them in onDestroyView. Clicks on the back
 * icon, the commit button and the input-type row all go through onViewClicked. A scanned result
 * and a typed number both go to the host's queryQrCode, with true as the second argument for scans
 * and false for typed input. If the host is any other activity, nothing is sent.
 */
package com.quarero.app.mobje.work.mvp.ui.zxing;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.king.zxing.CaptureFragment;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.FrontLightMode;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleChargingActivity;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

import timber.log.Timber;

/**
 * <pre>
 *     desc   : 二维码录入充电订单
 * </pre>
 */
public class ZXingCaptureFragment extends CaptureFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields below are only
     * usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.viewfinderView)
    ViewfinderView finderView;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.lly_input)
    LinearLayout llyInput;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private static final String scanLabel = "扫码";

    @Override
    public int getLayoutId() {
        return R.layout.mobje_work_zxing_capture_activity;
    }

    @Override
    public void initUI() {
        super.initUI();

        // Uses the same helper settings as ZXingCaptureActivity.
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .supportVerticalCode(false)
                .frontLightMode(FrontLightMode.AUTO)
                .tooDarkLux(45f)
                .brightEnoughLux(100f)
                .continuousScan(false)
                .supportLuminanceInvert(true);
    }

    @Override
    public boolean onResultCallback(String result) {
        Timber.d("扫码结果：%s", result);
        FragmentActivity activity = getActivity();
        if (activity instanceof VehicleChargingActivity) {
            ((VehicleChargingActivity) activity).queryQrCode(result, true);
        }

        // Unlike the activity, this does not call super and always returns true.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated by super before binding, because the bound views are looked
        // up inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The title and toolbar can only be touched after bind has filled these fields.
        tvTitle.setText("扫码充电");
        StatusBarUtils.setStatusBarForToolbar(getActivity(), toolbar, 0.2f);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The binding class attaches debouncing listeners for these three ids and forwards each click
     * here.
     */
    @OnClick({R.id.ivLeft, R.id.btn_commit, R.id.lly_input_type})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            getActivity().onBackPressed();
        } else if (id == R.id.btn_commit) {
            // The early return drops a tap that ClickUtils reports as too soon after the previous
            // one.
            if (ClickUtils.isFastClick()) return;
            // Trimming makes whitespace-only input count as empty, which shows the toast and stops
            // here.
            String inputString = etInput.getText().toString().trim();
            if (ObjectUtils.isEmpty(inputString)) {
                ToastUtils.a("请输入终端编号");
                return;
            }

            FragmentActivity activity = getActivity();
            if (activity instanceof VehicleChargingActivity) {
                ((VehicleChargingActivity) activity).queryQrCode(inputString, false);
            }
        } else if (id == R.id.lly_input_type) {
            if (ClickUtils.isFastClick()) return;
            toggleInputMode();
        }
    }

    /**
     * 改变输入模式
     */
    private void toggleInputMode() {
        // The label names the mode the user can switch to. If it reads scanLabel, the input form
        // is showing, so the finder is shown, the form is hidden and the label becomes the typing
        // prompt. The else branch does the reverse, so each tap flips between the two.
        if (ObjectUtils.equals(scanLabel, tvType.getText().toString())) {
            ivType.setImageResource(R.mipmap.mobje_work_icon_qr_input);
            tvType.setText("输入终端编号");
            finderView.setVisibility(View.VISIBLE);
            llyInput.setVisibility(View.GONE);
        } else {
            ivType.setImageResource(R.mipmap.mobje_work_icon_qr_input_code);
            tvType.setText("扫码");
            finderView.setVisibility(View.GONE);
            llyInput.setVisibility(View.VISIBLE);
        }
    }
}
