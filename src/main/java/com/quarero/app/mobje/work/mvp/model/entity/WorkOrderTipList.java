/*
 * Wraps a list of WorkOrderTip that starts empty, so it stays non-null unless the payload sets it
 * to null.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:检查工单信息收集列表
 */

public class WorkOrderTipList implements Serializable {
    public List<WorkOrderTip> workOrderTipList = new ArrayList<>();

}
