/*
 * Builds the network calls behind the phone-based password screens: sending an SMS code, setting a
 * new password with that code, and changing the bound phone number. Each method fills a request
 * object or a map, wraps it with RequestBodyFactory, and returns the Observable from the matching
 * WorkIpiService endpoint, leaving subscription and threading to the caller. The class keeps no
 * state beyond the repository manager handed up to BaseModel.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.request.RestPwdRequest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ForgetPasswordModelImpl extends BaseModel implements ForgetPasswordContract.ForgetPasswordModel {
    @Inject
    public ForgetPasswordModelImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<String>> sendVerifyCode(String phone) {
        // Only the phone field is set on this RestPwdRequest; every other field is left
        // unassigned.
        RestPwdRequest request = new RestPwdRequest();
        request.setPhone(phone);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .getPwdSendSms(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> changePassword(String phone, String code, String password, String confirmPassword) {
        // All four values go into one RestPwdRequest exactly as given; this method does not
        // compare password with confirmPassword, so that check rests with the caller or the
        // endpoint.
        RestPwdRequest request = new RestPwdRequest();
        request.setPhone(phone);
        request.setCode(code);
        request.setPassword(password);
        request.setConfirmPassword(confirmPassword);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .changPassword(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> resetPassword(String newNumber, String vCode, String oldNumber, int userId) {
        // A plain map replaces a request class here, so the JSON keys are exactly these strings:
        // userId is serialized as a number under id, newNumber under phone, oldNumber under
        // originalpassword and vCode under code.
        Map<String, Object> m = new HashMap<>(4);
        m.put("id", userId);
        m.put("phone", newNumber);
        m.put("originalpassword", oldNumber);
        m.put("code", vCode);
        // GsonUtils turns the map into a JSON string, and that string is posted to the changePhone
        // endpoint.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .changePhone(RequestBodyFactory.create(GsonUtils.toJson(m)));
    }
}
