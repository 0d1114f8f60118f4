/*
 * Collects the fields of a new order before it is sent as JSON through the base class.
 * Serialization reads the private fields directly, so the getters that turn null strings into
 * empty ones change only what callers see. A null rmk, moveItem, saveItem or content is still left
 * out of the JSON under Gson's default settings, and the same goes for any Integer field that was
 * never set.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class CreateOrderRequest extends BaseRequestBody {
    /**
     * Boxed Integers let an unset value stay null and drop out of the JSON, unlike the primitive
     * channels field.
     */
    private Integer orgId;
    private String rmk;
    private Integer moveType;
    private Integer workOrderTypeId;
    private Integer level;
    private String carplate;
    private Integer dutyId;
    private String dutyName;
    private String distributeName;
    private Integer saveType;
    private Integer contentId;
    private String moveItem;
    private String saveItem;
    private String content;
    /**
     * No accessor sets this field, so within this class it stays 0, and because it is a primitive
     * it is always written to the JSON.
     */
    private int channels = 0;

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns an empty string for null so callers need no check; the stored field keeps its null.
     */
    public String getRmk() {
        return rmk == null ? "" : rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public Integer getMoveType() {
        return moveType;
    }

    public void setMoveType(Integer moveType) {
        this.moveType = moveType;
    }

    public Integer getWorkOrderTypeId() {
        return workOrderTypeId;
    }

    public void setWorkOrderTypeId(Integer workOrderTypeId) {
        this.workOrderTypeId = workOrderTypeId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public Integer getDutyId() {
        return dutyId;
    }

    public void setDutyId(Integer dutyId) {
        this.dutyId = dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDistributeName() {
        return distributeName;
    }

    public void setDistributeName(String distributeName) {
        this.distributeName = distributeName;
    }

    public Integer getSaveType() {
        return saveType;
    }

    public void setSaveType(Integer saveType) {
        this.saveType = saveType;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getMoveItem() {
        return moveItem == null ? "" : moveItem;
    }

    public void setMoveItem(String moveItem) {
        this.moveItem = moveItem;
    }

    public String getSaveItem() {
        return saveItem == null ? "" : saveItem;
    }

    public void setSaveItem(String saveItem) {
        this.saveItem = saveItem;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
