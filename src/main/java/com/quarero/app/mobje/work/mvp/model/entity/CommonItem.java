/*
 * Describes one entry of a fault list with its name, value, remark text, image location and two
 * state fields, all through plain getters and setters.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 故障项
 */
public class CommonItem implements Serializable {
    private String name;      //故障项名称
    private String value;     //故障项值(故障类型)
    private String rmk;       //故障描述
    private String url;       //故障图片
    /**
     * This is an int, not a boolean, so it defaults to 0 and accepts any number. Nothing here
     * limits its value.
     */
    private int showStatus;   //是否显示
    /**
     * Defaults to false and is not transient, so a serialized item keeps whether it was picked.
     */
    private boolean select;   //是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRmk() {
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
