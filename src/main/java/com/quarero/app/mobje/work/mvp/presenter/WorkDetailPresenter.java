/*
 * Presenter behind a work-order detail screen. It loads work orders and vehicle details, sends
 * work-order actions (accept, reject, return, cancel, finish, distribute) and the per-type update
 * forms, searches gas stations, car washes, dealers and charging stations, and runs a photo flow:
 * action sheet, permission request, image picker, then watermark, compression, cloud upload, and
 * finally the uploaded image handed back to the view. Nearly every network method follows one
 * pattern: show loading, build a request, subscribe on the io scheduler, observe on the main
 * thread, bind to the view lifecycle, then hide loading and report in callbacks that first check
 * the view is still attached. State shared across calls is the lazily built location client, the
 * requestCode set by the sheet methods and read when an upload succeeds, the list of uploaded
 * image numbers, and a reused permission dialog. The host activity must forward its
 * onActivityResult here so picked images reach the upload path.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quarero.app.mobje.work.app.QCloudManager;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.app.utils.BitmapWatermarkUtil;
import com.quarero.app.mobje.work.app.utils.GlideImageLoader;
import com.quarero.app.mobje.work.app.utils.SettingUtils;
import com.quarero.app.mobje.work.app.utils.SpWorkUtils;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
import com.quarero.app.mobje.work.mvp.model.callback.IDataCallBack;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.CommIdRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.CommRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.DistributeWorkOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.FinishWorkOrderRequest;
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
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.view.ActionSheetDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Scoped to the activity by Dagger, so one instance serves one screen; it registers itself as the
 * location listener, so location fixes arrive in onLocationChanged below.
 */
@ActivityScope
public class WorkDetailPresenter extends BasePresenter<WorkDetailContract.Model,WorkDetailContract.View> implements AMapLocationListener {

    /**
     * Handed to every ResponseObserverHandleImpl created here; cleared in onDestroy, so observers
     * built after destruction receive null.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    /**
     * Application context used for watermarking, compression, shared-preference writes and the
     * cloud upload manager, so none of those hold a reference to an activity.
     */
    @Inject
    Application application;

    /**
     * Null until the first startLocation, and again after destroyLocationClient, which is what
     * lets startLocation rebuild it.
     */
    private AMapLocationClient locationClient;
    /**
     * Default 2004, overwritten by the show*Sheet methods and read only when an upload succeeds.
     * Example: showPhotoSheetForResult(7, activity) followed by a successful upload calls
     * showUploadedImage(7, entity), whatever request code the picker activity itself returned
     * with.
     */
    private int requestCode = 2004;
    private List<String> photoPaths = new ArrayList<>(6);
    /**
     * Each successful upload appends the image number it returned, and the whole list is logged
     * after each append.
     */
    private List<String> imageNos = new ArrayList<>(6);

    /**
     * Created on the first showPermissionDialog call and reused afterwards, so it stays bound to
     * the activity that was passed that first time.
     */
    private MaterialDialog permissionDialog;

    /**
     * Dagger supplies the model and view; the base class keeps them as mModel and mRootView, which
     * every method below reads.
     */
    @Inject
    public WorkDetailPresenter(WorkDetailContract.Model model, WorkDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The base teardown runs first, then the injected references are dropped and the location
     * client is destroyed so no location callback can reach this presenter afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        destroyLocationClient();
    }

    /**
     * 启动定位
     */
    public void startLocation(Context context) {
        // The first call builds and configures the client. Later calls reuse it, keeping the
        // original options, and stop it before restarting so repeated calls do not leave two runs
        // going.
        if (null == locationClient) {
            //使用Application上下文，避免内存泄漏的情况
            locationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Registering this presenter routes every fix to onLocationChanged, which stops the
            // client after the first fix, so in practice each start produces one reading rather
            // than one every interval.
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            option.setInterval(5 * 1000);
            //设置定位参数
            locationClient.setLocationOption(option);
        } else {
            // Stopping before the startLocation below restarts the request from scratch on the
            // existing client.
            locationClient.stopLocation();
        }
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocationClient() {
        // Can be called repeatedly; after the first call the client is null and the body is
        // skipped.
        if (null !=locationClient) {
            //销毁定位客户端
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 根据车辆信息获取工作单
     * @param vehicleVo
     */
    public void getWorkOrderByVehicle(VehicleVo vehicleVo) {
        // Loading is shown only while a view is attached; the callbacks below check again because
        // the view may detach while the request is in flight.
        if (null != mRootView) {
            mRootView.showLoading();
        }
        // Sized for the two keys this request can carry.
        Map<String, String> data = new HashMap<>(2);
        // The work-order id is sent only when the vehicle has one in progress; ObjectUtils.isEmpty
        // treats null and "" alike. Example: doingWorkOrder "" gives a map holding only carplate,
        // so the lookup goes by plate alone.
        if (!ObjectUtils.isEmpty(vehicleVo.doingWorkOrder)) {
            data.put("id", vehicleVo.doingWorkOrder);
        }
        data.put("carplate", vehicleVo.carplate);
        // The query runs on the io scheduler and its result is delivered on the main thread; the
        // lifecycle binding disposes the subscription when the view is destroyed, so neither
        // callback fires after that. ResponseObserverHandleImpl routes a successful payload to
        // handleData and a server error to handleErrorMessage.
        mModel.queryWorkOrderDetail(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<WorkOrderVo>(errorHandler) {
            @Override
            protected void handleData(WorkOrderVo item) {
                // Returning early here also skips hideLoading, which is harmless because there is
                // no view left to update.
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showWorkOrderDetail(item,true);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                // Failures from this lookup reach the view through showImageUploadError, the same
                // method used by getWorkOrderById.
                mRootView.hideLoading();
                mRootView.showImageUploadError(errorMessage);
            }
        });
    }

    /**
     * 根据id获取工作单
     * @param id
     */
    public void getWorkOrderById(long id) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        Map<String, String> data = new HashMap<>();
        // The map holds strings only, so the id is converted; 42L becomes "42".
        data.put("id", String.valueOf(id));
        mModel.queryWorkOrderDetail(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<WorkOrderVo>(errorHandler) {
            @Override
            protected void handleData(WorkOrderVo item) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showWorkOrderDetail(item,true);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showImageUploadError(errorMessage);
            }
        });
    }

    /**
     * 开始工单
     * @param id
     */
    public void acceptWorkOrder(long id) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        //id 是工单id
        CommIdRequest request = new CommIdRequest();
        request.id = id;
        mModel.startWorkOrder2(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
            @Override
            protected void handleData(String data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                // Only the success path sets this flag; errors go to showCommandError and leave it
                // untouched.
                mRootView.setCommandRunning(true);
            }
            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showCommandError(errorMessage);
            }
        });
    }

    /**
     * 确认取消工作单
     * @param id
     */
    public void rejectWorkOrder(long id) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        //id 是工单id
        CommIdRequest request = new CommIdRequest();
        request.id = id;
        mModel.cancelWorkOrder2(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
            @Override
            protected void handleData(String data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.setOperatorLoading(true);
            }
            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showCommandError(errorMessage);
            }
        });
    }

    /**
     * 退回工作单
     * @param id
     * @param returnReason
     */
    public void returnWorkOrder(long id, String returnReason) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        //id 是工单id
        ReturnWorkOrderRequest request = new ReturnWorkOrderRequest();
        request.id = id;
        request.returnReason = returnReason;
        mModel.returnWorkOrder2(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
            @Override
            protected void handleData(String data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showSuccessMessage("退回工单成功");
            }
            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showReturnError(errorMessage);
            }
        });
    }

    /**
     * 取消工单
     * @param id
     * @param reason
     */
    public void cancelWorkOrder(long id,String reason) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        mModel.setWorkOrderStatus(id, reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
            @Override
            protected void handleData(String data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showSuccessMessage("取消工单成功");
            }
            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showMessage(errorMessage.getErrmsg());
            }
        });
    }

    /**
     * 完成工作单
     * @param id
     * @param finishFlag
     * @param picPaths
     * @param rmk
     */
    public void finishWorkOrder(long id, WorkOrderVo.FinishFlag finishFlag,List<String> picPaths, String rmk) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        FinishWorkOrderRequest request = new FinishWorkOrderRequest();
        request.id = id;
        // The server receives the constant's declaration position, so reordering the FinishFlag
        // constants changes the number sent; for example, the third constant sends 2.
        request.finishFlag = finishFlag.ordinal();
        // Picture paths are joined with ';' separators: ["a.jpg", "b.jpg"] becomes "a.jpg;b.jpg".
        // A null or empty list leaves pics unset.
        if (null != picPaths && picPaths.size() >0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : picPaths) {
                data.append(picPath).append(";");
            }
            // The loop always adds a trailing ';'; trimming one character removes it, and this
            // guard keeps setLength from going negative.
            if (data.length() > 0) {
                data.setLength(data.length() - 1);
            }
            request.pics = data.toString();
        }
        // An empty remark leaves rmk at its default instead of sending "".
        if (!TextUtils.isEmpty(rmk)) {
            request.rmk = rmk;
        }
        mModel.finishWorkOrder2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        // The flag passed in is echoed back, so the view shows the state it
                        // requested once the server accepts it.
                        mRootView.showFinishFlag(finishFlag,true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showFinishError(errorMessage);
                    }
                });
    }


    /**
     * 分配工单
     * @param dutyId
     * @param dutyName
     * @param orgId
     * @param ids
     */
    public void distributeWorkOrder(int dutyId,String dutyName, int orgId, List<Long> ids) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        DistributeWorkOrderRequest request = new DistributeWorkOrderRequest();
        request.dutyId = dutyId;
        request.dutyName = dutyName;
        request.orgId = orgId;
        request.ids = ids;
        mModel.distributeWorkOrder2(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
            @Override
            protected void handleData(String data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.setCommandRunning(true);
            }
            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showDistributeError(errorMessage);
            }
        });
    }

    /**
     * 点击车辆编号，查询车辆信息
     * @param id
     */
    public void getVehicleDetail(long id) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        CommIdRequest request = new CommIdRequest();
        request.id = id;
        mModel.queryVehicleInfo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<VehicleVo>(errorHandler) {
            @Override
            protected void handleData(VehicleVo data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showVehicleInfo(data,true);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                mRootView.hideLoading();
                mRootView.showVehicleInfoError(errorMessage);
            }
        });
    }

    /**
     * 加油站列表
     * @param stationName
     * @param brand
     * @param userLocation
     * @param distance
     */
    public void searchGasStations(String stationName, String brand,LatLng userLocation,Double distance) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        Map<String, String> data = new HashMap<>();
        if (!TextUtils.isEmpty(stationName)) {
            data.put("stationName", stationName);
        }
        if (!TextUtils.isEmpty(brand)) {
            data.put("brand", brand);
        }
        // The distance filter is sent only with a location and a positive distance, and its three
        // keys always travel together. When userLocation is null the && short-circuits before the
        // Double is unboxed; with a location present, distance must not be null. Example: distance
        // 5.0 sends "5.0" along with the two coordinates.
        if (null != userLocation && 0D < distance) {
            data.put("distance", String.valueOf(distance));
            data.put("longitude", String.valueOf(userLocation.longitude));
            data.put("latitude", String.valueOf(userLocation.latitude));
        }

        mModel.queryStationGasList(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<StationGasVo>>(errorHandler) {
            @Override
            protected void handleData(List<StationGasVo> data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showStationGasList(data,true);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                // Errors from this search reach the view through showSearchElectricError, the same
                // method the charging-station search uses.
                mRootView.showSearchElectricError(errorMessage);
            }
        });
    }

    /**
     * 洗车厂列表
     * @param carwashName
     */
    public void searchCarWashStations(String carwashName) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        Map<String, String> data = new HashMap<>();
        // The server key is spelled "carWashName", with a capital W, which differs from the
        // parameter name.
        if (!TextUtils.isEmpty(carwashName)) {
            data.put("carWashName", carwashName);
        }
        mModel.queryStationWashList(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<List<StationWashVo>>(errorHandler) {
            @Override
            protected void handleData(List<StationWashVo> data) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showStationWashList(data,true);
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                mRootView.showStationListError(errorMessage);
            }
        });
    }

    /**
     * 搜索服务商
     * @param dealerName
     */
    public void searchDealers(String dealerName) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        Map<String, String> data = new HashMap<>();
        if (!TextUtils.isEmpty(dealerName)) {
            // An empty name omits the key, so the query is unfiltered.
            data.put("dealerName", dealerName);
        }

        mModel.queryDealerList(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<DealerVo>>(errorHandler) {
                    @Override
                    protected void handleData(List<DealerVo> data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showDealerList(data,true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showCheckingUpdateError(errorMessage);
                    }
                });
    }


    /**
     * 充电站列表
     * @param areaCode
     * @param address
     * @param equipmentType
     * @param isUse
     * @param operatorId
     * @param scope
     * @param sortType
     * @param stationBase
     * @param stationLatitude
     * @param stationLongitude
     * @param userLatitude
     * @param userLongitude
     */
    public void searchElectricStations(String areaCode, String address, String equipmentType, String isUse, StationElectricVo.OperatorId operatorId, int scope, String sortType, String stationBase, double stationLatitude, double stationLongitude, double userLatitude, double userLongitude) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        // Text filters are copied only when non-empty, so blank inputs leave their request fields
        // at their defaults.
        SearchElectricRequest request = new SearchElectricRequest();
        if (!TextUtils.isEmpty(areaCode)) {
            request.areaCode = areaCode;
        }
        if (!TextUtils.isEmpty(address)) {
            request.address = address;
        }
        if (!TextUtils.isEmpty(equipmentType)) {
            request.equipmentType = equipmentType;
        }
        if (!TextUtils.isEmpty(isUse)) {
            request.isUse = isUse;
        }
        // ALL means no operator filter, so operator stays unset; any other constant sends its
        // type.
        if (null != operatorId && operatorId != StationElectricVo.OperatorId.ALL) {
            request.operator = operatorId.getType();
        }
        // Scope and the four coordinates below are always sent, even when they are zero.
        request.scope = scope;
        if (!TextUtils.isEmpty(sortType)) {
            // sortType and stationBase must be numeric when non-empty. Integer.valueOf("1") gives
            // 1, but a non-numeric string throws NumberFormatException here, after the loading
            // indicator is already showing.
            request.sortType = Integer.valueOf(sortType);
        }
        if (!TextUtils.isEmpty(stationBase)) {
            request.stationBase = Integer.valueOf(stationBase);
        }
        request.stationLat = stationLatitude;
        request.stationLng = stationLongitude;
        request.userLat = userLatitude;
        request.userLng = userLongitude;

        mModel.searchElectricData(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<StationElectricDataVo>(errorHandler) {
                    @Override
                    protected void handleData(StationElectricDataVo data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showElectricData(data,true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showSearchElectricError(errorMessage);
                    }
                });
    }

    /**
     * 更新加油单
     * @param id
     * @param gasId
     * @param gasName
     * @param gasAddress
     * @param gasNum
     * @param totalGas
     * @param totalPrice
     * @param gasPics
     */
    public void updateWorkOrderGas(long id,long gasId,String gasName,String gasAddress,String gasNum, Double info,Double totalGas,Double totalPrice,List<String> gasPics ) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderGasRequest request = new UpdateWorkOrderGasRequest();
        request.step = 2;
        request.workOrderId = id;
        request.gasId = gasId;
        request.gasName = gasName;
        request.gasAddress = gasAddress;
        request.gasNum = gasNum;
        // The unnamed info parameter is sent as startGas.
        request.startGas = info;
        request.totalGas = totalGas;
        request.totalPrice = totalPrice;
        // A non-empty list always leaves at least one trailing ';', so cutting one character is
        // safe here and turns ["p1", "p2"] into "p1;p2".
        if (null != gasPics && gasPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : gasPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.gasPics = data.toString();
        }

        mModel.updateWorkOrderGas2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.setGasUpdating(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showGasUpdateError(errorMessage);
                    }
                });
    }

    /**
     * Sends the work-order id through updateWorkOrderRemark and shows the returned string as a
     * warning. No loading indicator is involved, and errors are dropped after the view check.
     */
    public void queryWorkOrderInfo(int workOrderId){
        Map<String,String> map = new HashMap<>(2);
        // Concatenating with "" turns the int into its decimal text, so 15 becomes "15".
        map.put("workOrderId",workOrderId + "");
        mModel.updateWorkOrderRemark(map)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String remark) {
                        if (null == mRootView) return;
                        mRootView.showWarningMessage(remark);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                    }
                });
    }

    /**
     * 加载充电运营商
     */
    public void loadElectricOperators() {
        // No loading indicator is shown. The operator list is stored in shared preferences under a
        // fixed key for later screens to read, and failures are ignored.
        CommRequest request = new CommRequest();
        mModel.queryElectricOperatorList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<StationElectricOperatorListDataVo>(errorHandler) {
                    @Override
                    protected void handleData(StationElectricOperatorListDataVo data) {
                        if (null == mRootView) return;
                        // The payload carries its own success flag, and the list is stored only
                        // when that flag is set.
                        if (data.success) {
                            SpWorkUtils.putEntity(application, "APP_SP_STATION_ELECTRIC_OPERATOR", data.data);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {

                    }
                });
    }

    /**
     * 更新洗车单
     * @param step
     * @param id
     * @param cleaner
     * @param cleanAddress
     * @param carCleanType
     * @param cleanAmount
     * @param beginPics
     * @param endPics
     */
    public void updateWorkOrderClean(int step,long id, StationWashVo cleaner,String cleanAddress, WorkOrderVo.CleanType carCleanType,Double cleanAmount,List<String> beginPics,List<String> endPics) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderCleanRequest request = new UpdateWorkOrderCleanRequest();
        // The step comes from the caller, so the same method can submit either the start or the
        // finish stage of a car-wash order.
        request.step = step;
        request.workOrderId = id;
        // Without a selected car-wash station, the station id and name stay unset.
        if (null != cleaner) {
            //记录洗车站名称和id
            request.cleanId = cleaner.id;
            request.cleanName = cleaner.carWashName;
        }
        if (!ObjectUtils.isEmpty(cleanAddress)) {
            request.cleanPosition = cleanAddress;
        }
        // The enum supplies both the type code and the item value, so these two fields are always
        // set together.
        if (!ObjectUtils.isEmpty(carCleanType)) {
            request.cleanType = carCleanType.getType();
            request.cleanTypeItem = carCleanType.getValue();
        }
        if (!ObjectUtils.isEmpty(cleanAmount)) {
            request.cleanFee = cleanAmount;
        }
        // Start and end pictures are joined separately into their own fields; a stage that has
        // only one set leaves the other field unset.
        if (null != beginPics && beginPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : beginPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.startCleanPics = data.toString();
        }
        if (null != endPics && endPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : endPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.endCleanPics = data.toString();
        }

        mModel.updateWorkOrderClean2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.setCleanUpdating(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        // Car-wash failures are reported through showMoveCarUpdateError, the same
                        // view method used by updateWorkOrderMoveCar.
                        mRootView.showMoveCarUpdateError(errorMessage);
                    }
                });
    }

    /**
     * 更新其他工单
     * @param workOrderId
     * @param contentId
     * @param inputContent
     * @param inputRmk
     * @param inputPics
     */
    public void updateWorkOrderOther(long workOrderId, long contentId, String inputContent, String inputRmk, List<String> inputPics) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderOtherRequest request = new UpdateWorkOrderOtherRequest();
        // The content id, content text and remark are all sent as given, with no empty checks.
        request.workOrderId = workOrderId;
        request.contentId = contentId;
        request.content = inputContent;
        request.rmk = inputRmk;
        if (null != inputPics && inputPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : inputPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.pics = data.toString();
        }

        mModel.updateWorkOrderOther2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        // Success is reported to the view through setReturning(true).
                        mRootView.setReturning(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showOtherUpdateError(errorMessage);
                    }
                });
    }

    /**
     * 更新挪车单
     * @param step
     * @param workOrderId
     * @param beginPics
     * @param endPics
     */
    public void updateWorkOrderMoveCar(int step,long workOrderId, List<String> beginPics, List<String> endPics) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderMoveCarRequest request = new UpdateWorkOrderMoveCarRequest();
        // As with the car-wash update, the step comes from the caller, and each picture list fills
        // its own field only when it is non-empty.
        request.step = step;
        request.workOrderId = workOrderId;
        if (null != beginPics && beginPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : beginPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.startMovePics = data.toString();
        }
        if (null != endPics && endPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : endPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.endMovePics = data.toString();
        }

        mModel.updateWorkOrderMoveCar2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        // Success is reported to the view through setCheckingUpdating(true).
                        mRootView.setCheckingUpdating(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showMoveCarUpdateError(errorMessage);
                    }
                });
    }

    /**
     * 更新保养单
     * @param workOrderId
     * @param dealerId
     * @param dealerName
     * @param maintainKm
     * @param logPics
     * @param rollPics
     */
    public void updateWorkOrderMaintain(long workOrderId, long dealerId, String dealerName, Double maintainKm, List<String> logPics, List<String> rollPics) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderMaintainRequest request = new UpdateWorkOrderMaintainRequest();
        request.workOrderId = workOrderId;
        request.dealerId = dealerId;
        request.dealerName = dealerName;
        // Parameters map to server fields under different names: maintainKm to maintenanceMileage,
        // logPics to proxyPics and rollPics to statementPics.
        request.maintenanceMileage = maintainKm;
        if (null != logPics && logPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : logPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.proxyPics = data.toString();
        }
        if (null != rollPics && rollPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : rollPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.statementPics = data.toString();
        }

        mModel.updateWorkOrderMaintain2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.setMaintainUpdating(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showMaintainUpdateError(errorMessage);
                    }
                });
    }

    /**
     * 更新救援单
     * @param workOrderId
     * @param tugStation
     * @param tugAddress
     * @param tugPics
     */
    public void updateWorkOrderRescue(long workOrderId, int tugStation, String tugAddress, String rmk, List<String> tugPics) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderRescueRequest request = new UpdateWorkOrderRescueRequest();
        request.workOrderId = workOrderId;
        // tugStation is sent as saveType and tugAddress as saveItem; the remark is sent even when
        // it is null.
        request.saveType = tugStation;
        request.saveItem = tugAddress;
        request.rmk = rmk;
        if (null != tugPics && tugPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : tugPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.savePics = data.toString();
        }

        mModel.updateWorkOrderRescue2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        // Success uses setFixUpdating, the same flag the repair update sets.
                        mRootView.setFixUpdating(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showRescueUpdateError(errorMessage);
                    }
                });
    }

    /**
     * 更新维修单
     * @param workOrderId
     * @param dealerId
     * @param dealerName
     * @param maintenanceMileage
     * @param reimbursementType
     * @param imputer
     * @param linkman
     * @param startRepairPics
     * @param costPics
     * @param expensesPics
     * @param finishRepairPics
     */
    public void updateWorkOrderFix(long workOrderId, long dealerId, String dealerName, double maintenanceMileage, WorkOrderVo.ReimbursementType reimbursementType, WorkOrderVo.InsuranceCompany imputer, String linkman,List<String> startRepairPics,List<String> costPics,List<String> expensesPics, List<String> finishRepairPics) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderFixRequest request = new UpdateWorkOrderFixRequest();
        request.workOrderId = workOrderId;
        request.dealerId = dealerId;
        request.dealerName = dealerName;
        // The value named maintenanceMileage is sent as repairFee.
        request.repairFee = maintenanceMileage;
        // reimbursementType must be non-null because getType is called on it directly; the
        // insurance company is optional and is skipped when null.
        request.reimbursementType = reimbursementType.getType();
        if (null != imputer) {
            request.insuranceCompany = imputer.getValue();
        }
        // The linkman argument is sent as phone.
        request.phone = linkman;
        // The four picture lists map to startRepairPics, repairBillPics, invoicePics and
        // endRepairPics, in that order, and each is joined with ';' only when it has entries.
        if (null != startRepairPics && startRepairPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : startRepairPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.startRepairPics = data.toString();
        }
        if (null != costPics && costPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : costPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.repairBillPics = data.toString();
        }
        if (null != expensesPics && expensesPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : expensesPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.invoicePics = data.toString();
        }
        if (null != finishRepairPics && finishRepairPics.size() > 0) {
            StringBuilder data = new StringBuilder();
            for (String picPath : finishRepairPics) {
                data.append(picPath).append(";");
            }
            //去掉最后一个;
            data.setLength(data.length() - 1);
            request.endRepairPics = data.toString();
        }
        mModel.updateWorkOrderFix2(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.setFixUpdating(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showFixUpdateError(errorMessage);
                    }
                });
    }

    /**
     * 巡检项更新
     * @param workOrderId
     * @param patrolItems
     */
    public void updateWorkOrderChecking(int workOrderId, List<WorkOrderVo.PatrolItem> patrolItems) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UpdateWorkOrderCheckingRequest request = new UpdateWorkOrderCheckingRequest();
        // Unlike the other update requests, this one is filled through setters, and the patrol
        // item list is handed over as given.
        request.setWorkOrderId(workOrderId);
        request.setPatrolItems(patrolItems);

        mModel.updateWorkOrderChecking(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<String>(errorHandler) {
                    @Override
                    protected void handleData(String data) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        mRootView.showMessage("提交成功");
                        // Success shows a message and then reuses the gas-update flag to notify
                        // the view.
                        mRootView.setGasUpdating(true);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (null == mRootView) return;
                        mRootView.hideLoading();
                        // Failures show the server's raw message instead of calling a dedicated
                        // error method on the view.
                        mRootView.showMessage(errorMessage.getErrmsg());
                    }
                });
    }



    /**
     * Resets requestCode to the default 2004, so a code left by an earlier ForResult call does not
     * tag this upload.
     */
    public void showPhotoSheet(Activity activity) {
        requestCode = 2004;
        buildPhotoSheet(activity);
    }

    /**
     * The caller's code is stored and later passed back to the view with the uploaded image,
     * letting one screen tell several photo slots apart.
     */
    public void showPhotoSheetForResult(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        buildPhotoSheet(activity);
    }


    /**
     * Same reset as showPhotoSheet, but the album variant of the sheet is built.
     */
    public void showAlbumSheet(Activity activity) {
        requestCode = 2004;
        buildAlbumSheet(activity);
    }

    public void showAlbumSheetForResult(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        buildAlbumSheet(activity);
    }

    /**
     * Builds a full-width, square-cornered action sheet with no title and a single "相机" item,
     * styled the same way as buildPhotoSheet.
     */
    private  void buildAlbumSheet(Activity activity) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity, new String[]{"相机"}, null);
        dialog.setTitleVisible(false);
        dialog.setWidthScale(1f);
        dialog.setCornerRadius(0f);
        dialog.setDividerHeight(0f);
        dialog.setListBackgroundColor(Color.WHITE);
        dialog.setItemPressColor(Color.parseColor("#EDF3FB"));
        dialog.setCancelTextColor(Color.parseColor("#e33030"));
        // The lambda captures the dialog so the click handler can dismiss it before starting the
        // permission flow.
        dialog.setOnItemClickListener((parent, view, position, id) -> onAlbumSheetItemClick(dialog, activity, parent, view, position, id));
        dialog.show();
    }

    private void onAlbumSheetItemClick(ActionSheetDialog dialog, Activity activity, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
        // Position 0 goes to the camera permission path; any other position goes to the storage
        // permission and gallery path.
        if (position == 0) {
            requestCameraPermission(activity);
        } else {
            requestStoragePermission(activity);
        }
    }

    private void buildPhotoSheet(Activity activity) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity, new String[]{"相机"}, null);
        dialog.setTitleVisible(false);
        dialog.setWidthScale(1f);
        dialog.setCornerRadius(0f);
        dialog.setDividerHeight(0f);
        dialog.setListBackgroundColor(Color.WHITE);
        dialog.setItemPressColor(Color.parseColor("#EDF3FB"));
        dialog.setCancelTextColor(Color.parseColor("#e33030"));
        // Same wiring as the album sheet, with clicks routed to onPhotoSheetItemClick.
        dialog.setOnItemClickListener((parent, view, position, id) -> onPhotoSheetItemClick(dialog, activity, parent, view, position, id));
        dialog.show();
    }

    private void onPhotoSheetItemClick(ActionSheetDialog dialog, Activity activity, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
        // Same position rule as the album sheet: 0 opens the camera path and anything else the
        // gallery path.
        if (position == 0) {
            requestCameraPermission(activity);
        } else {
            requestStoragePermission(activity);
        }
    }

    private void requestStoragePermission(Activity activity) {
        // The rationale callback shows the settings prompt and does not use the ShouldRequest
        // handle, so the system request is not repeated from here.
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        WorkDetailPresenter.this.showPermissionDialog(activity, "检测到您未开启读取存储权限，是否前往开启？");
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // Once granted, the picker opens in gallery mode with request code 2003.
                        openGallery(activity, 2003);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        WorkDetailPresenter.this.showPermissionDialog(activity, "检测到您未开启读取存储权限，是否前往开启？");
                    }
                })
                .request();
    }

    private void requestCameraPermission(Activity activity) {
        // The camera path asks for both the camera and storage groups, and either one being
        // refused leads to the same settings prompt.
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                WorkDetailPresenter.this.showPermissionDialog(activity, "检测到您未开启相机权限或存储权限，是否前往开启？");
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                // Once granted, the picker opens in camera mode with request code 2002.
                openCamera(activity, 2002);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                WorkDetailPresenter.this.showPermissionDialog(activity, "检测到您未开启相机权限或存储权限，是否前往开启？");
            }
        }).request();
    }


    /**
     * 显示提示对话框
     *
     * @param msg
     */
    public void showPermissionDialog(Activity activity, String msg) {
        // The dialog is created once, while its title, text, buttons and listeners are reset on
        // every call, so the latest message and activity are what it uses.
        if (null == permissionDialog) {
            permissionDialog = new MaterialDialog(activity);
        }
        permissionDialog.setTitle("温馨提示");
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setContent(msg).setButtonTexts(new String[]{"取消", "确定"});
        // The first button only dismisses the dialog; the second opens this app's system settings
        // for the activity passed in this call.
        permissionDialog.setOnButtonClickListeners((OnBtnClickListener) () -> dismissDialog(), () -> openAppSettings(activity));
        // Skipping show when the dialog is already visible avoids a second show if both the
        // rationale and the denial callbacks fire.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void dismissDialog() {
        permissionDialog.dismiss();
    }


    /**
     * Dismissal happens after the settings screen is requested, so the prompt is closed when the
     * user returns.
     */
    private void openAppSettings(Activity activity) {
        SettingUtils.openAppSettings(activity);
        permissionDialog.dismiss();
    }

    /**
     * The result comes back to the activity's onActivityResult with request code mCode and must be
     * forwarded to this presenter's onActivityResult.
     */
    private void openCamera(Activity activity,int mCode) {
        ImagePicker.getInstance().b(false);
        // A Glide-based loader is installed only when the shared picker has none, so a loader
        // configured elsewhere is kept.
        if (ObjectUtils.isEmpty(ImagePicker.getInstance().getImageLoader())) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The "TAKE" extra is the only difference from openGallery.
        intent.putExtra("TAKE", true);
        activity.startActivityForResult(intent, mCode);
    }

    private void openGallery(Activity activity, int mCode) {
        ImagePicker.getInstance().b(false);
        if (ObjectUtils.isEmpty(ImagePicker.getInstance().getImageLoader())) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, mCode);
    }

    /**
     * Validates the picked file, shows loading, then runs the single-path compression and uploads
     * its only result; a missing file shows a format message without starting either step.
     */
    private void uploadPickedFile(File pickedFile,Integer selectCode){
        if (!pickedFile.exists()) {
            mRootView.showMessage("图片格式有问题");
            return;
        }
        mRootView.showLoading();
        List<String> sourcePaths = new ArrayList<>(1);
        sourcePaths.add(pickedFile.getPath());
        compressImages(sourcePaths, new IDataCallBack<List<ImageEntity>>() {
            @Override
            public void onSuccess(List<ImageEntity> t) {
                // Exactly one source path was passed in, so the first entry is the single
                // compressed image.
                uploadImage(t.get(0));
            }

            @Override
            public void onFailure(String errorMsg) {
                // The loading indicator started above is cleared here, because a failure never
                // reaches the upload step.
                mRootView.hideLoading();
                mRootView.showMessage(errorMsg);
            }
        });

    }

    /**
     * 压缩图片
     * @param sourcePaths 图片源路径
     * @param callBack
     */
    private void compressImages(List<String> sourcePaths, IDataCallBack<List<ImageEntity>> callBack) {
        // For each path, a watermarked copy is made synchronously, then Luban compresses it
        // asynchronously; files under about 1000 KB are returned without compression. Results
        // accumulate in images, and the success callback fires once the count matches the inputs.
        // Example: three paths give a single callback after the third compression finishes. A
        // failed watermark reports failure and stops the loop.
        List<ImageEntity> images = new ArrayList<>(2);
        for (String path : sourcePaths) {
            File uploadFile = BitmapWatermarkUtil.addWatermark(this.application, path);
            if (ObjectUtils.isEmpty(uploadFile)) {
                callBack.onFailure("图片处理失败，请重新操作！");
                break;
            }
            Timber.d("原图File name: %s size:%s", uploadFile.getName(), FileUtils.q(uploadFile));
            Luban.with(this.application)
                    .ignoreBy(1000)
                    .load(uploadFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File fileImg) {
                    Timber.d("压缩图File name: %s size:%s", fileImg.getName(), FileUtils.q(fileImg));
                    // Entries are added as each compression finishes, with type 1; uploadImage
                    // switches the type to 0 once the file has been uploaded.
                    images.add(new ImageEntity(1, fileImg.getPath()));
                    if (images.size() == sourcePaths.size()) {
                        callBack.onSuccess(images);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Each failed compression reports its own failure, so a caller may be told
                    // more than once.
                    callBack.onFailure("图片处理失败，请重新操作！");
                }
            }).launch();
        }
    }

    /**
     * Uploads the compressed file through the shared cloud manager. On success, the returned
     * number is recorded in imageNos and set as the entity's online URL, and the view is updated
     * on the main looper.
     */
    private void uploadImage(ImageEntity imageEntity) {
        //开始上传图片
        QCloudManager.getInstance(application).upload(FileUtils.getFileByPath(imageEntity.getPath()), new QCloudManager.UploadListener() {
            @Override
            public void onSuccess2(String imgNo) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                imageNos.add(imgNo);
                imageEntity.setOnlineUrl(imgNo);
                imageEntity.setType(0);
                Timber.d("mImageNos:%s", imageNos.toString());
                //图片上传成功后的显示
                new Handler(Looper.getMainLooper()).post(() -> showUploaded(imageEntity));
            }

            // requestCode is read when this runs, so it carries the code set by the most recent
            // show*Sheet call.
            private void showUploaded(ImageEntity imageEntity) {
                mRootView.showUploadedImage(requestCode,imageEntity);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (null == mRootView) return;
                mRootView.hideLoading();
                // The error text is posted to the main thread for the same reason as the success
                // path.
                new Handler(Looper.getMainLooper()).post(() -> showError(errorMsg));
            }

            private void showError(String errorMsg) {
                mRootView.showMessage(errorMsg);
            }
        });
    }

    /**
     * activity 回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1004 is handled; any other result, such as the user backing out of the
        // picker, leaves the screen unchanged.
        if (resultCode == 1004) {
            //添加图片返回
            try {
                if (data != null) {
                    // Only the first selected item is used. An empty list, a wrong extra type or a
                    // missing path throws and is caught below, which shows the same retry message
                    // as null data.
                    ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ImageItem imageItem = selectedImages.get(0);
                    File pickedFile = FileUtils.getFileByPath(imageItem.path);
                    uploadPickedFile(pickedFile,requestCode);
                } else {
                    mRootView.showMessage("图片数据异常，请重试");
                }
            } catch (Exception e) {
                mRootView.showMessage("图片数据异常，请重试");
            }
        }
    }


    /***********************定位相关**************************/

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Each fix is forwarded as delivered, failed fixes included, and the client is then
        // stopped, so one startLocation yields one forwarded location.
        if (null != mRootView) {
            mRootView.showLocation(location);
        }
        locationClient.stopLocation();
    }

}
