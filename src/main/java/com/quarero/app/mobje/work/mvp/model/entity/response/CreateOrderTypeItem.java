/*
 * Read-only item with an id and two text fields, each filled by deserialization.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

/**
 * 工单下级类型(救援类型/工作内容)
 */
public class CreateOrderTypeItem extends BaseResponse {
    /**
     * An Integer, so a missing id reads as null, not 0.
     */
    private Integer id;       //类型id
    private String saveItem;  //救援项
    private String content;   //工作内容

    public Integer getId() {
        return id;
    }

    public String getSaveItem() {
        return saveItem;
    }

    public String getContent() {
        return content;
    }
}
