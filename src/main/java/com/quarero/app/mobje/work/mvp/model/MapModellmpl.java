/*
 * Gathers the remote lookups the map screen needs: vehicles near a point or matching a filter, one
 * vehicle's details by VIN, plate searches, electronic fences, saved search history, work-order
 * details, and nearby electric, wash and gas stations and dealers. Each method is a one-step
 * pass-through that obtains WorkIpiService from the repository manager and returns its Observable.
 * Two input styles are mixed: some calls take a map of string parameters handed straight to the
 * service, while others build or receive a request object that RequestBodyFactory wraps as a body.
 * No state is held, so the calls may come in any order.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapSearchCarPlateRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVehicleRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVinRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.request.SearchElectricRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapVehiclesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MapModellmpl extends BaseModel implements MapContract.MapModel {
    @Inject
    public MapModellmpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<MapVehiclesResponse>> queryVehiclesNearby(double latitude, double longitude, int distance, String addressName, String country) {
        // The five arguments go to getMapCarslist separately and in this order; distance is an
        // int, so fractional radii cannot be passed, and nothing here states its unit.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getMapCarslist(latitude, longitude, distance, addressName, country);
    }

    @Override
    public Observable<BaseResponseModel<StationElectricDataVo>> searchElectricStations(SearchElectricRequest searchElectricRequest) {
        // The caller's SearchElectricRequest is wrapped unchanged; this method adds no fields of
        // its own.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class)
                .searchElectricStationList(RequestBodyFactory.create(searchElectricRequest));
    }

    @Override
    public Observable<BaseResponseModel<List<VehicleVo>>> queryVehicleList(Map<String, String> map) {
        // The map is passed through untouched, so its keys must already be the ones
        // getStationCardListByNo reads.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getStationCardListByNo(map);
    }

    @Override
    public Observable<BaseResponseModel<MapVehiclesResponse>> queryVehicles(MapVehicleRequest request) {
        // Same endpoint and request type as MapSearchModellmpl.searchVehicles, so both screens
        // share one vehicle query.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getMapVehiclesList(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<List<StationNearly>>> queryNearbyStations(Map<String, String> map) {
        // This method and the wash, gas and dealer queries below share one pattern: the caller's
        // parameter map goes unchanged to a separate search endpoint, and each result list is
        // typed to its own entity.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchStationList(map);
    }

    @Override
    public Observable<BaseResponseModel<List<StationWashVo>>> queryWashStations(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchWashStationList(map);
    }

    @Override
    public Observable<BaseResponseModel<List<StationGasVo>>> queryGasStations(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchGasStationList(map);
    }

    @Override
    public Observable<BaseResponseModel<List<DealerVo>>> queryDealers(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchDealerList(map);
    }

    @Override
    public Observable<BaseResponseModel<VehicleVo>> queryVehicleDetail(String vin) {
        // Only vin is filled, and it travels in the request body rather than as a URL parameter.
        MapVinRequest request = new MapVinRequest();
        request.setVin(vin);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getVehicleInfoByVin(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<MapEFencesResponse>> queryElectronicFences() {
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getMapEFences();
    }

    @Override
    public Observable<BaseResponseModel<List<MapSearchHistoryResponse>>> querySearchHistory() {
        // The MapVinRequest is sent with no field set, so the body holds only whatever defaults
        // that class gives its fields.
        MapVinRequest request = new MapVinRequest();
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).getSearchScreeningHistoryList(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<List<SearchCarResponse>>> searchCars(String carPlate) {
        MapSearchCarPlateRequest request = new MapSearchCarPlateRequest();
        // The plate text fills plateLicenseNo for searchByCarPlateLike;
        // MapSearchModellmpl.searchCarsByKeyword builds the same request.
        request.setPlateLicenseNo(carPlate);
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).searchByCarPlateLike(RequestBodyFactory.create(request));
    }

    @Override
    public Observable<BaseResponseModel<WorkOrderVo>> queryWorkOrderDetail(Map<String, String> map) {
        // The caller's map, carrying whatever keys identify the order, is forwarded unchanged to
        // workOrderDetail.
        return mRepositoryManager.obtainRetrofitService(WorkIpiService.class).workOrderDetail(map);
    }
}
