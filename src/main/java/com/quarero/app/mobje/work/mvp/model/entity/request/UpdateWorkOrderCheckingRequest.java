/*
 * Sends an order id with its patrol items as JSON. It has only setters, because Gson reads the
 * private fields directly.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.List;

public class UpdateWorkOrderCheckingRequest extends BaseRequestBody {
    private int workOrderId;
    private List<WorkOrderVo.PatrolItem> patrolItems;

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setPatrolItems(List<WorkOrderVo.PatrolItem> patrolItems) {
        this.patrolItems = patrolItems;
    }
}
