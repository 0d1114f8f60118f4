/*
 * Shows a clock-in or clock-out screen whose title comes from the launching intent, with the
 * current time and the stored location address, and sends a punch request through the presenter
 * when the submit view is tapped. Time and address are written once in initViews and again in
 * every onResume. The address view opens MapPunchActivity. A submit must pass three checks in
 * order: the fast-click guard, a stored user, and a usable address text. Completion comes back
 * through onPunchComplete, which shows a toast and closes the screen.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.di.component.DaggerWorkPunchComponent;
import com.quarero.app.mobje.work.mvp.contract.WorkPunchContract;
import com.quarero.app.mobje.work.mvp.model.entity.request.PunchRequest;
import com.quarero.app.mobje.work.mvp.presenter.WorkPunchPresenter;
import com.quarero.app.mobje.work.mvp.ui.view.MarqueTextView;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * 打卡
 */
public class WorkPunchActivity extends BaseCommonActivity<WorkPunchPresenter> implements WorkPunchContract.WorkPunchView {
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.tv_current_time)
    TextView tvCurrentTime;
    /**
     * Its text is read back at submit time as the clock point, so whatever this view shows is what
     * gets sent.
     */
    @BindView(R2.id.tv_current_address)
    MarqueTextView tvCurrentAddress;
    @BindView(R2.id.tv_submit_punch)
    TextView tvSubmitPunch;

    /**
     * Compared with the shown title to pick the punch status; the title must match this text
     * exactly to count as clock-in.
     */
    private final String clockInTitle = "上班打卡";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWorkPunchComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectWorkPunch(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_work_punch; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvCurrentTime.setText(TimeUtils.b());
        String currentAddress = UserConfig.getLocationAddressCode(this);
        // When ObjectUtils.a holds for the stored address, the view keeps its previous text.
        if (!ObjectUtils.a(currentAddress)) {
            tvCurrentAddress.setText(currentAddress);
        }
    }

    private void initViews() {
        // The extra named data becomes the title and later decides the status; if it is absent the
        // title is empty and a submit is sent as clock-out.
        String title = getIntent().getStringExtra("data");
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText(title);
        // Resource id 0 removes any background the layout gave the title.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvCurrentTime.setText(TimeUtils.b());
        String currentAddress = UserConfig.getLocationAddressCode(this);
        if (!ObjectUtils.a(currentAddress)) {
            tvCurrentAddress.setText(currentAddress);
        }
    }

    @OnClick({R2.id.iv_left_icon, R2.id.tv_current_address, R2.id.tv_submit_punch})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            this.finish();
        } else if (i == R.id.tv_current_address) {
            // When ClickUtils.isFastClick reports a fast click the tap is dropped, so repeated
            // taps open only one map screen.
            if (ClickUtils.isFastClick()) {
                return;
            }
            startActivity(new Intent(this, MapPunchActivity.class));
        } else if (i == R.id.tv_submit_punch) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The employee id comes from this user, so without one the login-expired dialog is
            // shown and no request is built.
            User user = UserInfoManager.getInstance(this).getUser();
            if (ObjectUtils.a(user)) {
                showLoginExpiredDialog();
                return;
            }
            // The address is taken from the view, not from UserConfig, and is refused with a toast
            // when either ObjectUtils.a test holds; the second test involves the string resource
            // public_tima_unknown_center_short2.
            String address = tvCurrentAddress.getText().toString();
            if (ObjectUtils.a(address) || ObjectUtils.a(address,
                    getString(R.string.public_tima_unknown_center_short2))) {
                showMessage("未获取到当前位置");
                return;
            }
            PunchRequest request = new PunchRequest();
            // With the title 上班打卡 the request carries status 1; any other title, including an
            // empty one, carries 0.
            if (clockInTitle.equals(tvTitle.getText().toString())) {
                request.setStatus("1");
            } else {
                request.setStatus("0");//下班打卡
            }
            request.setEmpId(user.getUser().getId());
            request.setClockPoint(address);
            mPresenter.submitPunch(request);
        }
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        this.hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        this.showToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.a(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void onPunchComplete() {
        showMessage("打卡成功");
        killMyself();
    }
}
