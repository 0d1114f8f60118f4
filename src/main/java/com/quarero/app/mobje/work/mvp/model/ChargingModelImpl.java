/*
 * Implements the charging model: every method forwards to one WorkIpiService call and returns its
 * Observable of BaseResponseModel. The three typed requests (QR code, device lookup and start
 * charging) pass through RequestBodyFactory.create first. Status, stop, detail-by-id and the two
 * automatic settings pass their string map through unchanged. fetchQrCode and queryChargeDevice
 * take the same ChargingDeviceRequest type but reach different service calls, queryQrConnectorInfo
 * and queryChargingDeviceInfo.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.model.api.service.WorkIpiService;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.request.ChargingDeviceRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.ChargingStartRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.RequestBodyFactory;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDetailInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDeviceResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.QrCodeResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ChargingModelImpl extends BaseModel implements ChargingContract.Model {

    @Inject
    public ChargingModelImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseModel<QrCodeResponse>> fetchQrCode(ChargingDeviceRequest chargingDeviceRequest) {
        return mRepositoryManager.a(WorkIpiService.class).queryQrConnectorInfo(RequestBodyFactory.create(chargingDeviceRequest));
    }

    @Override
    public Observable<BaseResponseModel<ChargingDeviceResponse>> queryChargeDevice(ChargingDeviceRequest chargingDeviceRequest) {
        return mRepositoryManager.a(WorkIpiService.class).queryChargingDeviceInfo(RequestBodyFactory.create(chargingDeviceRequest));
    }

    @Override
    public Observable<BaseResponseModel<ChargingInfoResponse>> startCharging(ChargingStartRequest chargingStartRequest) {
        return mRepositoryManager.a(WorkIpiService.class).queryStartCharging(RequestBodyFactory.create(chargingStartRequest));
    }

    /**
     * The status payload is a bare String, so any parsing of it happens on the receiving side.
     */
    @Override
    public Observable<BaseResponseModel<String>> queryChargeStatus(Map<String, String> map) {
        return mRepositoryManager.a(WorkIpiService.class).queryChargeStatus(map);
    }

    /**
     * The stop reply is typed BaseResponseModel<Object>, so a receiver gets a payload with no
     * fixed shape from this method.
     */
    @Override
    public Observable<BaseResponseModel<Object>> queryStopCharge(Map<String, String> map) {
        return mRepositoryManager.a(WorkIpiService.class).queryStopCharge(map);
    }

    @Override
    public Observable<BaseResponseModel<ChargingDetailInfoResponse>> queryChargeInfoById(Map<String, String> map) {
        return mRepositoryManager.a(WorkIpiService.class).queryChargeInfoById(map);
    }

    /**
     * Both automatic settings, this one and setAutomaticStopCharge, return an Integer payload
     * rather than the String used by queryChargeStatus.
     */
    @Override
    public Observable<BaseResponseModel<Integer>> setAutomaticOnline(Map<String, String> map) {
        return mRepositoryManager.a(WorkIpiService.class).setAutomaticOnline(map);
    }

    @Override
    public Observable<BaseResponseModel<Integer>> setAutomaticStopCharge(Map<String, String> map) {
        return mRepositoryManager.a(WorkIpiService.class).setAutomaticStopCharge(map);
    }

    @Override
    public Observable<BaseResponseModel<WorkOrderVo>> queryWorkOrder(Map<String, String> map) {
        return null;
    }
}
