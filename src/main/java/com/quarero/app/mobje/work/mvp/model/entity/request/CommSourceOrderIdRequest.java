/*
 * Request body that sends a sourceOrderId and a carplate as JSON.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class CommSourceOrderIdRequest extends BaseRequestBody {
    public String sourceOrderId;
    public String carplate;
}
