/*
 * Gas station map point with brand and name as strings; the nested Brand enum supplies display
 * labels.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

public class StationGasVo extends BaseMapVo {

    /**
     * 品牌
     */
    public String brand;
    /**
     * 场站名字
     */
    public String stationName;



    /**
     * No field here has type Brand, because brand is a String that Gson copies as is. The
     * constants also lack SerializedName, so Gson would read or write them by constant name. ALL
     * is the unrestricted choice and carries the label 品牌不限.
     */
    public enum Brand{
        /**
         * 品牌不限
         */
        ALL("品牌不限"),
        /**
         * 中国石油
         */
        CNPC("中国石油"),
        /**
         * 中国石化
         */
        SIPOPEC("中国石化"),
        /**
         * 中国海油
         */
        CNOOC("中国海油"),
        /**
         * 壳牌
         */
        SHELL("壳牌"),
        /**
         * 中化道达尔
         */
        TOTAL_SINOCHEM("中化道达尔"),
        /**
         * 中石化BP
         */
        SIPOPEC_BP("中石化BP"),
        /**
         * 中油BP
         */
        CNPC_BP("中油BP"),
        /**
         * 闽海石化
         */
        MHPCG("闽海石化"),
        /**
         * 中福石油
         */
        ZFCNPC("中福石油"),
        /**
         * 大桥石化
         */
        DQSIPOPEC("大桥石化"),
        /**
         * 众诚连锁
         */
        ZHONGCHENGCHAIN("众诚连锁");

        private String value;
        Brand(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
