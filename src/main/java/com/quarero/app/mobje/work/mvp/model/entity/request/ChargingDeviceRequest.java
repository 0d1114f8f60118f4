/*
 * Carries the carType, equipmentId, mobileNo, operatorId, qrCode and vinNo strings of a
 * charging-device request. Each field has a matching getter and setter and is serialized by field
 * name through the base class. Any field left unset is null, and Gson's default settings leave it
 * out of the JSON rather than send it empty.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class ChargingDeviceRequest extends BaseRequestBody {
    private String carType;
    private String equipmentId;
    private String mobileNo;
    private String operatorId;
    private String qrCode;
    private String vinNo;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
