/*
 * Backs the map search page with three lookups: vehicles by filter, cars by a plate keyword, and
 * stations near a position. The first two use the same endpoints and request shapes as
 * MapModellmpl, while the station search goes to queryStations rather than the searchStationList
 * that MapModellmpl calls. No state is kept between calls.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapSearchCarPlateRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVehicleRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapVehiclesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MapSearchModellmpl extends BaseModel implements MapSearchContract.MapSearchModel {
    @Inject
    public MapSearchModellmpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<MapVehiclesResponse>> searchVehicles(MapVehicleRequest request) {
        // The caller's MapVehicleRequest is wrapped as-is and posted to getMapVehiclesList.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getMapVehiclesList(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<List<SearchCarResponse>>> searchCarsByKeyword(String keywords) {
        MapSearchCarPlateRequest request = new MapSearchCarPlateRequest();
        // The keyword is sent as the plate field with nothing else set, so only plate text reaches
        // searchByCarPlateLike.
        request.setPlateLicenseNo(keywords);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchByCarPlateLike(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<List<StationNearly>>> searchNearbyStations(Map<String, String> map) {
        // Map keys go straight to queryStations and must match what that endpoint reads.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).queryStations(map);
    }
}
