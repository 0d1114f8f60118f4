/*
 * Abstract Serializable base that gives map-placed entities a shared id, latitude, longitude and
 * distance, which each subclass inherits as public fields.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

public abstract class BaseMapVo implements Serializable {
    /**
     * 场站id
     */
    public long id;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 距离
     */
    public float distance;

}
