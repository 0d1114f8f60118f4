/*
 * Supplies the home screen with three remote reads: a paged work-order list, the current user's
 * information and the station operator list. Each method only obtains WorkIpiService from the
 * repository manager and forwards its arguments, so the returned Observable is the service call's
 * own.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.HomeContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.BaseRequestBody;
import com.quarero.app.mobje.work.mvp.model.entity.request.LoginRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * 首页Model
 */
@ActivityScope
public class HomeModelImpl extends BaseModel implements HomeContract.HomeModel {
    @Inject
    public HomeModelImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<List<WorkOrderVo>>> queryWorkOrders(int page, int pageSize) {
        // page and pageSize go straight to getHomeWorkOrderList with no range check, and nothing
        // here fixes whether pages count from 0 or 1.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getHomeWorkOrderList(page, pageSize);
    }

    @Override
    public Observable<BaseResponseModel<User>> login(LoginRequest loginRequest) {
        // Although named login, this posts the LoginRequest to getUserInfo, the same endpoint that
        // UserModelImpl.loginWithVerifyCode uses.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getUserInfo(RequestBodyFactory.create(loginRequest));
    }

    @Override
    public Observable<BaseResponseModel<StationElectricOperatorListDataVo>> queryStationOperators(BaseRequestBody request) {
        // Any BaseRequestBody subtype is accepted and wrapped as-is, so the fields sent to
        // queryOperator are whatever the caller set.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .queryOperator(RequestBodyFactory.create(request));
    }
}
