/*
 * Describes a nearby station by number, name, address and a nested position, all read-only, plus
 * one public distance field that callers write directly.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 附近网点
 */
public class StationNearly implements Serializable {
    private String no;          //网点编号
    private String name;        //网点名称
    private String address;     //网点地址
    private Position position;  //网点位置
    /**
     * 距离(米), 由客户端根据当前位置计算后写入
     */
    public float distance;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * 网点坐标
     */
    public static class Position implements Serializable {
        private double lat;  //纬度
        private double lng;  //经度

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
