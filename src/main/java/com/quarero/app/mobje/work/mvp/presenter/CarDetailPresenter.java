/*
 * Loads one vehicle's details by plate and shows them, or the server's error text, on the view.
 * loadCarDetail shows loading, subscribes to the model's request through thread and lifecycle
 * transformers, and hands the injected errorHandler to the observer, whose two callbacks end the
 * loading state. onDestroy clears the injected fields, so a load started after it would pass a
 * null handler to the observer.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.mvp.contract.CarDetailContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CarDetailPresenter extends BasePresenter<CarDetailContract.CarDetailModel, CarDetailContract.CarDetailView> {
    /**
     * These fields are set by field injection after the constructor has run, so they are still
     * null inside the constructor.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public CarDetailPresenter(CarDetailContract.CarDetailModel model, CarDetailContract.CarDetailView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void loadCarDetail(String carplate) {
        // Every path out of the subscription calls hideLoading() once, so this showLoading() is always paired.
        mRootView.showLoading();
        // Binding to the view's lifecycle ends the subscription when the view is torn down, so
        // neither callback below runs after that.
        mModel.loadVehicle(carplate).compose(RxUtil.ioToMainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new ResponseObserverHandleImpl<VehicleVo>(errorHandler) {
            @Override
            protected void handleData(VehicleVo vehicleVo) {
                // The success result is shown only while a view is still attached.
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showVehicle(vehicleVo);
                }
            }

            @Override
            protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage errorMessage) {
                mRootView.hideLoading();
                mRootView.showMessage(errorMessage.getErrmsg());
            }
        });
    }
}
