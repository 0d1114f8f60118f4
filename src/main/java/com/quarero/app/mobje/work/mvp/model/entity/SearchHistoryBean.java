/*
 * Wraps a list of past MobjeTip results. With only a getter, the list comes from deserialization
 * and may be null.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 地图搜索历史
 */
public class SearchHistoryBean implements Serializable {
    private List<MobjeTip> list; //历史搜索记录

    public List<MobjeTip> getList() {
        return list;
    }
}
