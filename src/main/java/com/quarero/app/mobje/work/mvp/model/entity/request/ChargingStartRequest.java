/*
 * Carries six string fields for a start-charging request, set through individual setters with no
 * getters. Each field stays null until its setter runs, and no setter checks its input.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

/**
 * 开始充电
 */
public class ChargingStartRequest extends BaseRequestBody {
    private String qrCode;        //二维码
    private String workOrderId;   //工单编号
    private String carType;       //车型ID
    private String vinNo;         //车辆vin码
    private String chargingType;  //充电类型
    /**
     * Stored as a String, so leading zeros or a plus sign are kept exactly as given.
     */
    private String mobileNo;      //手机号

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public void setChargingType(String chargingType) {
        this.chargingType = chargingType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
