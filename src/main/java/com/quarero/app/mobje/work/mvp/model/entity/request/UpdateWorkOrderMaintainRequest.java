/*
 * JSON update for a maintenance order with dealer, mileage and picture strings.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class UpdateWorkOrderMaintainRequest extends BaseRequestBody {
    public long workOrderId;
    public long dealerId;
    public Double maintenanceMileage;
    public String dealerName;
    public String statementPics;
    public String proxyPics;
}
