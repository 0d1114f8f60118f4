/*
 * Wraps a list of work orders in a public field that has no null default.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.List;

public class PageableResponse extends BaseResponse {
    public List<WorkOrderVo> data;
}
