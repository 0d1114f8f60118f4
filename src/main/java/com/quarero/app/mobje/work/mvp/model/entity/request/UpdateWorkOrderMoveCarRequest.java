/*
 * JSON update for one car move step, with start and end pictures.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class UpdateWorkOrderMoveCarRequest extends BaseRequestBody {
    public Integer step;
    public long workOrderId;
    public String startMovePics;
    public String endMovePics;
}
