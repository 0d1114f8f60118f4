/*
 * JSON body that pairs an order id with a returnReason text.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class ReturnWorkOrderRequest extends BaseRequestBody {
	public long id;
	public String returnReason;
}
