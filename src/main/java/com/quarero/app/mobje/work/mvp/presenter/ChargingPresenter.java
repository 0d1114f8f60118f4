/*
 * Drives the charging screen: most public methods show the view's loading state, send one request
 * through the model and report the result back through the view. A device lookup is two chained
 * requests, queryQrCodeInfo then checkChargingDevice, with the loading state held across both. The
 * remaining calls (start, status, stop, detail and the two automatic settings) are single requests
 * keyed by a work order ID. Every request runs through the shared thread transformer, is bound to
 * the view's lifecycle, and is handled by a ResponseObserverHandleImpl whose two callbacks first
 * drop the result if the view is null. The error handler, app manager and application are
 * field-injected after construction and released in onDestroy.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.quarero.app.mobje.work.app.ResponseObserverHandleImpl;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.request.ChargingDeviceRequest;
import com.quarero.app.mobje.work.mvp.model.entity.request.ChargingStartRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDetailInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingDeviceResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.ChargingInfoResponse;
import com.quarero.app.mobje.work.mvp.model.entity.response.QrCodeResponse;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.utils.RxUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 描述：充电相关
 */
@ActivityScope
public class ChargingPresenter extends BasePresenter<ChargingContract.Model,ChargingContract.View> {

    /**
     * Field-injected after construction by ChargingPresenter_MembersInjector; passed to every
     * response observer so request errors go through the shared handler.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    AppManager appManager;
    /**
     * Used only by startCharging to reach UserInfoManager; cleared in onDestroy.
     */
    @Inject
    Application application;

    /**
     * Model and view come from the constructor and are handed to BasePresenter, which exposes them
     * as mModel and mRootView.
     */
    @Inject
    public ChargingPresenter(ChargingContract.Model model, ChargingContract.View rooView) {
        super(model, rooView);
    }

    /**
     * Invoked on the observed owner's ON_CREATE event; its body is empty, so creation triggers no
     * request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * 将传递进来的结果解析成有效信息
     */
    public void queryQrCodeInfo(String text, boolean isQrCode) {
        //1.显示loading框
        mRootView.showLoading();
        // A scanned code is sent as-is; anything else is treated as an equipment code and paired
        // with a fixed operator ID, so plain codes only resolve under that operator.
        ChargingDeviceRequest chargingDeviceRequest = new ChargingDeviceRequest();
        if (isQrCode){
            //二维码结果，直接查询设备表
            chargingDeviceRequest.setQrCode(text);
        }
        else {
            //设备编码,按固定运营商ID查询
            chargingDeviceRequest.setOperatorId("395815801");
            chargingDeviceRequest.setEquipmentId(text);
        }
        // Composed with the shared thread transformer and bound to the view's lifecycle before
        // subscribing, so the subscription follows the view.
        mModel.fetchQrCode(chargingDeviceRequest)
                .compose(RxUtil.<QrCodeResponse>ioToMainThread())
                .compose(RxLifecycleUtils.<BaseResponseModel<QrCodeResponse>>bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<QrCodeResponse>(rxErrorHandler){
                    @Override
                    protected void handleData(QrCodeResponse data) {
                        // Drops the response when the view is already detached; the same guard
                        // opens every callback below.
                        if (mRootView==null){
                            return;
                        }

                        //从返回结果中获取二维码信息
                        QrCodeResponse.Data qrCodeResultData = data.getData();
                        // A null or empty data object, or a check status equal to "1", counts as
                        // no device; ObjectUtils.equals is null-safe, so a missing status falls
                        // through to the valid path.
                        if (ObjectUtils.isEmpty(qrCodeResultData) || ObjectUtils.equals(qrCodeResultData.getCheckStatus(),"1")){
                            //结果为空或校验状态为1时,视为设备不存在
                            mRootView.hideLoading();
                            mRootView.showMessage("设备不存在");
                            mRootView.showDevice(false,null);
                            return;
                        }
                        String qrCode = "hlht://"+qrCodeResultData.getEquipmentIds().get(0)+"."
                                +qrCodeResultData.getOperatorId()+"/";
                        //查询充电设备相关信息
                        checkChargingDevice(qrCode,qrCodeResultData.getOperatorId(),qrCodeResultData.getEquipmentIds().get(0));
                    }

                    // Error path for the code lookup: it makes the same three view calls as the
                    // not-found branch, but shows the server's message instead of the fixed text.
                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (mRootView==null){
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                        mRootView.showDevice(false,null);
                    }
                });
    }

    /**
     * 查询二维码结果有效时,查询充电设备
     */
    public void checkChargingDevice(String qrCodeResult,String operatorId,String equipmentId){
        // Does not call showLoading itself; it relies on the caller having done so, and both of
        // its callbacks call hideLoading.
        ChargingDeviceRequest chargingDeviceRequest = new ChargingDeviceRequest();
        chargingDeviceRequest.setQrCode(qrCodeResult);
        chargingDeviceRequest.setOperatorId(operatorId);
        chargingDeviceRequest.setEquipmentId(equipmentId);
        mModel.queryChargeDevice(chargingDeviceRequest)
              .compose(RxUtil.<ChargingDeviceResponse>ioToMainThread())
              .compose(RxLifecycleUtils.<BaseResponseModel<ChargingDeviceResponse>>bindToLifecycle(mRootView))
              .subscribe(new ResponseObserverHandleImpl<ChargingDeviceResponse>(rxErrorHandler){
                  @Override
                  protected void handleData(ChargingDeviceResponse data) {

                      if (mRootView==null){
                          return;
                      }
                      mRootView.hideLoading();
                      //将充电相关信息传递到界面
                      mRootView.showDevice(true,data);
                  }

                  @Override
                  protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                      if (mRootView==null){
                          return;
                      }
                      mRootView.hideLoading();
                      mRootView.showMessage(message.getErrmsg());
                      mRootView.showDevice(false,null);
                  }
              });
    }

    /**
     * 开始充电
     */
    public void startCharging(String qrCodeResult,String workOrderId,String carType,String vinNo){

        // Checked before any loading is shown, so a missing user ends with a message only; the
        // phone number is then read from the nested user object.
        if (UserInfoManager.getInstance(application).getUser() == null) {
            mRootView.showMessage("用户信息异常，请重新登录");
            return;
        }

        String mobileNo = UserInfoManager.getInstance(application)
                .getUser()
                .getUser()
                .getPhone();
        //开始加载框加载
        mRootView.showLoading();
        ChargingStartRequest chargingStartRequest = new ChargingStartRequest();
        chargingStartRequest.setQrCode(qrCodeResult);           //二维码
        chargingStartRequest.setWorkOrderId(workOrderId);       //工单编号
        chargingStartRequest.setCarType(carType);               //车型ID
        chargingStartRequest.setVinNo(vinNo);                   //车辆vin码
        chargingStartRequest.setChargingType("4");              //充电类型,固定4
        chargingStartRequest.setMobileNo(mobileNo);                 //手机号

        mModel.startCharging(chargingStartRequest)
              .compose(RxUtil.<ChargingInfoResponse>ioToMainThread())
              .compose(RxLifecycleUtils.<BaseResponseModel<ChargingInfoResponse>>bindToLifecycle(mRootView))
              .subscribe(new ResponseObserverHandleImpl<ChargingInfoResponse>(rxErrorHandler){
                  // Success passes the start result to showChargeInfo without calling hideLoading
                  // in this handler; only the error path below hides loading here.
                  @Override
                  protected void handleData(ChargingInfoResponse data) {
                      if (mRootView==null){
                          return;
                      }
                      mRootView.showChargeInfo(data);
                  }

                  @Override
                  protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                      if (mRootView==null){
                          return;
                      }
                      mRootView.hideLoading();
                      mRootView.showMessage(message.getErrmsg());
                  }
              });

    }

    /**
     * 查询充电状态是否成功
     */
    public void queryChargeStatus2(int workOrderId) {
        //加载框
        mRootView.showLoading();
        // Parameters travel as a raw map with the work order ID converted to a string, e.g. 42
        // becomes "42".
        HashMap param = new HashMap(2);
        param.put("workOrderId", workOrderId + "");
        mModel.queryChargeStatus(param)
                .compose(RxUtil.<Object>ioToMainThread())
                .compose(RxLifecycleUtils.<Object>bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<Object>(rxErrorHandler) {
                    // On success only the loading state is cleared; the response body is not
                    // forwarded to the view.
                    @Override
                    protected void handleData(Object data) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();

                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });
    }

    /**
     * Asks the model to stop charging for the work order; on success the view is told through
     * completeSubmit, and on failure it gets the server message.
     */
    public void stopCharging(int workOrderId) {
        //加载框
        mRootView.showLoading();
        HashMap param = new HashMap(2);
        param.put("workOrderId", workOrderId + "");

        mModel.queryStopCharge(param)
                .compose(RxUtil.<Object>ioToMainThread())
                .compose(RxLifecycleUtils.<Object>bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<Object>(rxErrorHandler) {
                    @Override
                    protected void handleData(Object data) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.completeSubmit();
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });

    }

    /**
     * Fetches charging details for a work order and passes them to showChargeDetail.
     */
    public void queryChargeInfo(int workOrderId) {
        //加载框
        mRootView.showLoading();
        HashMap param = new HashMap(2);
        param.put("workOrderId", workOrderId + "");

        mModel.queryChargeInfoById(param)
                .compose(RxUtil.<ChargingDetailInfoResponse>ioToMainThread())
                .compose(RxLifecycleUtils.<ChargingDetailInfoResponse>bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<ChargingDetailInfoResponse>(rxErrorHandler) {
                    @Override
                    protected void handleData(ChargingDetailInfoResponse data) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showChargeDetail(data);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });
    }


    /**
     * Sends the work order ID as a string and num as an Integer in the same map. statusCode is not
     * sent; it is only echoed back to showStatusCode with the server's status, so the view can
     * tell which call answered. Example: (1, 42, 3) sends {workOrderId="42", num=3} and, if the
     * server returns 0, calls showStatusCode(1, 0).
     */
    public void setAutomaticOnline2(int statusCode, int workOrderId, int num) {
        //加载框
        mRootView.showLoading();
        HashMap param = new HashMap(2);
        param.put("workOrderId", workOrderId + "");
        param.put("num", num);
        mModel.setAutomaticOnline(param)
                .compose(RxUtil.<Integer>ioToMainThread())
                .compose(RxLifecycleUtils.<Integer>bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<Integer>(rxErrorHandler) {
                    @Override
                    protected void handleData(Integer status) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        // statusCode is the enclosing method's parameter, captured by the
                        // anonymous observer as an effectively final value.
                        mRootView.showStatusCode(statusCode, status);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });

    }

    /**
     * Same request shape and result path as setAutomaticOnline2, but sent through
     * setAutomaticStopCharge.
     */
    public void setAutomaticStopCharge2(int statusCode, int workOrderId, int num) {
        //加载框
        mRootView.showLoading();
        HashMap param = new HashMap(2);
        param.put("workOrderId", workOrderId + "");
        param.put("num", num);
        mModel.setAutomaticStopCharge(param)
                .compose(RxUtil.<Integer>ioToMainThread())
                .compose(RxLifecycleUtils.<Integer>bindToLifecycle(mRootView))
                .subscribe(new ResponseObserverHandleImpl<Integer>(rxErrorHandler) {
                    @Override
                    protected void handleData(Integer status) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showStatusCode(statusCode, status);
                    }

                    @Override
                    protected void handleErrorMessage(BaseResponseModel.ModeErrorMessage message) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.showMessage(message.getErrmsg());
                    }
                });

    }

    /**
     * Runs the base teardown first, then drops the injected references; startCharging reads
     * application and every request reads rxErrorHandler, so these methods rely on onDestroy not
     * having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        application = null;
    }


}
