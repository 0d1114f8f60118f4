/*
 * Implements the order-creation model over WorkIpiService. createOrder submits a
 * CreateOrderRequest and gets back a String payload. queryEmployees sends an EmployeesRequest to
 * getEmpByWorkOrderTypes and receives a list of EmployeesResponse. queryOrderTypes and
 * queryOrderCategories each load a list of CreateOrderTypeItem.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.CreateOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.EmployeesRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.response.CreateOrderTypeItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.EmployeesResponse;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CreateOrderModelImpl extends BaseModel implements CreateOrderContract.CreateOrderModel {
    @Inject
    public CreateOrderModelImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<String>> createOrder(CreateOrderRequest orderRequest) {
        // The request object goes through RequestBodyFactory.create before it reaches
        // createWorkOrder.
        return mRepositoryManager.a(WorkIpiService.class).createWorkOrder(RequestBodyFactory.create(orderRequest));
    }

    @Override
    public Observable<BaseResponseModel<List<EmployeesResponse>>> queryEmployees(EmployeesRequest employeesRequest) {
        return mRepositoryManager.a(WorkIpiService.class).getEmpByWorkOrderTypes(RequestBodyFactory.create(employeesRequest));
    }

    /**
     * Neither list query takes parameters. queryOrderTypes calls getHelpOrderType and
     * queryOrderCategories calls getOtherOrderContentType, and both yield the same
     * CreateOrderTypeItem list type.
     */
    @Override
    public Observable<BaseResponseModel<List<CreateOrderTypeItem>>> queryOrderTypes() {
        return mRepositoryManager.a(WorkIpiService.class).getHelpOrderType();
    }

    @Override
    public Observable<BaseResponseModel<List<CreateOrderTypeItem>>> queryOrderCategories() {
        return mRepositoryManager.a(WorkIpiService.class).getOtherOrderContentType();
    }
}
