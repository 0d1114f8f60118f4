package cn.brivotro.legworklibrary.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The phone's last known position.
 */
public class RL_GPS {

    /**
     * Returns {longitude, latitude}, from GPS or else the network provider; {0, 0} when there is
     * no fix or no location permission.
     */
    public double[] getLngAndLat(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // The network provider is asked only when GPS has no last fix, so a GPS fix wins
                // even if the network one is newer.
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location == null) {
            // {0, 0} is also a real point, so callers cannot tell it apart from no fix.
            return new double[]{0, 0};
        }
        // Longitude first, as in RL_LngLat.
        return new double[]{location.getLongitude(), location.getLatitude()};
    }
}
