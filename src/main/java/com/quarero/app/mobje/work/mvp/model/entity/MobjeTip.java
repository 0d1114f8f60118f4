/*
 * Holds one search result with its label, type tags, address, coordinates and distance. compareTo
 * supplies the natural order used by Collections.sort or Arrays.sort.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 搜索结果(地址/车辆/网点), 按距离从近到远排序
 */
public class MobjeTip implements Serializable, Comparable<MobjeTip> {
    private String type;        //当前显示类型(历史搜索/搜车辆/搜地址/搜网点)
    private String originType;  //原始搜索类型
    private String name;        //名称(车牌/地点名/网点名)
    private String address;     //地址
    /**
     * A double that defaults to 0.0, so a tip whose distance was never set sorts as the nearest.
     */
    private double distance;    //距离(公里)
    private double latitude;    //纬度
    private double longitude;   //经度
    private String vin;         //车架号(网点时为网点编号)
    private String adCode;      //区域编码
    private String district;    //所属区域
    private String poiId;       //POI id

    /**
     * Double.compare sorts in ascending order. Comparing a tip at 1.0 with one at 2.5 returns a
     * negative number, so the 1.0 tip comes first. NaN distances sort after every number, and -0.0
     * sorts before 0.0. Tips with equal distance return 0, so a stable sort keeps their list
     * order, while a TreeSet using this order would keep only one of them.
     */
    @Override
    public int compareTo(MobjeTip another) {
        return Double.compare(distance, another.distance);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
