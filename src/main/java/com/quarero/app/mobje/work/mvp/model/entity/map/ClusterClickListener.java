/*
 * Callback for a tapped cluster marker, which receives the marker and the region items grouped
 * under it.
 */
package com.quarero.app.mobje.work.mvp.model.entity.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    public void onClick(Marker marker, List<RegionItem> clusterItems);
}
