/*
 * Read-only record of a car found by plate, with its VIN and coordinates.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

/**
 * 车牌搜索结果
 */
public class SearchCarResponse extends BaseResponse {
    private String carplate;   //车牌号
    private String vin;        //车架号
    /**
     * Primitive doubles default to 0.0, so a missing position reads as 0,0 rather than null.
     */
    private double latitude;   //纬度
    private double longitude;  //经度

    public String getCarplate() {
        return carplate;
    }

    public String getVin() {
        return vin;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
