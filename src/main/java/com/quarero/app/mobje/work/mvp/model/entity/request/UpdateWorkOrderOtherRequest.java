/*
 * JSON update carrying a contentId, content text, a remark and pictures for an order.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class UpdateWorkOrderOtherRequest extends BaseRequestBody {
    public long workOrderId;
    public long contentId;//其它内容描述id
    public String content;
    public String rmk;
    public String pics;
}
