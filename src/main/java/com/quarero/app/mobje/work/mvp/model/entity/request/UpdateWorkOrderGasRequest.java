/*
 * JSON update for a gas order; gasNum is text, while the boxed amounts are omitted when null.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class UpdateWorkOrderGasRequest extends BaseRequestBody {
    public long workOrderId;
    public long gasId;
    public String gasPics;
    public Double startGas;
    public String gasNum;
    public Double totalGas;
    public Double totalPrice;
    public Integer step;
    public String gasName;
    public String gasAddress;
}
