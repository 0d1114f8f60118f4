/*
 * Links a spare type and picture to a vehicle anomaly through vehicleAnomalyId; both numeric ids
 * read 0 when unset.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 车辆备件
 */

public class SpareUploadVo implements Serializable {
    public long id;
    public long vehicleAnomalyId;
    public String spareType;
    public String sparePic;
}
