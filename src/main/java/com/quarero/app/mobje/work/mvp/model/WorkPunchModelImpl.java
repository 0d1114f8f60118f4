/*
 * Handles the clock-in call: the one model method wraps a PunchRequest with
 * RequestBodyFactory.create and returns the Observable from the updateUserOnlineStaus endpoint.
 * The WorkIpiService instance comes from the repository manager that BaseModel holds.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.WorkPunchContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.PunchRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 打卡
 */
@ActivityScope
public class WorkPunchModelImpl extends BaseModel implements WorkPunchContract.WorkPunchModel {
    @Inject
    public WorkPunchModelImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Only wrapping happens here; the endpoint's reply arrives as a string inside the response
     * model, and subscribing is left to the caller.
     */
    @Override
    public Observable<BaseResponseModel<String>> punchClock(PunchRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateUserOnlineStaus(RequestBodyFactory.create(request));
    }
}
