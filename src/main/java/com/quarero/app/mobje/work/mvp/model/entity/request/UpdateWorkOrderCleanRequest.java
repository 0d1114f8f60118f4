/*
 * JSON update for a cleaning order; its boxed fields are omitted when null, while workOrderId is
 * always sent.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class UpdateWorkOrderCleanRequest extends BaseRequestBody {
    public Long cleanId;
    public long workOrderId;
    public String startCleanPics;
    public String endCleanPics;
    public Double cleanFee;
    public Integer step;
    public Integer cleanType;
    public String cleanTypeItem;
    public String cleanName;
    public String cleanPosition;
}
