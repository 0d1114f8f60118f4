/*
 * Contract for anything placed on the map by a single coordinate.
 */
package com.quarero.app.mobje.work.mvp.model.entity.map;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {

    public LatLng getPosition();
}
