/*
 * JSON body that finishes an order with its id, a finish flag, a pictures string and a remark.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class FinishWorkOrderRequest extends BaseRequestBody {
	public long id;
	public int finishFlag;
	public String pics;
	public String rmk;
}
