package cn.brivotro.legworklibrary.entity;

import org.json.JSONObject;

/**
 * The car's position as the server reports it; a missing coordinate reads as 0.
 */
public class RL_PositionEntity {
    private double longitude;
    private double latitude;

    public void analyseJson(JSONObject object) {
        // optDouble also gives 0 for a value that is not a number, so a reading of 0,0 looks the
        // same as a missing one.
        longitude = object.optDouble("longitude", 0);
        latitude = object.optDouble("latitude", 0);
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
