package com.quarero.app.mobje.work.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.utils.Utils;

/**
 * Base of the app's activities: one lazily built loading dialog per screen and a toast, as
 * BaseCommonFragment does for fragments.
 */
public abstract class BaseCommonActivity<P extends IPresenter> extends BaseActivity<P> {

    protected LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        prepareInit();
        super.onCreate(savedInstanceState);
    }

    /** Runs before the component, the layout and initData are set up. */
    public void prepareInit() {
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.layout.public_dialog_loading);
        }
        if (!isFinishing()) {
            loadingDialog.showWithTimeout(false);
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.a(message);
    }

    /** The views' loading and message callbacks, unless a screen shows them its own way. */
    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /** Tells the user to log in again and opens the login screen. */
    public void showLoginExpiredDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setContent("登录已过期，请重新登录").setButtonTexts("确定");
        dialog.setOnButtonClickListeners(() -> {
            dialog.dismiss();
            Utils.navigate(this, "/work/LoginActivity");
            finish();
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
