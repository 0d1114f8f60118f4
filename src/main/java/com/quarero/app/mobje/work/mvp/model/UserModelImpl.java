/*
 * Implements the login, registration and user-profile contracts in one class, so a single type can
 * be injected wherever any of those three model interfaces is required. It covers password login,
 * code login, password change, avatar update and logout, each building its request and returning
 * the WorkIpiService Observable unchanged. Nothing is stored between calls.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.LoginRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.request.RestPwdRequest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonservice.work.bean.User;

@ActivityScope
public class UserModelImpl extends BaseModel implements UserContract.LoginModel, UserContract.RegisterModel, UserContract.UserModel {
    @Inject
    public UserModelImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<User>> login(LoginRequest loginRequest) {
        // Password login posts to usePasswordLogin, while loginWithVerifyCode below sends the same
        // LoginRequest type to getUserInfo.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).usePasswordLogin(RequestBodyFactory.create(loginRequest));
    }

    @Override
    public Observable<BaseResponseModel<User>> loginWithVerifyCode(LoginRequest loginRequest) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getUserInfo(RequestBodyFactory.create(loginRequest));
    }

    /**
     * Sends a password change to updatePassword, using the old phone and the original password.
     */
    @Override
    public Observable<BaseResponseModel<String>> changePassword(String oldNumber, String originalPwd, String newPwd, String confirmPwd) {
        // Unlike ForgetPasswordModelImpl.changePassword, no SMS code is set here; the original
        // password is sent in its place, and the new and confirm values pass through unchecked.
        RestPwdRequest request = new RestPwdRequest();
        request.setPhone(oldNumber);
        request.setOriginalpassword(originalPwd);
        request.setPassword(newPwd);
        request.setConfirmPassword(confirmPwd);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .updatePassword(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updatePassword2(String userPhone, String userUrl) {
        // Builds a JSON string with the keys phone and headerUrl and posts it to
        // changeHeaderPhoto, so this call updates the header image tied to that phone.
        Map<String, Object> m = new HashMap<>(2);
        m.put("phone", userPhone);
        m.put("headerUrl", userUrl);
        String p = GsonUtils.toJson(m);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .changeHeaderPhoto(RequestBodyFactory.create(p));
    }

    @Override
    public Observable<BaseResponseModel<String>> loginOut() {
        // Takes no arguments and sends no request body from this method.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).loginOut();
    }
}
