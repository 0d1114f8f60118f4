/*
 * Holds a map vehicle query: a centre point and radius, plus optional filters on status, cleaning,
 * work orders and remaining mileage, sent as JSON through the base class. The constructor fixes
 * the location, radius and two flags, and the other filters are set through accessors. Gson reads
 * the private fields, so the keys follow field names: setStatus fills statusUse and
 * setOnlineStatus fills vehicleResourceStatus. Null fields are omitted under Gson's default
 * settings, so an unset filter is absent from the body even where its getter returns an empty
 * string.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class MapVehicleRequest extends BaseRequestBody {
    /**
     * These are boxed, but the constructor takes primitives, so they hold values after
     * construction unless a setter passes null.
     */
    private Double latitude;
    private Double longitude;
    private Double radius;
    private String statusUse;
    private Integer noneClean;
    private Integer noneWorkOrder;
    private Integer workOrderStatus;//工单状态
    private String workOrderType;//工单类型
    private String workOrderDutyStatus;//工单取消状态参数
    private Integer surplusMileMax;//剩余里程小于
    private String workOrderLevel;//工单等级
    private String vehicleResourceStatus;
    private String workOrderSendStatus;
    /**
     * The three boolean flags are primitives, so they always appear in the JSON, as false unless
     * set.
     */
    private boolean searchFlag;
    private boolean conditionSaveFlag;   //是否保存查询条件
    private boolean workOrderFlag;

    /**
     * Arguments come in the order radius, longitude, latitude, unlike the field order; passing a
     * latitude first would make it the radius.
     */
    public MapVehicleRequest(double radius, double longitude, double latitude, boolean searchFlag, boolean workOrderFlag) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.searchFlag = searchFlag;
        this.workOrderFlag = workOrderFlag;
    }

    public boolean isConditionSaveFlag() {
        return conditionSaveFlag;
    }

    public void setConditionSaveFlag(boolean conditionSaveFlag) {
        this.conditionSaveFlag = conditionSaveFlag;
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

    public boolean isSearchFlag() {
        return searchFlag;
    }

    public void setSearchFlag(boolean searchFlag) {
        this.searchFlag = searchFlag;
    }

    public boolean isWorkOrderFlag() {
        return workOrderFlag;
    }

    public void setWorkOrderFlag(boolean workOrderFlag) {
        this.workOrderFlag = workOrderFlag;
    }

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    /**
     * Named status but backed by statusUse, which is the key the JSON carries.
     */
    public String getStatus() {
        return statusUse;
    }

    public void setStatus(String status) {
        this.statusUse = status;
    }

    public Integer getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setWorkOrderStatus(Integer workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    /**
     * Backed by vehicleResourceStatus, so the JSON key is that field name, not onlineStatus.
     */
    public String getOnlineStatus() {
        return vehicleResourceStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.vehicleResourceStatus = onlineStatus;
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
}
