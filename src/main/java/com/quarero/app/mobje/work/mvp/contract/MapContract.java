/*
 * Backs the map screen with one model and one view. The model loads search history, electronic
 * fences, dealers, gas, wash, electric and nearby stations, vehicles and work order details,
 * mostly keyed by string maps or request objects, each as an RxJava Observable of
 * BaseResponseModel. The view has a success method per result kind, most with an isFirstPage flag,
 * and separate error methods.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVehicleRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.SearchElectricRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapVehiclesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MapContract {

  interface MapModel extends IModel {

    Observable<BaseResponseModel<List<MapSearchHistoryResponse>>> querySearchHistory();

    Observable<BaseResponseModel<MapEFencesResponse>> queryElectronicFences();

    Observable<BaseResponseModel<List<DealerVo>>> queryDealers(Map<String, String> params);

    Observable<BaseResponseModel<List<StationGasVo>>> queryGasStations(
        Map<String, String> params);

    Observable<BaseResponseModel<List<StationWashVo>>> queryWashStations(
        Map<String, String> params);

    /**
     * Fetches one vehicle by its vin string, unlike queryVehicleList, which filters by a parameter
     * map and returns many.
     */
    Observable<BaseResponseModel<VehicleVo>> queryVehicleDetail(String vin);

    Observable<BaseResponseModel<List<SearchCarResponse>>> searchCars(String keyword);

    Observable<BaseResponseModel<List<VehicleVo>>> queryVehicleList(Map<String, String> params);

    /**
     * queryVehicles and queryVehiclesNearby both produce MapVehiclesResponse, one from a request
     * object, the other from explicit coordinates.
     */
    Observable<BaseResponseModel<MapVehiclesResponse>> queryVehicles(MapVehicleRequest request);

    Observable<BaseResponseModel<StationElectricDataVo>> searchElectricStations(
        SearchElectricRequest request);

    Observable<BaseResponseModel<List<StationNearly>>> queryNearbyStations(
        Map<String, String> params);

    Observable<BaseResponseModel<WorkOrderVo>> queryWorkOrderDetail(Map<String, String> params);

    /**
     * sw_lat and sw_lon pass as doubles and radius as an int, while lat and lon are strings, so
     * callers must format those two before calling.
     */
    Observable<BaseResponseModel<MapVehiclesResponse>> queryVehiclesNearby(double sw_lat,
        double sw_lon, int radius,
        String lat, String lon);
  }

  interface MapView extends IView {

    /**
     * Each error method takes a ModeErrorMessage, so a failed query, fence, history, search or
     * station load can be shown without being confused with the others.
     */
    void showQueryError(BaseResponseModel.ModeErrorMessage errorMessage);

    void showFenceError(BaseResponseModel.ModeErrorMessage errorMessage);

    /**
     * Takes Object, so the view must check the runtime type before using the data.
     */
    void showResult(Object data);

    void showHistoryError(
        BaseResponseModel.ModeErrorMessage errorMessage);

    void showSearchError(
        BaseResponseModel.ModeErrorMessage errorMessage);

    void showStationError(
        BaseResponseModel.ModeErrorMessage errorMessage);

    void showElectronicFences(MapEFencesResponse data);

    void showVehicleDetail(VehicleVo data);

    void showNearbyStations(List<StationNearly> list, boolean isFirstPage);

    void showSearchHistory(boolean isFirstPage, List<MapSearchHistoryResponse> data);

    void showVehicles(List<VehicleVo> data);

    void showElectricStations(StationElectricDataVo data, boolean isFirstPage);

    void showGasStations(List<StationGasVo> data, boolean isFirstPage);

    void showDealers(List<DealerVo> data, boolean isFirstPage);

    void showWashStations(List<StationWashVo> data, boolean isFirstPage);

    /**
     * Delivers stations and vehicles in one call, so both lists arrive together.
     */
    void showStationsAndVehicles(List<StationVo> stationList, List<VehicleVo> vehicleList);
  }

}
