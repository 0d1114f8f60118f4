/*
 * Wraps a list of CommonItem entries. With no setter it is filled by deserialization, and the list
 * may be null.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 故障项列表数据(assets 中 faultType.json)
 */
public class CommonItemData implements Serializable {
    private List<CommonItem> data; //故障项

    public List<CommonItem> getData() {
        return data;
    }
}
