/*
 * Checks the phone, verification code and password input for the password-reset and phone-change
 * screens, then sends the requests through the model. Each action tests its inputs in a fixed
 * order and stops at the first failure with a message on the view, so only the first problem is
 * reported. Valid input shows loading, runs the model call, and on success shows a message
 * followed by onCodeSent or onResetSuccess. Server error messages hide loading and show errmsg.
 * changePhone also needs a stored user, read through the injected Application.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.utils.RegexUtil;
import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.ForgetPasswordModel, ForgetPasswordContract.ForgetPasswordView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;


    @Inject
    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordModel model, ForgetPasswordContract.ForgetPasswordView rootView) {
        super(model, rootView);
    }

    /**
     * Rejects an empty phone, then any length other than 11 characters. Only the length is tested,
     * so "12345678901" is sent while "1234567890" stops before any request.
     */
    public void sendVerifyCode(String phone) {
        if (ObjectUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            mRootView.showMessage("请检查您的手机号码格式");
            return;
        }
        mRootView.showLoading();
        mModel.sendVerifyCode(phone)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage("验证码发送成功");
                        // onCodeSent runs only on the handleData path, after the success message
                        // has been shown.
                        mRootView.onCodeSent();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });
    }

    /**
     * The checks run in this order: phone empty, phone length 11, code empty, password empty,
     * password equal to repeatPassword, then RegexUtil's password rule. The equality check comes
     * first, so a mismatch is reported even when both entries break the rule.
     */
    public void resetPassword(String phone, String otp, String password, String repeatPassword) {
        if (ObjectUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            mRootView.showMessage("请检查您的手机号码格式");
            return;
        }
        if (ObjectUtils.isEmpty(otp)) {
            mRootView.showMessage("请输入验证码");
            return;
        }
        if (ObjectUtils.isEmpty(password)) {
            mRootView.showMessage("请输入新密码");
            return;
        }
        if (!ObjectUtils.equals(password, repeatPassword)) {
            mRootView.showMessage("确认密码与新密码不一致！");
            return;
        }
        if (!RegexUtil.isValidPassword(password)) {
            mRootView.showMessage("密码必须是6-20位字母与数字组合");
            return;
        }
        mRootView.showLoading();
        // Both the password and its repeat are passed to the model's changePassword. The equality
        // check above guarantees they are identical by this point.
        mModel.changePassword(phone, otp, password, repeatPassword)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage("密码修改成功");
                        mRootView.onResetSuccess();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });
    }

    /**
     * 修改手机号码
     *
     * @param phone    新手机号码
     * @param otp      验证码
     * @param password 密码
     */
    public void changePhone(String phone, String otp, String password) {
        // Uses the same phone, code and password checks as resetPassword, but has no repeat field
        // and so no equality check.
        if (ObjectUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            mRootView.showMessage("请检查您的手机号码格式");
            return;
        }
        if (ObjectUtils.isEmpty(otp)) {
            mRootView.showMessage("请输入验证码");
            return;
        }
        if (ObjectUtils.isEmpty(password)) {
            mRootView.showMessage("请输入新密码");
            return;
        }
        if (!RegexUtil.isValidPassword(password)) {
            mRootView.showMessage("密码必须是6-20位字母与数字组合");
            return;
        }
        // A stored user is required because the request carries that user's id. When the stored
        // user is empty, the view is asked to prompt a new login and nothing is sent.
        UserInfoManager userInfoManager = UserInfoManager.getInstance(mApplication);
        User user = userInfoManager.getUser();
        if (ObjectUtils.isEmpty(user)) {
            mRootView.showMessage("用户信息异常，请重新登录");
            return;
        }
        mRootView.showLoading();
        // The phone change is sent through the model's resetPassword, carrying the id from
        // user.getUser(). Success reuses onResetSuccess after its own message.
        mModel.resetPassword(phone, otp, password, user.getUser().getId())
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage("修改手机号成功");
                        mRootView.onResetSuccess();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });
    }

    /**
     * Drops the injected references after the base teardown. changePhone reads mApplication, so it
     * must not run once this has happened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
