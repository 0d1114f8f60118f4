/*
 * Groups RegionItem points around a fixed LatLng and remembers the Marker drawn for the group.
 * Items are appended one at a time, and the count is the list size.
 */
package com.quarero.app.mobje.work.mvp.model.entity.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合: 以创建时的坐标为中心, 收集落在聚合范围内的点, 并记住显示它的 Marker
 */
public class Cluster {
    /**
     * Set once in the constructor and never moved as items are added.
     */
    private LatLng mLatLng;                 //聚合中心
    private List<RegionItem> mClusterItems; //聚合内的点
    private Marker mMarker;                 //地图上的聚合标记

    public Cluster(LatLng latLng) {
        mLatLng = latLng;
        mClusterItems = new ArrayList<RegionItem>();
    }

    public void addClusterItem(RegionItem clusterItem) {
        mClusterItems.add(clusterItem);
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    /**
     * Returns the internal list itself, so adding or removing through it changes getClusterCount.
     */
    public List<RegionItem> getClusterItems() {
        return mClusterItems;
    }

    /**
     * Returns null until setMarker is called.
     */
    public Marker getMarker() {
        return mMarker;
    }

    public void setMarker(Marker marker) {
        mMarker = marker;
    }
}
