/*
 * Wraps a list of WorkOrderTip options. With only a getter, the list is filled by deserialization
 * and may be null.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 工单类型列表数据(assets 中 workOrderType.json / helpOrderType.json)
 */
public class WorkOrderData implements Serializable {
    private List<WorkOrderTip> data; //工单类型

    public List<WorkOrderTip> getData() {
        return data;
    }
}
