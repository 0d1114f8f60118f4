/*
 * Spare item with a status, a picture url and two client flags for upload and selection that start
 * false; Gson maps status from the codes "1" and "0".
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpareVo implements Serializable, Cloneable {
    public long id;
    public String itemName;
    public SpareStatus status;
    public String url;
    public boolean uploaded = false;//图片是否上传
    public boolean selected = false;//是否选中
    public String createBy;
    public String createDate;


    public enum SpareStatus {
        /**
         * JSON "1" becomes ENABLE and "0" becomes DISABLE, and getType returns the same number;
         * any other code leaves status null under Gson's enum handling.
         */
        @SerializedName("1")
        ENABLE(1, "启用"),
        @SerializedName("0")
        DISABLE(0, "禁用"),
        ;

        private int type;
        private String value;

        SpareStatus(int type, String value) {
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
     * Shallow copy through Object.clone. Every field is a primitive, String or enum, so
     * reassigning a field on the copy leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (SpareVo) super.clone();
    }
}
