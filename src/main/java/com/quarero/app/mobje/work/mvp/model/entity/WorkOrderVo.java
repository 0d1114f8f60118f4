/*
 * Models one work order as Gson reads it: shared fields for assignment, timing and feedback, then
 * groups that only some order types fill, such as refuelling, charging, repair, patrol and spare
 * items. Numeric JSON codes become the nested enums through SerializedName. Each enum offers a
 * display label, and some also an int type and an icon resource. Primitive fields read 0 or false
 * when the payload omits them, while boxed ones such as dispenseStatus and price stay null, so
 * only those can show that a value was absent. The class is Serializable, so every object its
 * fields hold must be serializable too.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;
import com.quarero.app.mobje.work.R;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description: 工单Vo
 */

public class WorkOrderVo implements Serializable {

    /**
     * Primitive, so a missing id reads as 0; the order number in no is a separate string.
     */
    public long id;

    public String no;
    /**
     * 工单类型
     */
    public OrderType workOrderTypeId;
    /**
     * 状态
     */
    public DutyStatue dutyStatus;

    /**
     * dutyPhone, dutyId and dutyName are independent values from the payload, and nothing here
     * keeps them consistent with each other.
     */
    public String dutyPhone;
    public long dutyId;
    public String dutyName;

    /**
     * distributeId and distributeName follow the same pattern; distributeTime and distributeStatus
     * sit further down.
     */
    public long distributeId;
    public String distributeName;
    /**
     * 内容id
     */
    public long contentId;
    /**
     * 内容
     */
    public String content;
    /**
     * 车牌
     */
    public String carplate;
    /**
     * 电话
     */
    public String phone;
    /**
     * 指派时间
     */
    public Date distributeTime;
    /**
     * 指派状态
     */
    public DistributeStatus distributeStatus;
    /**
     * 优先级
     */
    public OrderLevel level;

    /**
     * 是否上传费控
     */
    public IsCost isCost;

    /**
     * 信息收集状态
     */
    public Integer dispenseStatus;

    /**
     * 开始时间
     */
    public Date startTime;
    /**
     * 结束时间
     */
    public Date endTime;

    /**
     * 创建日期（反馈时间）
     */
    public Date createDate;
    /**
     * 创建人（反馈人）
     */
    public long createId;
    /**
     * 创建人姓名
     */
    public String createBy;

    /**
     * 反馈内容描述
     */
    public String rmk;
    /**
     * 反馈图片地址
     */
    public String pics;
    /**
     * 是否选中
     */
    public boolean selected = false;
    /**
     * 工单来源
     */
    public OrderSource source;
    /**
     * 价格
     */
    public Double price;
    /**
     * 清洁费用
     */
    public double cleanFee;
    /**
     * 清洁人Id
     */
    public long cleanId;
    /**
     * 清洁人姓名
     */
    public String cleanName;

    /**
     * 开始位置
     */
    public String startPosition;
    /**
     * 结束位置
     */
    public String endPosition;
    /**
     * 清洁位置
     */
    public String cleanPosition;

    /**
     * 洗车类型
     */
    public CleanType cleanType;
    /**
     * 洗车类型选项
     */
    public String cleanTypeItem;

    /**
     * 清洁开始图片
     */
    public String startCleanPics;

    /**
     * 清洁描述
     */
    public String cleanRmk;

    /**
     * 总里程-开始
     */
    public double startAllMileage;

    /**
     * 总里程-结束
     */
    public double endAllMileage;

    /**
     * 续航里程-开始
     */
    public double startEnduranceMileage;

    /**
     * 续航里程-结束
     */
    public double endEnduranceMileage;

    /**
     * 工单上传图片
     */
    public String otherPics;

    /**
     * 上线门店
     */
    public String onlineStore;

    /**
     * 上线位置
     */
    public String onlinePosition;

    /**
     * 开始充电
     */
    public String startCharge;

    /**
     * 开始时充电桩截图
     */
    public String chargePics;

    /**
     * 开始充电序号
     */
    public String startChargeSeq;

    /**
     * 结束充电
     */
    public String endCharge;

    /**
     * 清洁结束图片
     */
    public String endCleanPics;

    /**
     * 停车费用
     */
    public String parkingFee;

    /**
     * 移动车类型
     */
    public MoveCarType moveType;
    /**
     * 移动车选项
     */
    public String moveItem;
    /**
     * 开始移车之前图片
     */
    public String startMovePics;
    /**
     * 结束移车之后图片
     */
    public String endMovePics;
    /**
     * 移车描述
     */
    public String moveRmk;


    /*--------------------加油工单特有字段start-------------------*/

    /**
     * 油站ID
     */
    public long gasId;
    /**
     * 油站名称
     */
    public String gasName;
    /**
     * 油站地址
     */
    public String gasAddress;
    /**
     * 加注量
     */
    public String gasNum;
    /**
     * 开始加注
     */
    public double startGas;
    /**
     * 开始加注图片
     */
    public String gasPics;
    /**
     * 结束加注
     */
    public double endGas;
    /**
     * 总加注量
     */
    public double totalGas;
    /**
     * 总费用
     */
    public double totalGasPrice;
    /**
     * 加油工单描述信息（反馈）
     */
    public String gasRmk;

    /*--------------------加油工单特有字段end-------------------*/


    /*--------------------充电工单特有字段start-------------------*/

    /**
     * 充电站名称
     */
    public String chargeStore;
    /**
     * 充电桩名称
     */
    public String chargePile;
    /**
     * 充电枪头位置
     */
    public String chargePosition;
    /**
     * 总充电费
     */
    public String totalCharge;
    /**
     * 总服务费
     */
    public String totalChargePrice;
    /**
     * 充电描述
     */
    public String chargeRmk;
    /*--------------------- 充电工单特有字段end---------------------*/

    /*--------------------- 救援工单特有字段 start---------------------*/
    public String maintainRmk;// 维保工单描述信息（反馈）
    /**
     * 维修费用
     */
    public double repairFee;
    /**
     * 送修经销商Id
     */
    public long repairDealerId;
    /**
     * Pairs with repairDealerId; each is copied on its own, so one can be set without the other.
     */
    public String repairDealerName;
    /**
     * 开始维修之前图片
     */
    public String startRepairPics;
    /**
     * 结束维修之后图片
     */
    public String endRepairPics;
    /**
     * 维修发票图片
     */
    public String repairBillPics;
    /**
     * 发票图片
     */
    public String invoicePics;
    /**
     * 代报案拍照
     */
    public String proxyPics;
    /**
     * 保险公司
     */
    public String insuranceCompany;

    /**
     * 保养经销商
     */
    public long maintenanDealerId;
    /**
     * Pairs with maintenanDealerId and, like the repair dealer pair, is set independently.
     */
    public String maintenanDealerName;
    /**
     * 里程/时间范围
     */
    public double maintenanceMileage;
    /**
     * 保养小票
     */
    public String statementPics;
    /**
     * Held as a plain string; nothing here parses it into an order id.
     */
    public String associatedWorkOrder;

    /**
     * Free text kept apart from the type-specific remark fields such as gasRmk, chargeRmk and
     * maintainRmk.
     */
    public String otherRmk;

    /*--------------------巡检工单特有字段start-------------------*/
    public List<PatrolItem> patrolItems;
    public String patrolRmk;

    /**
     * One patrol check result. It must be Serializable because WorkOrderVo is, and serializing an
     * order whose patrolItems list holds a non-serializable element would throw
     * NotSerializableException.
     */
    public static class PatrolItem implements Serializable {
        /**
         * Codes "0", "1" and "2" map to UNKNOWN, NORMAL and ERROR. An absent value leaves null,
         * which is not the same as UNKNOWN.
         */
        public PatrolType itemValue;
        public String itemName;
        /**
         * With Gson's default field naming, this is filled from a JSON key named isDetail, while
         * the accessors isDetail and setDetail expose a bean property called detail.
         */
        public boolean isDetail;

        public PatrolType getItemValue() {
            return itemValue;
        }

        public void setItemValue(PatrolType itemValue) {
            this.itemValue = itemValue;
        }

        /**
         * Returns an empty string for a null name, unlike the other accessors, which return their
         * fields unchanged.
         */
        public String getItemName() {
            return itemName == null ? "" : itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public boolean isDetail() {
            return isDetail;
        }

        public void setDetail(boolean detail) {
            isDetail = detail;
        }

        /**
         * Prints itemValue and itemName only; isDetail is left out.
         */
        @Override
        public String toString() {
            return "PatrolItem{" +
                    "itemValue=" + itemValue +
                    ", itemName='" + itemName + '\'' +
                    '}';
        }
    }
    /*--------------------巡检工单特有字段end---------------------*/

    /*--------------------保养工单特有字段start-------------------*/


    public ReimbursementType reimbursementType;

    /*--------------------保养工单特有字段end-------------------*/

    /**
     * 备件湖启用禁用
     */
    public int saveType;
    /**
     * 备件湖清单
     */
    public String saveItem;
    /**
     * 备件湖反馈描述
     */
    public String saveRmk;
    /**
     * 上传图片
     */
    public String savePics;

    /**
     * 是否完善信息
     */
    public MessageFinish isMessageFinish;
    /**
     * 是否自动上线
     */
    public int isAutoOnline;

    /**
     * No field here uses this enum, and its codes differ from DutyStatue. Here "2" is IS_HANDLING
     * and "4" is ALL, while in DutyStatue "2" is CANCEL and "3" is IS_HANDLING. Mapping a status
     * from one enum to the other by code would misread orders.
     */
    public enum OrderStatue {
        /**
         * 待派发
         */
        @SerializedName("0")
        WAIT_DISTRIBUTE,
        /**
         * 待处理
         */
        @SerializedName("1")
        WAIT_HANDLE,
        /**
         * 处理中
         */
        @SerializedName("2")
        IS_HANDLING,
        /**
         * 已完成
         */
        @SerializedName("3")
        HAS_HANDLED,
        /**
         * 全部
         */
        @SerializedName("4")
        ALL
    }


    /**
     * Backs workOrderTypeId, so that field holds a constant, not a number. For example, JSON "5"
     * becomes CHARGE, whose getType returns 5. NULL carries -1 for no order and uses the same icon
     * as OTHER.
     */
    public enum OrderType {
        /**
         * 没有工单
         */
        @SerializedName("-1")
        NULL(-1, "没有工单", R.mipmap.mobje_work_icon_order_type_other),
        /**
         * 其他
         */
        @SerializedName("1")
        OTHER(1, "其他工单", R.mipmap.mobje_work_icon_order_type_other),
        /**
         * 巡检
         */
        @SerializedName("2")
        ROUTE(2, "巡检工单", R.mipmap.mobje_work_icon_order_type_route),
        /**
         * 维修
         */
        @SerializedName("3")
        FIX(3, "维修工单", R.mipmap.mobje_work_icon_order_type_fix),
        /**
         * 保养
         */
        @SerializedName("4")
        MAINTAIN(4, "保养工单", R.mipmap.mobje_work_icon_order_type_maitain),
        /**
         * 充电
         */
        @SerializedName("5")
        CHARGE(5, "充电工单", R.mipmap.mobje_work_icon_order_type_charge),
        /**
         * 加油
         */
        @SerializedName("6")
        REFUEL(6, "加油工单", R.mipmap.mobje_work_icon_order_type_refule),
        /**
         * 搬车
         */
        @SerializedName("7")
        MOVE_CAR(7, "移车工单", R.mipmap.mobje_work_icon_order_type_move_car),
        /**
         * 救援
         */
        @SerializedName("8")
        RESCUE(8, "救援工单", R.mipmap.mobje_work_icon_order_type_rescue),
        /**
         * 清洗
         */
        @SerializedName("9")
        CLEAN(9, "清洁工单", R.mipmap.mobje_work_icon_order_type_clean);


        /**
         * Equals the wire code in every constant, so getType can be sent back as the code.
         */
        private int type;
        private String value;
        /**
         * Drawable id from the generated R class; the annotation lets lint check that callers pass
         * a drawable resource.
         */
        @DrawableRes
        private int resId;

        OrderType(int type, String value, @DrawableRes int resId) {
            this.type = type;
            this.value = value;
            this.resId = resId;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        @DrawableRes
        public int getResId() {
            return resId;
        }
    }


    /**
     * Backs level: "0", "1" and "2" give LOW, MIDDLE and HIGH, each with a label and an icon id.
     * There is no int type, so ordinal() is the only numeric view, and it matches the codes 0 to
     * 2.
     */
    public enum OrderLevel {

        /**
         * low
         */
        @SerializedName("0")
        LOW("低", R.mipmap.mobje_work_low_icon),
        /**
         * middle
         */
        @SerializedName("1")
        MIDDLE("中", R.mipmap.mobje_work_medium_icon),
        /**
         * high
         */
        @SerializedName("2")
        HIGH("高", R.mipmap.mobje_work_high_icon);
        private String value;
        @DrawableRes
        private int resId;

        OrderLevel(String value, @DrawableRes int resId) {
            this.value = value;
            this.resId = resId;
        }

        public String getValue() {
            return value;
        }

        @DrawableRes
        public int getResId() {
            return resId;
        }
    }

    /**
     * Backs isCost: "0" is NO_UPLOAD and "1" is UPLOADED. A missing key leaves null, a third state
     * besides the two constants.
     */
    public enum IsCost {
        /**
         * 否
         */
        @SerializedName("0")
        NO_UPLOAD("否"),
        /**
         * 是
         */
        @SerializedName("1")
        UPLOADED("是");

        private String value;

        IsCost(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Backs distributeStatus with codes "0" and "1". There is no int accessor, so code that needs
     * the number must keep its own mapping.
     */
    public enum DistributeStatus {
        /**
         * 待派发
         */
        @SerializedName("0")
        NO_DISTRIBUTE("待派发"),
        /**
         * 已派发
         */
        @SerializedName("1")
        DISTRIBUTED("已派发");

        private String value;

        DistributeStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Backs dutyStatus. When reading, "4", "5" and "6" all become HAS_HANDLED through alternate,
     * but writing always emits "4". An order read with "6" and written back therefore reports "4".
     */
    public enum DutyStatue {
        /**
         * 待处理
         */
        @SerializedName("1")
        WAIT_HANDLE("待处理"),
        /**
         * 已取消
         */
        @SerializedName("2")
        CANCEL("已取消"),
        /**
         * 处理中
         */
        @SerializedName("3")
        IS_HANDLING("处理中"),
        /**
         * 已完成
         */
        @SerializedName(value = "4", alternate = {"4", "5", "6"})
        HAS_HANDLED("已完成");

        private String value;

        DutyStatue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * No field in this class has this type; "0" is NORMAL, "1" is ERROR and "2" is VEHICLE_ERROR.
     */
    public enum FinishFlag {
        /**
         * 正常完成工单
         */
        @SerializedName("0")
        NORMAL("正常完成工单"),
        /**
         * 异常终止工单
         */
        @SerializedName("1")
        ERROR("异常终止工单"),
        /**
         * 车况检查错误导致结束工单
         */
        @SerializedName("2")
        VEHICLE_ERROR("车况检查错误导致结束工单");

        private String value;

        FinishFlag(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Backs moveType; each type equals its wire code, so JSON "2" gives TRAFFIC_CONTROL, and its
     * getType returns 2.
     */
    public enum MoveCarType {
        /**
         * 收费移车
         */
        @SerializedName("1")
        FREE(1, "收费移车"),
        /**
         * 限行移车
         */
        @SerializedName("2")
        TRAFFIC_CONTROL(2, "限行移车"),
        /**
         * 其它移车
         */
        @SerializedName("3")
        OTHER(3, "其它移车");

        private int type;
        private String value;

        MoveCarType(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Backs cleanType, with types matching the codes 1 and 2; cleanTypeItem carries the chosen
     * option separately as free text.
     */
    public enum CleanType {
        /**
         * 移动洗车
         */
        @SerializedName("1")
        MOVE(1, "移动洗车"),
        /**
         * 门店洗车
         */
        @SerializedName("2")
        SITE(2, "门店洗车");

        private int type;
        private String value;

        CleanType(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Backs reimbursementType. Codes are plain values, not bit flags: the combined options 4 to 6
     * have their own codes, so 5 means INSURANCE_AND_SELF_PAY even though 1 | 2 is 3.
     */
    public enum ReimbursementType {
        /**
         * 保险报销
         */
        @SerializedName("1")
        INSURANCE(1, "保险报销"),
        /**
         * 客户赔付
         */
        @SerializedName("2")
        SELF_PAY(2, "客户赔付"),
        /**
         * 凯程报销
         */
        @SerializedName("3")
        MOJIE(3, "凯程报销"),
        /**
         * 保险+凯程报销
         */
        @SerializedName("4")
        INSURANCE_AND_MOJIE(4, "保险+凯程报销"),
        /**
         * 保险+客户赔付
         */
        @SerializedName("5")
        INSURANCE_AND_SELF_PAY(5, "保险+客户赔付"),
        /**
         * 客户赔付+凯程报销
         */
        @SerializedName("6")
        SELF_PAY_AND_MOJIE(6, "客户赔付+凯程报销");

        private int type;
        private String value;

        ReimbursementType(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * No field here has this type, since insuranceCompany is a String. getType is not the wire
     * code for NULL: JSON "0" gives NULL, whose getType returns 3. For the other two constants,
     * type equals code.
     */
    public enum InsuranceCompany {
        /**
         * 平安保险
         */
        @SerializedName("1")
        PINGAN(1, "平安保险"),
        /**
         * 鑫安保险
         */
        @SerializedName("2")
        XINAN(2, "鑫安保险"),
        /**
         * 无保险公司
         */
        @SerializedName("0")
        NULL(3, "无保险公司");


        private int type;
        private String value;

        InsuranceCompany(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Backs isMessageFinish: "0" is UNPERFECT and "1" is PERFECTED, and an absent key leaves null.
     */
    public enum MessageFinish {
        /**
         * 未完善
         */
        @SerializedName("0")
        UNPERFECT("未完善"),
        /**
         * 已完善
         */
        @SerializedName("1")
        PERFECTED("已完善");
        private String value;

        MessageFinish(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Used by PatrolItem.itemValue. UNKNOWN is the explicit code "0", not a fallback: unlisted
     * codes give null.
     */
    public enum PatrolType {
        /**
         * 未检查
         */
        @SerializedName("0")
        UNKNOWN("未检查"),
        /**
         * 正常
         */
        @SerializedName("1")
        NORMAL("正常"),
        /**
         * 异常
         */
        @SerializedName("2")
        ERROR("异常");
        private String value;

        PatrolType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Backs source: codes "0", "1" and "2" give SYSTEM, WEB_CREATE and APP_CREATE.
     */
    public enum OrderSource {
        /**
         * 系统自动生成
         */
        @SerializedName("0")
        SYSTEM("系统自动生成"),
        /**
         * web手动创建
         */
        @SerializedName("1")
        WEB_CREATE("Web手动创建"),
        /**
         * app手动创建
         */
        @SerializedName("2")
        APP_CREATE("app手动创建");

        private String value;

        OrderSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


}
