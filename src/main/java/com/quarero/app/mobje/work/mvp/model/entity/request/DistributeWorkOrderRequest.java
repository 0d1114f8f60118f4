/*
 * JSON body that pairs a list of ids with a duty id, a duty name and an org id.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

import java.util.List;

public class DistributeWorkOrderRequest extends BaseRequestBody {
	public List<Long> ids;
	public int dutyId;
	public String dutyName;
	public int orgId;
}
