/*
 * Holds a plate number and a type string for a fault query; both are set through setters and stay
 * null until set.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

/**
 * 查询车辆故障
 */
public class FaultRequest extends BaseRequestBody {
    private String carplate; //车牌号
    private String type;     //类型

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public void setType(String type) {
        this.type = type;
    }
}
