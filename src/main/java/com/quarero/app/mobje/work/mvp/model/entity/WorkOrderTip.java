/*
 * Represents one selectable option with a name, a numeric type and a checked flag, all mutable.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 工单类型选项
 */
public class WorkOrderTip implements Serializable {
    private String name;      //类型名称
    /**
     * An Integer, so it can be null. Unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer type;     //类型编号
    /**
     * Defaults to false until set.
     */
    private boolean checked;  //是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
