/*
 * Charging station record read from JSON: it inherits id and position, and adds address, parking,
 * operator details and gun counts. Numeric codes become enums for station type, construction, base
 * and status. Each enum carries a display label returned by getValue. Codes that no constant lists
 * leave the field null, as Gson does for unmatched enum values. The station also has its own
 * stationLat and stationLng, filled separately from the inherited latitude and longitude.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description:充电站
 */

public class StationElectricVo extends BaseMapVo {

    /**
     * 地址
     */
    public String address;

    /**
     * 停车位数量
     */
    public int parkNums;

    /**
     * 停车费用
     */
    public String parkFee;
    /**
     * 是否支持预约
     */
    public int supportOrder;

    /**
     * 支付方式
     */
    public String payment;
    /**
     * 适配车型
     */
    public String matchCars;
    /**
     * 运营商ID
     */
    public long operatorId;
    /**
     * 运营商名称
     */
    public String operatorName;
    /**
     * 站点ID
     */
    public String stationId;
    /**
     * 集团ID
     */
    public String stationGroupId;
    /**
     * 站点经度
     */
    public double stationLng;
    /**
     * 站点纬度
     */
    public double stationLat;

    public String areaCode;
    /**
     * 站点引导
     */
    public String siteGuide;

    /**
     * 站点名称
     */
    public String stationName;
    /**
     * 停车信息
     */
    public String parkInfo;

    public String equipmentOwnerId;
    /**
     * 充电快枪数量
     */

    public int fastNum;
    /**
     * 充电快枪正在充电数量
     */

    public int fastUse;
    /**
     * 充电慢枪数量
     */

    public int slowNum;
    /**
     * 充电慢枪正在充电数量
     */

    public int slowUse;
    /**
     * Stored as sent; no code here checks equipmentUse against equipmentNum or relates either one
     * to the fast and slow gun counts.
     */
    public int equipmentNum;

    public int equipmentUse;
    /**
     * 场站评级
     */
    public String stationScore;

    /**
     * 场站类型
     */
    public StationType stationType;
    /**
     * 场站建设类型
     */
    public ConstructionType construction;

    public String countryCode;

    public String remark;
    /**
     * Has no initializer, so it is null when the payload omits pictures.
     */
    public List<String> pictures;
    /**
     * stationBase uses codes 1 to 3 and stationStatus uses 0, 1, 5, 6 and 50; an unlisted code
     * such as 2 for stationStatus gives null.
     */
    public BaseType stationBase;
    public StationStatus stationStatus;


    /**
     * Codes are sparse: 1, 50, 100 to 103 and 255. For example, JSON "101" becomes SANITATION,
     * while "2" matches nothing and yields null.
     */
    public enum StationType {
        /**
         * 公共
         */
        @SerializedName("1")
        PUBLIC("公共"),
        /**
         * 个人
         */
        @SerializedName("50")
        PERSONAL("个人"),
        /**
         * 公交（专用）
         */
        @SerializedName("100")
        BUS("公交（专用）"),
        /**
         * 环卫（专用）
         */
        @SerializedName("101")
        SANITATION("环卫（专用）"),
        /**
         * 物流（专用）
         */
        @SerializedName("102")
        LOGISTICS("物流（专用）"),
        /**
         * 出租车（专用）
         */
        @SerializedName("103")
        TAX("出租车（专用）"),
        /**
         * 其他
         */
        @SerializedName("255")
        ETC("其他");

        private String value;

        StationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes 1 to 11 run in order, then jump to 255 for ETC. That ETC shares its name with the
     * StationType constant, but the two enums are separate types.
     */
    public enum ConstructionType {
        /**
         * 居民区
         */
        @SerializedName("1")
        RESIDENT("居民区"),
        /**
         * 公共机构
         */
        @SerializedName("2")
        PUBLIC("公共机构"),
        /**
         * 企事业单位
         */
        @SerializedName("3")
        PUBLIC_INSTITUTION("企事业单位"),
        /**
         * 写字楼
         */
        @SerializedName("4")
        OFFICE("写字楼"),
        /**
         * 工业园区
         */
        @SerializedName("5")
        INDUSTRIAL("工业园区"),
        /**
         * 交通枢纽
         */
        @SerializedName("6")
        TRAFFIC_CENTER("交通枢纽"),
        /**
         * 大型文体设施
         */
        @SerializedName("7")
        RECREATIONAL_AND_SPORTS("大型文体设施"),
        /**
         * 城市绿地
         */
        @SerializedName("8")
        GREENBELT("城市绿地"),
        /**
         * 大型建筑配建停车场
         */
        @SerializedName("9")
        BUILD_PARKING("大型建筑配建停车场"),
        /**
         * 路边停车位
         */
        @SerializedName("10")
        ROADSIDE_PARKING("路边停车位"),
        /**
         * 城际高速服务区
         */
        @SerializedName("11")
        EXPRESSWAY_SERVICE("城际高速服务区"),
        /**
         * 其他
         */
        @SerializedName("255")
        ETC("其他");

        private String value;

        ConstructionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Listed codes are 0, 1, 5, 6 and 50. UNKNOWN is the explicit code 0 and is distinct from the
     * null that an unlisted code produces.
     */
    public enum StationStatus {
        @SerializedName("0")
        UNKNOWN("未知"),
        @SerializedName("1")
        BUILDING("建设中"),
        @SerializedName("5")
        CLOSED("关闭下线"),
        @SerializedName("6")
        MAINTAINING("维护中"),
        @SerializedName("50")
        NORMAL("正常使用");

        private String value;

        StationStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Display text comes from getValue; name() returns the Java constant name, not the label.
     */
    public enum BaseType {
        @SerializedName("1")
        RESIDENT("品牌商"),
        @SerializedName("2")
        DEALER("经销商"),
        @SerializedName("3")
        OPERATOR("运营商");

        private String value;

        BaseType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Single-constant enum whose type -1 and label mark the any-operator choice;
     * StationElectricOperatorVo builds its catch-all entry from it.
     */
    public enum OperatorId {
        /**
         * 品牌不限
         */
        @SerializedName("-1")
        ALL(-1, "品牌不限");

        private int type;
        private String value;

        OperatorId(int type, String value) {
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
}
