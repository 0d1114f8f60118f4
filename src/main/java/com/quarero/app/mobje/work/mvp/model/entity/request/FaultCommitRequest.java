/*
 * Gathers a fault report for sending as JSON through the base class: a position, type, item,
 * description, picture string and display status. Each string getter returns an empty string in
 * place of null. Serialization reads the fields, though, so unset strings are dropped from the
 * JSON under Gson's default settings rather than sent empty.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class FaultCommitRequest extends BaseRequestBody {
    private String hitchPosition;
    private String hitchType;
    private String hitchItem;
    private String hitchDescription;
    private String hitchPic;
    /**
     * A primitive int, so it is always serialized, as 0 when never set.
     */
    private int showStatus;

    public String getHitchDescription() {
        return hitchDescription == null ? "" : hitchDescription;
    }

    public void setHitchDescription(String hitchDescription) {
        this.hitchDescription = hitchDescription;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getHitchPic() {
        return hitchPic == null ? "" : hitchPic;
    }

    public void setHitchPic(String hitchPic) {
        this.hitchPic = hitchPic;
    }

    public String getHitchPosition() {
        return hitchPosition == null ? "" : hitchPosition;
    }

    public void setHitchPosition(String hitchPosition) {
        this.hitchPosition = hitchPosition;
    }

    public String getHitchType() {
        return hitchType == null ? "" : hitchType;
    }

    public void setHitchType(String hitchType) {
        this.hitchType = hitchType;
    }

    public String getHitchItem() {
        return hitchItem == null ? "" : hitchItem;
    }

    public void setHitchItem(String hitchItem) {
        this.hitchItem = hitchItem;
    }
}
