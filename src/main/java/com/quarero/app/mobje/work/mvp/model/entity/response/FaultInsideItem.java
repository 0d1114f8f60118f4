/*
 * Read-only item exposing a single fault type name.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

/**
 * 车内故障类型
 */
public class FaultInsideItem extends BaseResponse {
    private String itemName; //故障类型名称

    public String getItemName() {
        return itemName;
    }
}
