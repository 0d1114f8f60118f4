/*
 * Describes one image slot by an integer type and a path, with a separate URL field that is set
 * later.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 图片项
 * type: -1 添加图片按钮, 0 已上传(在线图片), 1 本地图片(待上传)
 */
public class ImageEntity implements Serializable {
    /**
     * Any int is accepted. Neither the constructor nor the setter checks it against the values
     * listed in the class comment.
     */
    private int type;          //图片类型
    private String path;       //图片路径(本地路径或地址)
    private String onlineUrl;  //上传后的在线地址

    /**
     * This is the only constructor, so every instance starts with a type and a path. onlineUrl
     * stays null until setOnlineUrl is called.
     */
    public ImageEntity(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }
}
