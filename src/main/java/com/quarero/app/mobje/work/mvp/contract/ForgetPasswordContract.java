/*
 * Covers password recovery and change: the model sends a verification code to a phone, resets a
 * password using that code and an int type, or changes it given the old one, and the view is told
 * when a code was sent or a reset succeeded.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;

import io.reactivex.Observable;

public interface ForgetPasswordContract {

  interface ForgetPasswordModel extends IModel {

    Observable<BaseResponseModel<String>> sendVerifyCode(String phone);

    Observable<BaseResponseModel<String>> resetPassword(String password, String phone,
        String verifyCode,
        int type);

    Observable<BaseResponseModel<String>> changePassword(String oldPass, String newPassword,
        String phone,
        String verifyCode);
  }

  interface ForgetPasswordView extends IView {

    void onCodeSent();

    void onResetSuccess();
  }
}
