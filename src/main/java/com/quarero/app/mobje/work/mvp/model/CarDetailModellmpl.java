/*
 * Implements the vehicle-detail model. loadVehicle looks a vehicle up by VIN through
 * WorkIpiService and returns the reply as an Observable of BaseResponseModel<VehicleVo>. It is
 * activity-scoped and gets its IRepositoryManager by constructor injection.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.CarDetailContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVinRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CarDetailModellmpl extends BaseModel implements CarDetailContract.CarDetailModel {
    @Inject
    public CarDetailModellmpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<VehicleVo>> loadVehicle(String vin) {
        // The VIN is placed in a MapVinRequest, and the result of RequestBodyFactory.create on
        // that request is what getVehicleInfoByVin receives. vin is set exactly as given, with no
        // check for null or empty.
        MapVinRequest mapVinRequest = new MapVinRequest();
        mapVinRequest.setVin(vin);
        return mRepositoryManager.a(WorkIpiService.class).getVehicleInfoByVin(RequestBodyFactory.create(mapVinRequest));
    }
}
