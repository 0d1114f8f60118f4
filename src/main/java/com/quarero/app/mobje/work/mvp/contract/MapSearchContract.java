/*
 * Narrower model and view pair for map search: search cars by keyword, find nearby stations from a
 * string map, or query vehicles from a MapVehicleRequest; only the car and station results have
 * view callbacks.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVehicleRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapVehiclesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MapSearchContract {

  interface MapSearchModel extends IModel {

    /**
     * Yields the same List<SearchCarResponse> shape as MapContract.searchCars.
     */
    Observable<BaseResponseModel<List<SearchCarResponse>>> searchCarsByKeyword(String keyword);

    Observable<BaseResponseModel<List<StationNearly>>> searchNearbyStations(
        Map<String, String> params);

    Observable<BaseResponseModel<MapVehiclesResponse>> searchVehicles(
        MapVehicleRequest request);
  }

  interface MapSearchView extends IView {

    void showSearchResults(List<SearchCarResponse> cars);

    void showNearbyStations(List<StationNearly> stations);
  }
}
