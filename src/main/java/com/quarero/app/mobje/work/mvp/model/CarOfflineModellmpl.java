/*
 * Implements the vehicle offline model as four pass-throughs. Each method hands its string map
 * unchanged to one WorkIpiService call, reached through mRepositoryManager.a, and returns that
 * Observable. queryNearbyStations goes to searchNearlyStationList, submitOffline to
 * setVehicleOnline, updateOfflineStatus to setVehicleOffline, and queryOfflineRecords to
 * getVehicleOfflineRecording. No keys are added, removed or checked here, so the caller's map must
 * already hold whatever the service expects.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.CarOfflineContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.response.OfflineRecording;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class CarOfflineModellmpl extends BaseModel implements CarOfflineContract.CarOfflineModel {
    @Inject
    public CarOfflineModellmpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<List<StationNearly>>> queryNearbyStations(Map<String, String> params) {
        return mRepositoryManager.a(WorkIpiService.class).searchNearlyStationList(params);
    }

    @Override
    public Observable<BaseResponseModel<String>> submitOffline(Map<String, String> params) {
        return mRepositoryManager.a(WorkIpiService.class).setVehicleOnline(params);
    }

    @Override
    public Observable<BaseResponseModel<String>> updateOfflineStatus(Map<String, String> params) {
        return mRepositoryManager.a(WorkIpiService.class).setVehicleOffline(params);
    }

    @Override
    public Observable<BaseResponseModel<List<OfflineRecording>>> queryOfflineRecords(Map<String, String> request) {
        return mRepositoryManager.a(WorkIpiService.class).getVehicleOfflineRecording(request);
    }
}
