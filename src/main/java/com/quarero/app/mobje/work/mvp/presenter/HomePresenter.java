/*
 * Drives the home screen: when created it sets up the image picker, and on request it reloads the
 * cached user, fetches one page of work orders and caches the station electric operator list. Each
 * request runs through the model, has its result observed on the main thread, is bound to the
 * view's lifecycle and reports errors through the injected RxErrorHandler. The presenter is also
 * the listener of an AMap location client: startLocation creates or restarts the client, and
 * onLocationChanged writes the fix into UserConfig and stops the updates once a fix succeeds. b()
 * drops the injected references and destroys the client.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.GlideImageLoader;
import com.quarero.app.mobje.work.app.utils.SpWorkUtils;
import com.quarero.app.mobje.work.mvp.contract.HomeContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.CommRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.LoginRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.armscomponent.commonservice.work.bean.User;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

/**
 * ================================================
 * 描    述：首页页面
 * ================================================
 */
@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.HomeModel, HomeContract.HomeView>
        implements AMapLocationListener {

    /**
     * Handed to every ResponseObserverHandleImpl created here. It is field-injected, so it is
     * still null while the constructor runs and is set only afterwards by
     * HomePresenter_MembersInjector.
     */
    @Inject
    RxErrorHandler errorHandler;//用于管理RxJava错误
    @Inject
    AppManager appManager;
    /**
     * Used as the Context for UserInfoManager, the preference writes and the toasts. b() sets it
     * back to null.
     */
    @Inject
    Application application;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    @Inject
    public HomePresenter(HomeContract.HomeModel model, HomeContract.HomeView rootView) {
        super(model, rootView);

    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE. It applies GlideImageLoader, the CIRCLE
     * crop style and the fixed values 1, 800, 800, 1000 and 1000 to the instance returned by
     * ImagePicker.a().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        ImagePicker imagePicker = ImagePicker.a();
        imagePicker.a(new GlideImageLoader());   //设置图片加载器
        imagePicker.a(false);
        imagePicker.c(true);
        imagePicker.b(true);
        imagePicker.d(true);

        imagePicker.a(1);
        imagePicker.a(CropImageView.Style.CIRCLE);
        imagePicker.d(800);
        imagePicker.e(800);
        imagePicker.b(1000);
        imagePicker.c(1000);
    }

    /**
     * Calls super.b() first, then clears the three injected fields and releases the location
     * client, which holds this presenter as its listener.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        destroyLocation();
    }

    //初始化定位
    public void startLocation(Context context) {
        //初始化client
        if (locationClient == null) {
            // The client is built from the application context rather than the passed Context, and
            // it is configured only once. A later call takes the else branch, stops the running
            // client and starts it again, which requests a fresh fix.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            // The 5000 ms interval only matters while fixes keep failing, because
            // onLocationChanged stops the client after the first successful fix.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000L);
            //设置定位参数
            locationClient.setLocationOption(mLocationOption);
        } else {
            locationClient.stopLocation();
        }
        // 启动定位
        locationClient.startLocation();
    }


    //销毁定位
    public void destroyLocation() {
        // The null check and the reset to null make a second call do nothing, so both b() and
        // direct callers can use this method.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    /**
     * 重载用户信息
     */
    public void refreshUserInfo() {

        // If ObjectUtils.a(currentUser) holds, the method returns without sending a request.
        User currentUser = UserInfoManager.getInstance(application).getUser();
        if (ObjectUtils.a(currentUser))
            return;

        LoginRequest request = new LoginRequest();
        // The nested user's id is turned into a String by appending "", so an id of 42 is sent as
        // "42".
        request.setId(currentUser.getUser().getId() + "");

        // On success the returned user replaces the cached one and the view gets
        // onRefreshComplete. handleErrorMessage is empty, so on failure the view gets no
        // completion callback.
        mModel.login(request)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ResponseObserverHandleImpl<User>(errorHandler) {
            @Override
            protected void handleData(User user) {
                UserInfoManager.getInstance(application).setUser(user);

                if (mRootView != null)
                    mRootView.onRefreshComplete();
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
            }
        });
    }


    /**
     * page and size go to the model unchanged. The loading indicator is shown only when
     * showLoading is true, but hideLoading is called on both the success path and the error path.
     */
    public void loadWorkOrders(boolean showLoading, int page, int size) {
        if (showLoading)
            mRootView.showLoading();

        mModel.queryWorkOrders(page, size)
                .compose(RxUtil.ioToMainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<List<WorkOrderVo>>(errorHandler) {
                    @Override
                    protected void handleData(List<WorkOrderVo> workOrders) {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            // The true flag marks a successful load. The error path passes null
                            // and false instead, so the view can tell an empty page from a failed
                            // one.
                            mRootView.showWorkOrders(workOrders, true);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                        if (mRootView == null)
                            return;

                        mRootView.hideLoading();
                        // The server's error text is shown first, then the view is told the load
                        // failed with no list.
                        mRootView.showMessage(errorMessage.getErrmsg());
                        mRootView.showWorkOrders(null, false);
                    }
                });
    }


    /**
     * Sends an empty CommRequest. Nothing is shown to the view: on success the data is only
     * cached, and failures are ignored.
     */
    public void loadStationOperators() {
        CommRequest request = new CommRequest();
        mModel.queryStationOperators(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<StationElectricOperatorListDataVo>(errorHandler) {
                    @Override
                    protected void handleData(StationElectricOperatorListDataVo data) {

                        // Returns when no view is attached, so the preference entry is not written
                        // after the view is gone.
                        if (mRootView == null)
                            return;

                        if (data.success) {
                            // data.data is stored under the key "APP_SP_STATION_ELECTRIC_OPERATOR"
                            // only when the response's own success flag is set.
                            SpWorkUtils.putEntity(application, "APP_SP_STATION_ELECTRIC_OPERATOR", data.data);
                        }
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                    }
                });
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        int ErrorCode = aMapLocation.getErrorCode();
        Timber.d("onLocationChanged() ErrorCode=" + ErrorCode + " City=" + aMapLocation.getCity());
        // An error code of 0 is treated as a valid fix; every other code only shows a toast.
        if (0 == ErrorCode) {
            String city = aMapLocation.getCity();//城市
            String adCode = aMapLocation.getAdCode();//城市编码
            // The latitude is stored in LOCATION_LATITUDE and the longitude in LOCATION_LONGITUDE.
            UserConfig.LOCATION_LONGITUDE = aMapLocation.getLongitude();
            UserConfig.LOCATION_LATITUDE = aMapLocation.getLatitude();
            UserConfig.locationAddressCode = aMapLocation.getAddress();
            if (!ObjectUtils.a(UserConfig.locationAddressCode)) {
                UserConfig.setLocationAddressCode(application, UserConfig.locationAddressCode);
            }
            Timber.d("onLocationChanged() getAddress=" + aMapLocation.getAddress() + " City=" + city + adCode);
            // The city and its adCode are persisted only when the city is non-empty and differs
            // from the stored one, so receiving the same city again writes nothing.
            if (!TextUtils.isEmpty(city) && !UserConfig.getLocationCity(application).equals(city)) {
                UserConfig.setLocationCity(application, city);
                UserConfig.setLocationCityCode(application, city, adCode);
            }
            // Stopping after the first success gives one fix per startLocation call, despite the
            // 5000 ms interval.
            locationClient.stopLocation();

        } else {
            // A failure does not stop the client, so these toasts can appear again on every
            // interval. Code 12 gets its own message saying location permission is not enabled.
            if (12 == ErrorCode) {
                Toast.makeText(application, "定位失败，未开启定位权限", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(application, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
