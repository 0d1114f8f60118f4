/*
 * Operator entry with id, name and phone; the static factory builds the catch-all entry from
 * OperatorId.ALL.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 品牌
 */

public class StationElectricOperatorVo implements Serializable {
    public long operatorID;
    /**
     * 运营商名称
     */
    public String operatorName;

    /**
     * 运营商电话
     */
    public String operatorTel;

    public int operator;

    /**
     * Sets operator to -1 and the name to ALL's label, and leaves operatorID at 0. The
     * pseudo-entry is therefore recognised by operator == -1, not by operatorID.
     */
    public static StationElectricOperatorVo getAllStationElectricOperator() {
        StationElectricOperatorVo vo = new StationElectricOperatorVo();
        vo.operator = StationElectricVo.OperatorId.ALL.getType();
        vo.operatorName = StationElectricVo.OperatorId.ALL.getValue();
        return vo;
    }
}
