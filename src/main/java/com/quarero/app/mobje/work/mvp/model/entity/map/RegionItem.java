/*
 * Map item that pairs a coordinate with an arbitrary payload object, which callers read back
 * through getTitle.
 */
package com.quarero.app.mobje.work.mvp.model.entity.map;

import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem {
    private LatLng mLatLng;
    private Object mStation;

    public RegionItem(LatLng latLng, Object station) {
        mLatLng = latLng;
        mStation = station;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    /**
     * Returns the payload object passed to the constructor, not a text title.
     */
    public Object getTitle() {
        return mStation;
    }
}
