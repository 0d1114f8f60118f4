/*
 * Pairs a display name with a value as two mutable strings, both null until set; it is
 * Serializable, so whole items can be stored or passed as objects.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 充电详情列表项(名称/值)
 */
public class ChargingItem implements Serializable {
    private String itemName;   //名称
    private String itemValue;  //值

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
