/*
 * Holds one charging record as a flat set of fields with no status or message envelope. It covers
 * the vehicle and its plate, the pile, position and store, timing, totals and price, the work
 * order it belongs to, and audit fields for who created or changed it and when. It also carries
 * the same auto-online and auto-stop settings that appear in ChargingDetailInfoResponse's
 * DataBean, where their codes are listed. Every getter returns its field unchanged: strings may be
 * null and ints read 0 when never set.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

public class ChargingInfoResponse extends BaseResponse {

    /**
     * Unlike the detail reply's getCarplate, the getter here does not replace null with "".
     */
    private String carplate;
    /**
     * A single string, so any list of pictures inside it must be split by the caller.
     */
    private String chargePics;
    private String chargePile;
    private String chargePosition;
    private String chargeStore;
    private String cityName;
    private String createBy;
    private String createDate;
    private String dutyName;
    /**
     * An int that reads 0 when never set. Its codes are not listed here.
     */
    private int dutyStatus;
    private String endCharge;
    private String flag;
    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from a missing record id.
     */
    private int id;
    /**
     * Same meaning as the fields of the same name on the detail reply. There, 1 turns on automatic
     * online and onlineNum is the battery percentage.
     */
    private int isAutoOnline;
    private int isAutoStopCharge;
    private int level;
    private String model;
    private String modifyBy;
    private String modifyDate;
    private String no;
    private int onlineNum;
    private String parkingFee;
    private String price;
    private String rmk;
    private String series;
    private String startCharge;
    /**
     * The order number. It may be null here, while the detail reply substitutes "".
     */
    private String startChargeSeq;
    private int stopChargeNum;
    /**
     * The totals and price are strings and must be parsed before any arithmetic.
     */
    private String totalCharge;
    private String totalPrice;
    /**
     * Links this record to its work order and reads 0 when never set.
     */
    private int workOrderId;

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public String getChargePics() {
        return chargePics;
    }

    public void setChargePics(String chargePics) {
        this.chargePics = chargePics;
    }

    public String getChargePile() {
        return chargePile;
    }

    public void setChargePile(String chargePile) {
        this.chargePile = chargePile;
    }

    public String getChargePosition() {
        return chargePosition;
    }

    public void setChargePosition(String chargePosition) {
        this.chargePosition = chargePosition;
    }

    public String getChargeStore() {
        return chargeStore;
    }

    public void setChargeStore(String chargeStore) {
        this.chargeStore = chargeStore;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public int getDutyStatus() {
        return dutyStatus;
    }

    public void setDutyStatus(int dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public String getEndCharge() {
        return endCharge;
    }

    public void setEndCharge(String endCharge) {
        this.endCharge = endCharge;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsAutoOnline() {
        return isAutoOnline;
    }

    public void setIsAutoOnline(int isAutoOnline) {
        this.isAutoOnline = isAutoOnline;
    }

    public int getIsAutoStopCharge() {
        return isAutoStopCharge;
    }

    public void setIsAutoStopCharge(int isAutoStopCharge) {
        this.isAutoStopCharge = isAutoStopCharge;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRmk() {
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getStartCharge() {
        return startCharge;
    }

    public void setStartCharge(String startCharge) {
        this.startCharge = startCharge;
    }

    public String getStartChargeSeq() {
        return startChargeSeq;
    }

    public void setStartChargeSeq(String startChargeSeq) {
        this.startChargeSeq = startChargeSeq;
    }

    public int getStopChargeNum() {
        return stopChargeNum;
    }

    public void setStopChargeNum(int stopChargeNum) {
        this.stopChargeNum = stopChargeNum;
    }

    public String getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(String totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }
}
