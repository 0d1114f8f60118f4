/*
 * Declares the model and view pair for showing one vehicle: the model fetches a VehicleVo by its
 * vin string as an RxJava Observable of a wrapped BaseResponseModel, and the view receives the
 * unwrapped vehicle.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import io.reactivex.Observable;

public interface CarDetailContract {

  interface CarDetailModel extends IModel {

    Observable<BaseResponseModel<VehicleVo>> loadVehicle(String vin);
  }

  interface CarDetailView extends IView {

    void showVehicle(VehicleVo vehicle);
  }
}
