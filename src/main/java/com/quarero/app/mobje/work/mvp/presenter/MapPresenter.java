/*
 * Drives the map screen: each fetch or open method builds query parameters and calls one MapModel
 * request. The request runs on the IO scheduler or through RxUtil.ioToMainThread and is bound to
 * the view's lifecycle. The result or server error then goes back to a MapView callback. Seven
 * methods take an isTimedRefresh flag that decides whether the loading indicator is shown, and
 * most of them also hand the flag to the view. Vehicle queries turn a radius in metres into
 * kilometres through toKilometers before sending it. openWorkOrderDetail follows a work-order
 * lookup with a check against the current user before it opens the detail screen, and the injected
 * fields are set after construction and cleared in onDestroy.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.MapVehicleRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.SearchElectricRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapEFencesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapSearchHistoryResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.MapVehiclesResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderIsHandlingDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Activity-scoped through Dagger. Model and view come in through the constructor and are stored by
 * BasePresenter as mModel and mRootView, which every method below uses; the three fields are set
 * after construction by MapPresenter_MembersInjector.
 */
@ActivityScope
public class MapPresenter extends BasePresenter<MapContract.MapModel, MapContract.MapView> {

    /**
     * Handed to every ResponseObserverHandleImpl created below.
     */
    @Inject
    RxErrorHandler exceptionHandler;
    /**
     * Used only in openWorkOrderDetail, through d(), to look up the user and to start the detail
     * activity.
     */
    @Inject
    AppManager     appManager;
    /**
     * Supplies the string resource for the work-order ownership notice.
     */
    @Inject
    Application    application;

    @Inject
    public MapPresenter(MapContract.MapModel model, MapContract.MapView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the field-injected references after the base teardown; nothing re-injects them, so
        // they stay null from here on.
        this.exceptionHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 获取范围内的车辆
     */
    public void fetchVehicles(MapVehicleRequest vehicleRequest) {
        // Unlike fetchVehiclesInArea, the loader is always shown here and the view is not
        // null-checked first.
        mRootView.showLoading();
        // The radius is overwritten in place with kilometres, so after this call the caller's
        // request holds 1.5 where it held 1500.
        vehicleRequest.setRadius(toKilometers(vehicleRequest.getRadius()));
        // The request runs on the IO scheduler and callbacks run on the main thread, where the
        // view can be touched; the subscription is tied to the view's lifecycle.
        mModel.queryVehicles(vehicleRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<MapVehiclesResponse>(exceptionHandler) {

                    @Override
                    protected void handleData(MapVehiclesResponse dataList) {
                        mRootView.hideLoading();
                        if (mRootView != null && dataList != null) {
                            // A null body draws nothing; locations and vehicles reach the view
                            // together in one call.
                            mRootView.showStationsAndVehicles(dataList.getLocationMDTO(), dataList.getVehicleMDTO());
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        mRootView.hideLoading();
                        mRootView.showMessage(error.getErrmsg());
                    }
                });
    }

    /**
     * 根据屏幕可视范围获取车辆
     */
    public void fetchVehiclesInArea(boolean isTimedRefresh, double latitudeFrom, double longitudeFrom, double radius, boolean isRepair, boolean loadable) {
        // Only a timed refresh shows the loader, and the hideLoading calls below test the same
        // flag, so the show and hide calls stay paired.
        if (null != mRootView && isTimedRefresh) {
            mRootView.showLoading();
        }
        double tempRadius = toKilometers(radius);
        // A fresh request is built from the converted radius and the two filter flags, so no
        // caller-owned object is changed here.
        MapVehicleRequest vehicleRequest = new MapVehicleRequest(tempRadius, latitudeFrom, longitudeFrom, isRepair, loadable);
        mModel.queryVehicles(vehicleRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<MapVehiclesResponse>(exceptionHandler) {

                    @Override
                    protected void handleData(MapVehiclesResponse responseData) {
                        // When the view is gone or the body is null, the callback ends before
                        // anything else runs.
                        if (null == mRootView || null == responseData) {
                            return;
                        }
                        if (isTimedRefresh) {
                            mRootView.hideLoading();
                        }
                        mRootView.showStationsAndVehicles(responseData.getLocationMDTO(), responseData.getVehicleMDTO());
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null == mRootView) {
                            return;
                        }
                        if (isTimedRefresh) {
                            mRootView.hideLoading();
                        }
                        mRootView.showMessage(error.getErrmsg());
                    }
                });
    }

    // 米转换为公里，不足1000米时按位数拼接小数
    private double toKilometers(double meters) {
        // At 1000 and above it divides plainly: 2500 gives 2.5.
        if (meters >= 1000) {
            return meters / 1000;
        } else if (meters >= 100) {
            return Double.parseDouble("0." + (int) meters);
        } else if (meters >= 10) {
            return Double.parseDouble("0.0" + (int) meters);
        } else {
            return Double.parseDouble("0.00" + (int) meters);
        }
    }

    /**
     * 获取车辆详情信息
     */
    public void fetchVehicleDetail(String vehicleId) {
        mRootView.showLoading();
        mModel.queryVehicleDetail(vehicleId)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<VehicleVo>(exceptionHandler) {

                    @Override
                    protected void handleData(final VehicleVo vehicle) {
                        // The loader is hidden and the VehicleVo shown only while the view still
                        // exists.
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showVehicleDetail(vehicle);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        mRootView.hideLoading();
                        mRootView.showMessage(error.getErrmsg());
                    }
                });
    }

    /**
     * 加载电子围栏
     */
    public void fetchElectronicFences() {
        mRootView.showLoading();
        // No parameters are sent, and the whole MapEFencesResponse is passed to the view
        // unchanged.
        mModel.queryElectronicFences()
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<MapEFencesResponse>(exceptionHandler) {

                    @Override
                    protected void handleData(MapEFencesResponse mapEFencesResponse) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showElectronicFences(mapEFencesResponse);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        mRootView.hideLoading();
                        mRootView.showMessage(error.getErrmsg());
                    }
                });
    }

    /**
     * 根据车牌号查找车辆
     */
    public void fetchVehiclesByNo(String carOrDriver) {
        mRootView.showLoading();
        // The search text goes out under the single key "no", whatever the caller typed.
        Map<String, String> params = new HashMap<>(1);
        params.put("no", carOrDriver);
        mModel.queryVehicleList(params)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<VehicleVo>>(exceptionHandler) {

                    @Override
                    protected void handleData(List<VehicleVo> vehicles) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            // The list is handed to the view without filtering or sorting.
                            mRootView.showVehicles(vehicles);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        mRootView.hideLoading();
                        mRootView.showMessage(error.getErrmsg());
                    }
                });
    }

    /*******************************************************
     * 车辆搜索时历史记录加载
     ******************************************************/
    public void fetchSearchHistory(final boolean isTimedRefresh) {
        // The loader is shown only for a timed refresh, but both callbacks below hide it on every
        // reply.
        if (isTimedRefresh) {
            mRootView.showLoading();
        }
        mModel.querySearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<MapSearchHistoryResponse>>(exceptionHandler) {

                    @Override
                    protected void handleData(List<MapSearchHistoryResponse> mapSearchHistoryResponses) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showSearchHistory(isTimedRefresh, mapSearchHistoryResponses);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showMessage(error.getErrmsg());
                            // After the error text, the view still gets showSearchHistory with a
                            // null list, so it handles failure through the same callback as
                            // success.
                            mRootView.showSearchHistory(isTimedRefresh, null);
                        }
                    }
                });
    }

    /*******************************************************
     * 加油站查询
     ******************************************************/
    public void fetchGasStations(final boolean isTimedRefresh, String stationName, StationGasVo.Brand brand, LatLng lngLat, Double distance) {
        if (null != mRootView && isTimedRefresh) {
            mRootView.showLoading();
        }
        // Each filter is added only when set, so an empty map asks for stations with no filter.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(stationName)) {
            params.put("stationName", stationName);
        }
        // The ALL brand means no brand filter, so the key is left out.
        if (StationGasVo.Brand.ALL != brand) {
            params.put("brand", brand.getValue());
        }
        // Distance, longitude and latitude are sent all together or not at all. They need a
        // position and a positive distance: 2.0 with a position adds all three keys, while 0.0
        // adds none.
        if (null != lngLat && 0 < distance) {
            params.put("distance", String.valueOf(distance));
            params.put("longitude", String.valueOf(lngLat.longitude));
            params.put("latitude", String.valueOf(lngLat.latitude));
        }
        mModel.queryGasStations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<StationGasVo>>(exceptionHandler) {

                    @Override
                    protected void handleData(List<StationGasVo> stationGasVos) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            mRootView.showGasStations(stationGasVos, isTimedRefresh);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            // Gas-station errors go to showQueryError with the whole error object
                            // instead of showMessage.
                            mRootView.showQueryError(error);
                        }
                    }
                });
    }

    /*******************************************************
     * 洗车站查询
     ******************************************************/
    public void fetchCarWashes(final boolean isTimedRefresh, String stationName) {
        if (mRootView != null && isTimedRefresh) {
            mRootView.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(stationName)) {
            // For this endpoint the name is sent under the key carWashName.
            params.put("carWashName", stationName);
        }
        mModel.queryWashStations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<StationWashVo>>(exceptionHandler) {

                    @Override
                    protected void handleData(List<StationWashVo> stationWashVos) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            mRootView.showWashStations(stationWashVos, isTimedRefresh);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            // Car-wash errors use showSearchError, a different callback from the
                            // gas and dealer searches.
                            mRootView.showSearchError(error);
                        }
                    }
                });
    }

    /*******************************************************
     * 经销商查询
     ******************************************************/
    public void fetchDealers(final boolean isTimedRefresh, String dealerName) {
        if (mRootView != null && isTimedRefresh) {
            mRootView.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dealerName)) {
            params.put("dealerName", dealerName);
        }
        mModel.queryDealers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<DealerVo>>(exceptionHandler) {

                    @Override
                    protected void handleData(List<DealerVo> responseData) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            mRootView.showDealers(responseData, isTimedRefresh);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            // Dealer errors share showStationError with the electric and nearby
                            // station searches.
                            mRootView.showStationError(error);
                        }
                    }
                });
    }

    /*******************************************************
     * 电站查询
     ******************************************************/
    public void fetchElectricStations(final boolean isTimedRefresh, String areaCode, String address, String equipmentType, String isUse, StationElectricOperatorVo location, int scope, String sortType, String stationBase, double stationLat, double stationLng, double userLat, double userLng) {
        if (null != mRootView && isTimedRefresh) {
            mRootView.showLoading();
        }
        // The optional text filters are copied only when non-empty, so unset fields keep whatever
        // SearchElectricRequest starts with.
        SearchElectricRequest params = new SearchElectricRequest();
        if (!TextUtils.isEmpty(areaCode)) {
            params.areaCode = areaCode;
        }
        if (!TextUtils.isEmpty(address)) {
            params.address = address;
        }
        if (!TextUtils.isEmpty(equipmentType)) {
            params.equipmentType = equipmentType;
        }
        if (!TextUtils.isEmpty(isUse)) {
            params.isUse = isUse;
        }
        // The operator filter is skipped when no operator is chosen or when the chosen one carries
        // the ALL type.
        if (null != location && location.operator != StationElectricVo.OperatorId.ALL.getType()) {
            params.operator = location.operator;
        }
        // scope and the four coordinates are always sent as given, zero included.
        params.scope = scope;
        if (!TextUtils.isEmpty(sortType)) {
            // sortType and stationBase must be numeric text: "2" becomes 2, while other text makes
            // Integer.valueOf throw NumberFormatException before any request is made.
            params.sortType = Integer.valueOf(sortType);
        }
        if (!TextUtils.isEmpty(stationBase)) {
            params.stationBase = Integer.valueOf(stationBase);
        }
        params.stationLat = stationLat;
        params.stationLng = stationLng;
        params.userLat = userLat;
        params.userLng = userLng;
        mModel.searchElectricStations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<StationElectricDataVo>(exceptionHandler) {

                    @Override
                    protected void handleData(StationElectricDataVo stationElectricDataVo) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            // The whole StationElectricDataVo goes to the view along with the
                            // refresh flag.
                            mRootView.showElectricStations(stationElectricDataVo, isTimedRefresh);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null != mRootView) {
                            if (isTimedRefresh) {
                                mRootView.hideLoading();
                            }
                            mRootView.showStationError(error);
                        }
                    }
                });
    }

    /*******************************************************
     * 附近加油站查询
     ******************************************************/
    public void fetchNearbyStations(final boolean isTimedRefresh, String stationName) {
        if (mRootView != null && isTimedRefresh) {
            mRootView.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(stationName)) {
            // The name key matches the gas-station search.
            params.put("stationName", stationName);
        }
        mModel.queryNearbyStations(params)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<StationNearly>>(exceptionHandler) {

                    @Override
                    protected void handleData(List<StationNearly> nearlies) {
                        if (null == mRootView) {
                            return;
                        }
                        if (isTimedRefresh) {
                            mRootView.hideLoading();
                        }
                        mRootView.showNearbyStations(nearlies, isTimedRefresh);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null == mRootView) {
                            return;
                        }
                        if (isTimedRefresh) {
                            mRootView.hideLoading();
                        }
                        // Errors here give both a plain message and the showStationError callback.
                        mRootView.showMessage(error.getErrmsg());
                        mRootView.showStationError(error);
                    }
                });
    }

    /*******************************************************
     * 点击车辆详情-->进入详情
     ******************************************************/
    public void openWorkOrderDetail(final VehicleVo carInfo) {
        if (mRootView != null) {
            mRootView.showLoading();
        }
        // Capacity 2 for the two keys: id is added only when the vehicle has a doingWorkOrder, and
        // carplate is always sent.
        Map<String, String> hander = new HashMap<>(2);
        if (!ObjectUtils.isEmpty(carInfo.doingWorkOrder)) {
            hander.put("id", carInfo.doingWorkOrder);
        }
        hander.put("carplate", carInfo.carplate);
        mModel.queryWorkOrderDetail(hander)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<WorkOrderVo>(exceptionHandler) {

                    @Override
                    protected void handleData(final WorkOrderVo workOrderVo) {
                        if (null == mRootView) {
                            return;
                        }
                        mRootView.hideLoading();
                        final User user = UserInfoManager.getInstance(appManager.d()).getUser();
                        // With no user, or no inner user, the ownership check is skipped and the
                        // detail screen opens.
                        if (!ObjectUtils.isEmpty(user) && user.getUser() != null) {
                            // A dutyId of 0 skips the check; any other dutyId must equal the
                            // current user's id. With dutyId 12 and user id 12 the screen opens,
                            // but with user id 30 the notice is shown and nothing opens.
                            if (workOrderVo.dutyId != 0 && workOrderVo.dutyId != user.getUser().getId()) {
                                mRootView.showMessage(application.getString(R.string.mobje_work_order_handing_limit_notice));
                                return;
                            }
                        }
                        // The tapped vehicle, not the fetched work order, is passed as the extra;
                        // the work order only decides whether the screen opens.
                        Intent intent = new Intent(appManager.d(), WorkOrderIsHandlingDetailActivity.class);
                        intent.putExtra("INTENT_STR_MAP_CAR_DATA", carInfo);
                        appManager.d().startActivity(intent);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage error) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showMessage(error.getErrmsg());
                        }
                    }
                });
    }

    /** A tapped map item (MapControl): the view plans the walking route to it. */
    public void onResult(Object object) {
        // Forwarded straight to the view, with no request and no loading state.
        mRootView.showResult(object);
    }
}
