/*
 * Carries a single VIN string for a query, set through its only setter.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

/**
 * 按车架号查询
 */
public class MapVinRequest extends BaseRequestBody {
    private String vin; //车架号

    public void setVin(String vin) {
        this.vin = vin;
    }
}
