/*
 * Aggregates charging stations: besides the phone, scope and count, it has its own inherited
 * position fields, and a station list that stays null when absent.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.util.List;

/**
 * @Description: 充电站汇总信息聚合，包含场站统计数量、范围、电话
 */

public class StationElectricGeneralVo extends BaseMapVo {
    public String serviceTel;
    public int scope;
    public int stationNum;
    public List<StationElectricVo> stationInfos;
}
