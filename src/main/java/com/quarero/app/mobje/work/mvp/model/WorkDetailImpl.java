/*
 * Maps each work-order detail call of WorkDetailContract.Model onto one WorkIpiService endpoint.
 * The calls cover order start, return, finish and distribute steps, the per-type order updates,
 * station and dealer searches, vehicle lookup and the Qloud credential fetch. Every method asks
 * the inherited repository manager for the WorkIpiService instance, wraps its argument when needed
 * and returns the service's Observable unchanged. Map arguments reach the service as they are,
 * while request objects first pass through RequestBodyFactory.create. No state is kept besides the
 * repository manager, and no method relies on another having run first.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.BaseRequestBody;
import com.quarero.app.mobje.work.mvp.model.entity.request.CommIdRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.DistributeWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.FinishWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.request.ReturnWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.SearchElectricRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderCheckingRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderCleanRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderFixRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderGasRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderMaintainRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderMoveCarRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderOtherRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.UpdateWorkOrderRescueRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.QloudCredentialResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class WorkDetailImpl extends BaseModel implements WorkDetailContract.Model {
    /**
     * The manager goes to BaseModel, and every method below reaches it through the inherited
     * mRepositoryManager field.
     */
    @Inject
    public WorkDetailImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The caller's string map goes straight to workOrderDetail, so its keys and values must
     * already match that endpoint; nothing is added or checked here, and an empty map is forwarded
     * unchanged.
     */
    @Override
    public Observable<BaseResponseModel<WorkOrderVo>> queryWorkOrderDetail(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).workOrderDetail(params);
    }

    /**
     * This shows the request-object pattern most methods here follow: RequestBodyFactory.create
     * wraps the argument before the service call. The Observable is returned without being
     * subscribed or scheduled, which is left to the caller.
     */
    @Override
    public Observable<BaseResponseModel<String>> startWorkOrder2(CommIdRequest commIdRequest) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).startWorkOrder(RequestBodyFactory.create(commIdRequest));
    }

    @Override
    public Observable<BaseResponseModel<String>> cancelWorkOrder2(CommIdRequest orderId) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).receiveWorkOrder(RequestBodyFactory.create(orderId));
    }

    @Override
    public Observable<BaseResponseModel<String>> returnWorkOrder2(ReturnWorkOrderRequest returnOrderRequest) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).returnWorkOrder(RequestBodyFactory.create(returnOrderRequest));
    }

    /**
     * Unlike the other body-based methods, this one builds its body from two loose values: a map
     * with the keys id and cancelReason is serialized to a JSON string. That string, not an
     * object, goes through RequestBodyFactory.create to cancelWorkOrder.
     */
    @Override
    public Observable<BaseResponseModel<String>> setWorkOrderStatus(long id, String reason) {
        // The map is sized for its two keys, and its Object values let the long id stay a JSON
        // number instead of becoming a string.
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("cancelReason", reason);
        // For id 42 and reason "no show", the JSON holds id as 42 and cancelReason as "no show";
        // the key order follows HashMap iteration and is not fixed.
        String jsonParams = GsonUtils.toJson(params);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).cancelWorkOrder(RequestBodyFactory.create(jsonParams));
    }

    @Override
    public Observable<BaseResponseModel<String>> finishWorkOrder2(FinishWorkOrderRequest finishWorkOrderRequest) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).finishWorkOrder(RequestBodyFactory.create(finishWorkOrderRequest));
    }

    /**
     * WorkListImpl.distributeWorkOrder3 wraps its request the same way and reaches the same
     * distributeWorkOrder endpoint.
     */
    @Override
    public Observable<BaseResponseModel<String>> distributeWorkOrder2(DistributeWorkOrderRequest body) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).distributeWorkOrder(RequestBodyFactory.create(body));

    }

    /**
     * The lookup is keyed by the id inside the CommIdRequest and yields a single VehicleVo in the
     * response model, not a list.
     */
    @Override
    public Observable<BaseResponseModel<VehicleVo>> queryVehicleInfo(CommIdRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getVehicleInfoByOrderId(RequestBodyFactory.create(request));
    }

    /**
     * The gas, wash and dealer searches share the query-map form and each yields a list.
     * searchElectricData instead sends a request body and gets back one StationElectricDataVo.
     */
    @Override
    public Observable<BaseResponseModel<List<StationGasVo>>> queryStationGasList(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchGasStationList(params);
    }

    @Override
    public Observable<BaseResponseModel<List<StationWashVo>>> queryStationWashList(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchWashStationList(params);
    }

    @Override
    public Observable<BaseResponseModel<List<DealerVo>>> queryDealerList(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchDealerList(params);
    }

    @Override
    public Observable<BaseResponseModel<StationElectricDataVo>> searchElectricData(SearchElectricRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchElectricStationList(RequestBodyFactory.create(request));
    }

    /**
     * Each updateWorkOrder*2 method and updateWorkOrderChecking pairs one request type with one
     * update endpoint, wraps it the same way and gets a string result.
     */
    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderGas2(UpdateWorkOrderGasRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderGas(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderClean2(UpdateWorkOrderCleanRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderClean(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderOther2(UpdateWorkOrderOtherRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderOther(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderMoveCar2(UpdateWorkOrderMoveCarRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderMoveCar(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderChecking(UpdateWorkOrderCheckingRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderRoute(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderMaintain2(UpdateWorkOrderMaintainRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderMaintain(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderRescue2(UpdateWorkOrderRescueRequest request) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderRescue(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderFix2(UpdateWorkOrderFixRequest commIdRequest) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).updateWorkOrderFix(RequestBodyFactory.create(commIdRequest));
    }

    /**
     * This call takes no input and adds no parameters; WorkSpareImpl.queryQloudCredential calls
     * the same service method with the same response type.
     */
    @Override
    public Observable<BaseResponseModel<QloudCredentialResponse>> queryQloudCredential() {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getQloudCredential();
    }

    @Override
    public Observable<BaseResponseModel<String>> updateWorkOrderRemark(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).queryChargeStatus(params);
    }

    /**
     * The BaseRequestBody is wrapped like the other request objects, and the result is one
     * StationElectricOperatorListDataVo rather than a bare list.
     */
    @Override
    public Observable<BaseResponseModel<StationElectricOperatorListDataVo>> queryElectricOperatorList(BaseRequestBody body) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).queryOperator(RequestBodyFactory.create(body));
    }
}
