/*
 * Describes a vehicle on the map with public fields: its identity, specs, fuel and charge levels,
 * alarm counters, work-order data and several status enums. Each enum uses Gson @SerializedName to
 * map numeric string codes to constants, and getValue returns a display label. The nested
 * VehicleWorkOrderStatus groups work-order times as long values, while the outer class keeps its
 * own Date fields.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import com.google.gson.annotations.SerializedName;
import com.quarero.app.mobje.work.mvp.model.entity.BaseMapVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.io.Serializable;
import java.util.Date;

public class VehicleVo extends BaseMapVo {
    public String no;
    public String model;//型号
    public String carplate;
    public String vin;
    public String series;//车系
    public String seriesCode;
    public String modelCode;
    public String colour;//颜色
    public boolean limited;
    public int seatNumber;//座位数
    public String picone;
    public String pictwo;

    public int notDoneTotal;

    /**
     * Boxed, so an absent value stays null; the same holds for countStatus and the alarm counters
     * below.
     */
    public Integer electricStatus;

    public Integer countStatus;

    /**
     * 工单状态
     */
    public String doingWorkOrder;

    /**
     * Starts at the NULL constant instead of null, so getValue works before any status is set;
     * workOrderType follows the same pattern.
     */
    public OperationStatus operationStatus = OperationStatus.NULL;
    public WorkOrderVo.OrderType workOrderType = WorkOrderVo.OrderType.NULL;

    public String passTime;//过点时间
    /**
     * A Date, unlike the long lastWorkOrderTime in VehicleWorkOrderStatus.
     */
    public Date lastWorkOrderTime;
    public Date lastPatrolTime;//最后巡检时间

    public StatusUse statusUse;
    public StatusOnline vehicleResourceStatus;

    /**
     * 车辆业务分类
     */
    public String vehicleBusinessType;
    /**
     * 车辆状态
     */
    public VehicleWorkOrderStatus vehicleWorkOrderStatus;
    /**
     * 电量
     */
    public String electric;
    /**
     * 油量
     */
    public String oil;
    /**
     * 剩余电量
     */
    public String surplusElectric;
    /**
     * 剩余油量
     */
    public String surplusOil;
    /**
     * 剩余里程
     */
    public double surplusMileage;
    /**
     * 可加油量
     */
    public String oilVolume;
    /**
     * Alarm-type counts held as Integer, so null means no value rather than zero.
     */
    public Integer alcohol;
    public Integer collision;
    public Integer warnCount;
    public Integer smoke;
    public Integer maintain;
    /**
     * 发动机盖
     */
    public Integer engineHood;
    /**
     * 机油
     */
    public Integer engineOil;
    /**
     * 车门
     */
    public Integer vehicleDoor;
    /**
     * 车辆故障
     */
    public Integer vehicleFault;
    public Integer cancelTime;
    /**
     * 动力类型  0:油，1:电
     */
    public DynamicModel dynamicModel;

    /**
     * A non-static inner class, so each instance is tied to an enclosing VehicleVo; its times are
     * plain longs.
     */
    public class VehicleWorkOrderStatus implements Serializable {
        public String       workOrderStatus;         //工单状态
        public int          totalWait;
        public long         lastWorkOrderTime;         //最近工单时间
        public long         lastPatrolTime;         //最近巡检时间
        public long         lastCleanTime;         //最近清洗时间
        public WorkOrderVo.OrderType workingOrderType;          //工单类型
    }

    /**
     * 报警状态
     */
    public enum AlarmStatus {
        /**
         * Gson reads the code "0" as ABNORMAL and "1" as NORMAL.
         */
        @SerializedName("0")
        ABNORMAL("报警"),
        @SerializedName("1")
        NORMAL("正常");

        private String value;

        AlarmStatus(String value) {this.value = value;}

        public String getValue() {
            return value;
        }
    }

    /**
     * 使用状态
     */
    public enum StatusUse {
        /**
         * The codes run from "0" for ORDERING to "3" for FREE.
         */
        @SerializedName("0")
        ORDERING("工单中"),
        @SerializedName("1")
        BOOK("预订"),
        @SerializedName("2")
        USING("使用中"),
        @SerializedName("3")
        FREE("空闲");
        private String value;

        StatusUse(String value) {this.value = value;}

        public String getValue() {
            return value;
        }
    }

    /**
     * 动力类型
     */
    public enum DynamicModel {
        /**
         * Matches the dynamicModel field's codes: "0" for oil and "1" for electric.
         */
        @SerializedName("0")
        OIL("油"),
        @SerializedName("1")
        ELECTRICITY("电");
        private String value;

        DynamicModel(String value) {this.value = value;}

        public String getValue() {
            return value;
        }
    }

    /**
     * 在线状态
     */
    public enum StatusOnline {
        @SerializedName("0")
        OFFLINE("下线"),
        @SerializedName("1")
        ONLINE("上线"),
        @SerializedName("2")
        ONSTOP("停用");

        private String value;

        StatusOnline(String value) {this.value = value;}

        public String getValue() {
            return value;
        }
    }

    /**
     * 运营状态
     */
    public enum OperationStatus {
        /**
         * The code "-1" maps to NULL, the same constant that operationStatus starts with, so a
         * stored -1 and an unset status look alike.
         */
        @SerializedName("-1")
        NULL("空"),
        @SerializedName("0")
        WAIT_ONLINE("待上线"),
        @SerializedName("1")
        WAIT_BOOK("待租用-可用"),
        @SerializedName("2")
        DISTRIBUTED("已分配—被预定"),
        @SerializedName("3")
        BOOKED("租用中"),
        @SerializedName("4")
        MAINTAIN("维护中"),
        @SerializedName("5")
        OFF_LINE("未上线");

        private String value;

        OperationStatus(String value) {this.value = value;}

        public String getValue() {
            return value;
        }
    }
}
