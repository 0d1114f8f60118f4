package com.quarero.app.mobje.work.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.di.component.DaggerUserComponent;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.presenter.LoginPresenter;

import me.jessyan.armscomponent.commonsdk.core.RouterHub;
import me.jessyan.armscomponent.commonsdk.utils.Utils;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

/**
 * Login with phone and password; LoginPresenter checks the form, logs in and stores the user,
 * then this screen opens the main screen.
 */
@Route(path = "/work/LoginActivity")
public class LoginActivity extends BaseCommonActivity<LoginPresenter> implements UserContract.UserView {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLogin(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v ->
                mPresenter.login(etPhone.getText().toString().trim(), etPassword.getText().toString()));
        // The forgotten-password screen, registered under RouterHub's path, opens from here.
        findViewById(R.id.tv_forget_password).setOnClickListener(v ->
                Utils.navigate(this, RouterHub.WORK_FORGET_PASSWORD_ACTIVITY));
    }

    @Override
    public void showUserInfo(UserInfo data) {
        Utils.navigate(this, "/work/MainActivity");
        finish();
    }

    @Override
    public void showImage(ImageEntity data) {
    }

    @Override
    public void onRefreshComplete() {
    }
}
