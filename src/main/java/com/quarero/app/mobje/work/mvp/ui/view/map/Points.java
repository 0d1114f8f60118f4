/*
 * Latitude and longitude of one fence corner, which AMapGeoFence reads as DPoint(lat, lng). The
 * class is Serializable, so lists of points can be placed in Intents or Bundles.
 */
package com.quarero.app.mobje.work.mvp.ui.view.map;

import java.io.Serializable;

/**
 * One corner of an electronic fence's outline.
 */
public class Points implements Serializable {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
