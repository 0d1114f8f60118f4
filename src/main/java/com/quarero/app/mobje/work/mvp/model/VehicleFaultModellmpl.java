/*
 * Reads and submits vehicle fault data: the faults recorded for a car, the catalogue of interior
 * check items, and a batch of faults reported against a source work order. The read calls return
 * typed lists. The commit call sends the order and plate as a parameter map, with the fault list
 * serialized as a JSON array in the body.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.VehicleFaultContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.FaultCommitRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.FaultRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultInsideItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultsResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class VehicleFaultModellmpl extends BaseModel implements VehicleFaultContract.VehicleFaultModel {
    @Inject
    public VehicleFaultModellmpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponseModel<List<FaultsResponse>>> queryFaults(String orderId, String carId, String carNo) {
        FaultRequest request = new FaultRequest();
        // carId is sent as carplate and carNo as type.
        request.setCarplate(carId);
        request.setType(carNo);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .queryVehicleFaultById(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<String>> commitFaults(String orderId, String carId, List<FaultCommitRequest> faultList) {
        // orderId travels as sourceOrderId and carId as carplate in the parameter map, while the
        // fault list goes in the body; an empty list still serializes, to the JSON array [].
        Map<String, String> m = new HashMap<>(1);
        m.put("sourceOrderId", orderId);
        m.put("carplate", carId);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .submitVehicleHitchDetail(m,
                        RequestBodyFactory.create(GsonUtils.toJson(faultList)));
    }

    @Override
    public Observable<BaseResponseModel<List<FaultInsideItem>>> queryFaultItems() {
        // Takes no parameters, and the whole interior item list comes back in one response.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).queryInteriorItemList();
    }
}
