/*
 * Runs the login screen. login checks the phone number and password input, showing a dialog for
 * the first problem found, then sends a request carrying device details. On success it saves the
 * token and the user; on failure it shows either a dialog or a message, depending on the error
 * code. refreshUserInfo reloads the cached user through loginWithVerifyCode, and b() clears the
 * injected references.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.DialogShowUtil;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.LoginRequest;
import com.quarero.app.mobje.work.mvp.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

@ActivityScope
public class LoginPresenter extends BasePresenter<UserContract.LoginModel, UserContract.UserView> {

    @Inject
    RxErrorHandler errorHandler;//用于管理RxJava错误
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public LoginPresenter(UserContract.LoginModel model, UserContract.UserView view) {
        super(model, view);

    }

    /**
     * Runs on ON_CREATE and passes LoginActivity.class to appManager.a, so appManager must already
     * be injected by then.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        appManager.a(LoginActivity.class);
    }


    /**
     * The checks run in this order: empty username, username shorter than 11 characters, empty
     * password. The first one that fails shows a dialog and returns before any request is sent.
     * Only the length is checked, so "12345" fails the second check while any 11 characters pass.
     */
    public void login(String userName, String password) {

        if (TextUtils.isEmpty(userName)) {
            DialogShowUtil.showDialog(appManager.d(),
                    "提示", "请输入手机号", "知道了");

            return;
        } else if (userName.length() < 11) {
            DialogShowUtil.showDialog(appManager.d(),
                    "提示", "请输入正确的手机号", "知道了");

            return;
        } else if (TextUtils.isEmpty(password)) {
            DialogShowUtil.showDialog(appManager.d(),
                    "提示", "请输入密码", "知道了");

            return;
        }

        // If the DeviceUtils call throws, both ids keep their initial value and the login still
        // goes ahead.
        String deviceId = "";
        String phoneClientId = "";
        try {
            deviceId = DeviceUtils.a("MOBJE_DEVICE");
            phoneClientId = deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading indicator appears only after validation passes, so rejected input never
        // shows it.
        mRootView.showLoading();
        LoginRequest request = new LoginRequest();
        request.setUsername(userName);
        request.setPassword(password);
        // Every login also sends the fixed device type "mobile", the OS type "ANDROID", the
        // platform release string and the organization id "1".
        request.setDeviceType("mobile");
        request.setOsType("ANDROID");
        request.setOsVersion(Build.VERSION.RELEASE);
        request.setOrganizationId("1");

        request.setDeviceId(deviceId);
        request.setPhoneClientId(phoneClientId);
        mModel.login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<User>(errorHandler) {
                    @Override
                    protected void handleData(User user) {
                        // The token is saved only when ObjectUtils.a(token) is false. Any
                        // exception while saving it is logged and swallowed, so the user record is
                        // still stored afterwards.
                        mRootView.hideLoading();

                        try {
                            if (!ObjectUtils.a(user.getToken())) {
                                UserConfig.setAuthToken(application, user.getToken());
                            }
                        } catch (Exception e) {
                            Timber.d("用户信息token异常");
                            e.printStackTrace();
                        }

                        //保存用户信息
                        UserInfoManager.getInstance(application).setUser(user);

                        // A null UserInfo is passed, so the view gets the call as a signal only,
                        // with no data.
                        mRootView.showUserInfo((UserInfo) null);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        mRootView.hideLoading();

                        // The error code "promptMessage" gets a modal dialog with the server text;
                        // every other code goes to showMessage.
                        if ("promptMessage".equals(errorMessage.getErrcode())) {
                            DialogShowUtil.showDialog(appManager.d(),
                                    "提示", errorMessage.getErrmsg(), "知道了");
                        } else {
                            mRootView.showMessage(errorMessage.getErrmsg());
                        }

                    }
                });
    }

    /**
     * Works like HomePresenter.refreshUserInfo, but calls loginWithVerifyCode with only the id
     * set. handleErrorMessage is empty, so a failed refresh is not reported.
     */
    public void refreshUserInfo(){

        User currentUser = UserInfoManager.getInstance(application).getUser();
        if (ObjectUtils.a(currentUser))
            return;

        LoginRequest request = new LoginRequest();
        request.setId(currentUser.getUser().getId() + "");

        mModel.loginWithVerifyCode(request)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<User>(errorHandler) {
            @Override
            protected void handleData(User user) {
                if (!ObjectUtils.a(currentUser))
                    UserInfoManager.getInstance(application).setUser(user);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
            }
        });
    }

    /**
     * Calls super.b() first, then clears the three injected fields.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
