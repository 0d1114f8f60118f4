/*
 * Backs WorkListContract.Model with three work-order list queries and a distribute call, each
 * forwarded to one WorkIpiService endpoint through the repository manager inherited from
 * BaseModel. The list methods pass their parameter maps straight to the service, while the
 * distribute call wraps its request object with RequestBodyFactory.create. Every method returns
 * the service's Observable without subscribing to it.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.WorkListContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.DistributeWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class WorkListImpl extends BaseModel implements WorkListContract.Model {
    @Inject
    public WorkListImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<List<WorkOrderVo>>> queryWorkOrderList(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).workOrderList(params);
    }

    @Override
    public Observable<BaseResponseModel<List<WorkOrderVo>>> queryMyWorkOrderList(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getTodoWorkOrderList(params);
    }

    /**
     * Unlike the other two list queries, this one takes an Object-valued map and sends it to
     * getVehicleHistoryWorkOrderList, passing non-string values on as they are.
     */
    @Override
    public Observable<BaseResponseModel<List<WorkOrderVo>>> searchWorkOrderList(Map<String, Object> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getVehicleHistoryWorkOrderList(params);
    }

    /**
     * This call uses the same endpoint and the same wrapping as
     * WorkDetailImpl.distributeWorkOrder2, so both screens send the distribute request
     * identically.
     */
    @Override
    public Observable<BaseResponseModel<String>> distributeWorkOrder3(DistributeWorkOrderRequest body) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).distributeWorkOrder(RequestBodyFactory.create(body));
    }
}
