/*
 * Wraps a StationElectricGeneralVo in data, next to the position fields it inherits itself.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

public class StationElectricDataVo extends BaseMapVo {

    public StationElectricGeneralVo data;
}
