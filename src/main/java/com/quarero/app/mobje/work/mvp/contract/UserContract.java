/*
 * Splits user operations across three model interfaces and one view. UserModel updates and changes
 * passwords, logs in with a verification code and logs out; LoginModel offers login and
 * verify-code login; RegisterModel adds nothing beyond IModel. The view shows an image, user info
 * and a refresh-finished signal.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.request.LoginRequest;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.armscomponent.commonservice.work.bean.UserInfo;

public interface UserContract {

  interface UserModel extends IModel {

    Observable<BaseResponseModel<String>> updatePassword2(String password, String mobile);

    Observable<BaseResponseModel<User>> loginWithVerifyCode(LoginRequest loginRequest);

    Observable<BaseResponseModel<String>> changePassword(String verifyCode, String password,
        String mobile, String code);

    Observable<BaseResponseModel<String>> loginOut();
  }

  interface LoginModel extends IModel {

    /**
     * Same signature as UserModel.loginWithVerifyCode, so one class implementing both interfaces
     * satisfies them with a single method.
     */
    Observable<BaseResponseModel<User>> loginWithVerifyCode(LoginRequest loginRequest);

    Observable<BaseResponseModel<User>> login(LoginRequest loginRequest);
  }

  /**
   * Empty, so code injected with this type can use only the IModel members.
   */
  interface RegisterModel extends IModel {

  }

  interface UserView extends IView {

    void showImage(ImageEntity data);

    void showUserInfo(UserInfo data);

    void onRefreshComplete();
  }
}
