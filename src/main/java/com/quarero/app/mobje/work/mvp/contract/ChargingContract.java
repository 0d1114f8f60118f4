/*
 * Defines what charging needs. The model looks up a work order, starts charging, pages through
 * charge devices, toggles automatic online and automatic stop, reads charge details and status,
 * stops a charge and fetches a QR code, each as an RxJava Observable of BaseResponseModel. The
 * view is fed the unwrapped payloads.
 */
package com.quarero.app.mobje.work.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.ChargingDeviceRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.ChargingStartRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDetailInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDeviceResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.QrCodeResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.QueryMap;

public interface ChargingContract {

  interface Model extends IModel {

    Observable<BaseResponseModel<WorkOrderVo>> queryWorkOrder(Map<String, String> params);

    Observable<BaseResponseModel<ChargingInfoResponse>> startCharging(
        ChargingStartRequest request);

    Observable<BaseResponseModel<ChargingDeviceResponse>> queryChargeDevice(
        ChargingDeviceRequest user);

    /**
     * Both automatic settings return an Integer payload, which pairs with the Integer code the
     * view gets through showStatusCode.
     */
    Observable<BaseResponseModel<Integer>> setAutomaticOnline(@QueryMap Map<String, String> map);

    Observable<BaseResponseModel<Integer>> setAutomaticStopCharge(
        @QueryMap Map<String, String> param);

    Observable<BaseResponseModel<ChargingDetailInfoResponse>> queryChargeInfoById(
        @QueryMap Map<String, String> param);

    /**
     * The stop call carries an untyped Object payload, so callers can rely only on the response
     * wrapper, not on its data.
     */
    Observable<BaseResponseModel<Object>> queryStopCharge(@QueryMap Map<String, String> param);

    Observable<BaseResponseModel<String>> queryChargeStatus(@QueryMap Map<String, String> param);

    /**
     * Uses ChargingDeviceRequest, the same input type as queryChargeDevice, but yields a
     * QrCodeResponse instead of a device list.
     */
    Observable<BaseResponseModel<QrCodeResponse>> fetchQrCode(ChargingDeviceRequest request);
  }

  interface View extends IView {

    void showChargeInfo(ChargingInfoResponse data);

    void showDevice(boolean isFirstPage, ChargingDeviceResponse data);

    void completeSubmit();

    void showChargeDetail(ChargingDetailInfoResponse data);

    /**
     * request tells the view which call produced code, because more than one call reports the same
     * Integer type.
     */
    void showStatusCode(int request, Integer code);
  }
}
