/*
 * Immutable point with public final fields in degrees; the constructor takes longitude before
 * latitude.
 */
package cn.brivotro.legworklibrary.entity;

/**
 * A point in degrees, longitude first.
 */
public class RL_LngLat {
    public final double longitude;
    public final double latitude;

    public RL_LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "lng/lat: (" + longitude + "," + latitude + ")";
    }
}
