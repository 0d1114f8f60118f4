/*
 * Holds the filters of a map search: a radius, vehicle and work-order status strings, a coordinate
 * pair and several counters. Every String getter turns null into "", while the boxed Integer and
 * Double getters pass null through, so callers must check those before unboxing. toString reads
 * the fields directly and so shows unset values as null.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

/**
 * Inherits whatever BaseResponse adds; only the search fields are declared here.
 */
public class MapSearchHistoryResponse extends BaseResponse {


    /**
     * 半径
     */
    private double radius;
    /**
     * 车辆工况
     */
    private String status;
    /**
     * Boxed, so an unset value stays null and getWorkOrderStatus returns null; assigning that
     * result to an int throws NullPointerException.
     */
    private Integer workOrderStatus;
    /**
     * 车辆状态
     */
    private String onlineStatus;
    /**
     * 经纬度
     */
    private Double latitude;
    /**
     * Latitude and longitude are separate boxed values, so either one can be null while the other
     * is set.
     */
    private Double longitude;
    /**
     * Like the other counters below, this is an Integer that stays null until set.
     */
    private Integer noneClean;
    /**
     * 未产生工单车辆
     */
    private Integer noneWorkOrder;
    /**
     * 最大剩余里程
     */
    private Integer surplusMileMax;
    /**
     * 工单类型（巡检工单 清洗工单 维修工单）
     */
    private String workOrderType;
    /**
     * 工单值班状态
     */
    private String workOrderDutyStatus;
    /**
     * 工单等级
     */
    private String workOrderLevel;
    /**
     * 工单派发状态
     */
    private String workOrderSendStatus;

    /**
     * radius is a primitive double, so it reads 0.0 when never set, unlike the boxed fields that
     * read null.
     */
    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Maps null to "", so callers cannot tell an empty status from an unset one; the same rule
     * holds for each String getter in this class.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null as is, with no default.
     */
    public Integer getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setWorkOrderStatus(Integer workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus == null ? "" : onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getNoneClean() {
        return noneClean;
    }

    public void setNoneClean(Integer noneClean) {
        this.noneClean = noneClean;
    }

    public Integer getNoneWorkOrder() {
        return noneWorkOrder;
    }

    public void setNoneWorkOrder(Integer noneWorkOrder) {
        this.noneWorkOrder = noneWorkOrder;
    }

    public Integer getSurplusMileMax() {
        return surplusMileMax;
    }

    public void setSurplusMileMax(Integer surplusMileMax) {
        this.surplusMileMax = surplusMileMax;
    }

    public String getWorkOrderType() {
        return workOrderType == null ? "" : workOrderType;
    }

    public void setWorkOrderType(String workOrderType) {
        this.workOrderType = workOrderType;
    }

    public String getWorkOrderDutyStatus() {
        return workOrderDutyStatus == null ? "" : workOrderDutyStatus;
    }

    public void setWorkOrderDutyStatus(String workOrderDutyStatus) {
        this.workOrderDutyStatus = workOrderDutyStatus;
    }

    public String getWorkOrderLevel() {
        return workOrderLevel == null ? "" : workOrderLevel;
    }

    public void setWorkOrderLevel(String workOrderLevel) {
        this.workOrderLevel = workOrderLevel;
    }

    public String getWorkOrderSendStatus() {
        return workOrderSendStatus == null ? "" : workOrderSendStatus;
    }

    public void setWorkOrderSendStatus(String workOrderSendStatus) {
        this.workOrderSendStatus = workOrderSendStatus;
    }

    @Override
    public String toString() {
        // Builds the text from raw fields, so a null status prints as status='null' even though
        // getStatus would return "".
        return "MapSearchHistoryResponse{" +
                "radius=" + radius +
                ", status='" + status + '\'' +
                ", workOrderStatus=" + workOrderStatus +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", noneClean=" + noneClean +
                ", noneWorkOrder=" + noneWorkOrder +
                ", surplusMileMax=" + surplusMileMax +
                ", workOrderType='" + workOrderType + '\'' +
                ", workOrderDutyStatus='" + workOrderDutyStatus + '\'' +
                ", workOrderLevel='" + workOrderLevel + '\'' +
                ", workOrderSendStatus='" + workOrderSendStatus + '\'' +
                '}';
    }
}
