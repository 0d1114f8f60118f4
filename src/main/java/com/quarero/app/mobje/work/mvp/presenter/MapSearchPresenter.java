/*
 * Drives the map search screen: each public request method shows the loading indicator (always for
 * map vehicles, optionally for the other two) and asks the model for vehicles, keyword matches or
 * nearby stations. It then passes the results or the server's error text back to the view. Every
 * request is bound to the view's lifecycle through RxLifecycleUtils. Each is handled by a
 * ResponseObserverHandleImpl built with the injected RxErrorHandler, which splits outcomes into
 * handleData and handleErrorMessage. onDestroy drops the injected error handler, AppManager and
 * Application, so requests should only start while the presenter is live.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVehicleRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapVehiclesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MapSearchPresenter extends BasePresenter<MapSearchContract.MapSearchModel, MapSearchContract.MapSearchView> {
    /**
     * Handed to each ResponseObserverHandleImpl created below, so it must be injected before any
     * request method runs; onDestroy sets it back to null.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public MapSearchPresenter(MapSearchContract.MapSearchModel model, MapSearchContract.MapSearchView rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then nulls the three injected fields; observers already
     * subscribed keep the error handler reference they were constructed with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 请求地图车辆列表
     */
    public void requestMapVehicles(double longitude, double latitude, int pageIndex, boolean stationExist, boolean shuntPile) {
        mRootView.showLoading();
        // The request constructor takes pageIndex first, then longitude and latitude, which
        // differs from this method's parameter order; swapping them would send the wrong
        // coordinates.
        MapVehicleRequest mapVehicleRequest = new MapVehicleRequest(pageIndex, longitude, latitude, stationExist, shuntPile);
        // Work is subscribed on the IO scheduler and observed on the Android main thread, and
        // bindToLifecycle ends the stream with the view so callbacks stop for a finished screen.
        mModel.searchVehicles(mapVehicleRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<MapVehiclesResponse>(errorHandler) {
                    @Override
                    protected void handleData(MapVehiclesResponse response) {
                        // Both branches hide the indicator, so the one shown at the start is
                        // closed on either a data or an error-message outcome.
                        mRootView.hideLoading();
                        IView view = mRootView;
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 通过关键字搜索车辆
     */
    public void searchCars(String keyWord, boolean showRefresh) {
        // showRefresh only decides whether the indicator is shown; hideLoading still runs on both
        // outcomes whether or not it was shown.
        if (showRefresh) {
            mRootView.showLoading();
        }
        mModel.searchCarsByKeyword(keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<SearchCarResponse>>(errorHandler) {
                    @Override
                    protected void handleData(List<SearchCarResponse> responseList) {
                        // Results are passed on unchanged, so ordering and empty lists are left to
                        // the view.
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showSearchResults(responseList);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        mRootView.hideLoading();
                        mRootView.showMessage(errorMessage.getErrmsg());
                    }
                });
    }

    public void onSearchInput(String keyWord) {
    }

    /**
     * 查询网点
     */
    public void searchStations(boolean showRefresh, String lonAndLat) {
        if (showRefresh) {
            mRootView.showLoading();
        }
        Map<String, String> queryMap = new HashMap<>(3);
        // The lonAndLat argument is sent under the stationName query key, and it is the only entry
        // in the map.
        queryMap.put("stationName", lonAndLat);
        // Threading here comes from RxUtil.ioToMainThread instead of explicit schedulers, followed
        // by the same lifecycle binding as the other requests.
        mModel.searchNearbyStations(queryMap)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<StationNearly>>(errorHandler) {
                    @Override
                    protected void handleData(List<StationNearly> searchResponseModels) {
                        // Both callbacks return early when mRootView is null, so neither the
                        // indicator nor the station list is touched without a view.
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showNearbyStations(searchResponseModels);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(errorMessage.getErrmsg());
                    }
                });
    }
}
