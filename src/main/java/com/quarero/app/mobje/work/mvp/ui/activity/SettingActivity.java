/*
 * Settings screen with a back icon, a push-message switch drawn as an image whose on/off state is
 * kept in the view's tag, an entry that opens AboutActivity, and a logout action behind a
 * confirmation dialog. Dagger supplies the UserPresenter through setupActivityComponent, and
 * ButterKnife fills the @BindView fields and routes clicks on the back icon, the switch and the
 * logout text to onViewClicked. Confirming logout dismisses the dialog, shows loading and calls
 * mPresenter.loginOut. After a fixed two-second delay it opens LoginActivity and finishes this
 * screen.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.di.component.DaggerUserComponent;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonClickableItemView;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

public class SettingActivity extends BaseCommonActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.iv_push_message)
    ImageView cbPushMessage;
    @BindView(R2.id.civ_phone_item)
    CommonClickableItemView civClear;
    @BindView(R2.id.civ_change_pwd)
    CommonClickableItemView civHandBook;
    @BindView(R2.id.civ_authentication)
    CommonClickableItemView civAbout;


    /**
     * Created on the first logout request and reused for later ones.
     */
    private MaterialDialog loginDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The built component's injectSetting is what gives mPresenter its value, through
        // SettingActivity_MembersInjector.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectSetting(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_user_setting_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initUi has to run here, because it sets the switch tag that onViewClicked reads.
        initUi();
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        UserInfoManager.getInstance(this).getUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUi() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("设置");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // the tag holds the icon currently shown, i.e. the switch state
        cbPushMessage.setImageResource(R.mipmap.mobje_work_icon_btn_off);
        // The resource id is boxed into an Integer tag, and onViewClicked unboxes it and compares
        // it with the off id to decide which way to flip.
        cbPushMessage.setTag(R.mipmap.mobje_work_icon_btn_off);

        civHandBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
            }
        });
        civAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap is dropped, so only one AboutActivity is started.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ArmsUtils.startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });

    }

    @OnClick({R2.id.iv_left_icon, R2.id.iv_push_message, R2.id.tv_login_out})
    public void onViewClicked(View view) {
        // Each of the three ids listed in @OnClick has its own branch here.
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            finish();
        } else if (i == R.id.iv_push_message) {
            if (ClickUtils.isFastClick()) {
                return;
            }

            // With no tag the switch is left unchanged. Otherwise it flips: an off tag becomes the
            // on tag and on image, and any other tag value becomes off.
            if (cbPushMessage.getTag() != null) {
                if (((int) cbPushMessage.getTag()) == R.mipmap.mobje_work_icon_btn_off) {
                    cbPushMessage.setTag(R.mipmap.mobje_work_icon_btn_on);
                    cbPushMessage.setImageResource(R.mipmap.mobje_work_icon_btn_on);
                } else {
                    cbPushMessage.setTag(R.mipmap.mobje_work_icon_btn_off);
                    cbPushMessage.setImageResource(R.mipmap.mobje_work_icon_btn_off);
                }
            }

        } else if (i == R.id.tv_login_out) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            showLogoutDialog();
        }
    }


    private void showLogoutDialog() {
        // Lazy creation means repeated logout taps reuse one dialog instead of stacking new ones.
        if (loginDialog == null) {
            loginDialog = new MaterialDialog(this);
        }
        loginDialog.setTitle("温馨提示");
        loginDialog.setContent("确定退出登录吗？")
                .setButtonTexts(new String[]{"取消", "确定"})
                .show();
        // Listener order matches the button texts, so index 0 (cancel) only dismisses and index 1
        // (confirm) runs performLogout. They are set right after show() on the UI thread, before
        // any tap can be delivered.
        loginDialog.setOnButtonClickListeners(new OnBtnClickListener[]{() -> dismissLoginDialog(),
                () -> performLogout()});
    }

    private void dismissLoginDialog() {
        loginDialog.dismiss();
    }

    private void performLogout() {
        // The dialog is closed before the loading indicator appears.
        loginDialog.dismiss();
        showLoading();
        mPresenter.loginOut();

        // The 2000 ms wait is fixed and does not depend on when loginOut finishes. The Handler is
        // created on the calling UI thread, so run() executes there and may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingActivity.this.hideLoading();
                SettingActivity.this.showViewMessage("退出成功");
                ArmsUtils.startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                SettingActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    public void onRefreshComplete() {
        // Re-reads the stored user once the presenter reports that a refresh is complete.
        refreshUserInfo();
    }

    /**
     * These public wrappers let the presenter drive loading, messages, navigation and closing
     * through the base activity's methods.
     */
    public void showLoadingView() {
        showLoading();
    }

    public void hideLoadingView() {
        hideLoading();
    }

    public void showViewMessage(@NonNull String message) {
        showMessage(message);
    }

    public void startActivityFromPresenter(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showImage(ImageEntity imageEntity) {

    }


}
