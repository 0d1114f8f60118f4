/*
 * JSON update carrying a saveType, a saveItem, a remark and pictures for an order.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class UpdateWorkOrderRescueRequest extends BaseRequestBody {
    public long workOrderId;
    public int saveType;
    public String saveItem;
    public String rmk;
    public String savePics;
}
