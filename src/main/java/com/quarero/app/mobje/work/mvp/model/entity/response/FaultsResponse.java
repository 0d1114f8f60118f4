/*
 * Holds one reported vehicle fault: its type, item, position, description and picture, the order
 * it came from, and a display status. These fields are read by the caller through plain getters
 * and setters. The id field identifies the record, while vehicleAnomalyId is the one used to clear
 * the red message dot.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

/**
 * 故障上报通知
 */
public class FaultsResponse extends BaseResponse {

    private String hitchDescription;
    private String hitchItem;
    private String hitchPic;
    private String hitchPosition;
    private String hitchType;
    private int id;
    /**
     * A String, while the record's own id is an int.
     */
    private String sourceOrderId;//故障的订单id

    /**
     * Kept apart from id, so callers pass this value, not id, when clearing the red dot.
     */
    private int vehicleAnomalyId;//故障上报的id ，用于清除消息红点
    /**
     * Reads 0 when never set, which is none of the three listed states.
     */
    private int showStatus;//1-故障待处理，2-故障处理中，3-已处理


    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getHitchDescription() {
        return hitchDescription;
    }

    public void setHitchDescription(String hitchDescription) {
        this.hitchDescription = hitchDescription;
    }

    public String getHitchItem() {
        return hitchItem;
    }

    public void setHitchItem(String hitchItem) {
        this.hitchItem = hitchItem;
    }

    public String getHitchPic() {
        return hitchPic;
    }

    public void setHitchPic(String hitchPic) {
        this.hitchPic = hitchPic;
    }

    public String getHitchPosition() {
        return hitchPosition;
    }

    public void setHitchPosition(String hitchPosition) {
        this.hitchPosition = hitchPosition;
    }

    public String getHitchType() {
        return hitchType;
    }

    public void setHitchType(String hitchType) {
        this.hitchType = hitchType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    public void setSourceOrderId(String sourceOrderId) {
        this.sourceOrderId = sourceOrderId;
    }

    public int getVehicleAnomalyId() {
        return vehicleAnomalyId;
    }

    public void setVehicleAnomalyId(int vehicleAnomalyId) {
        this.vehicleAnomalyId = vehicleAnomalyId;
    }
}
