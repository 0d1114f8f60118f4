/*
 * Holds one vehicle status snapshot taken from a JSON object. Door, window, light, trunk lock and
 * engine speed values are ints; speed, mileage, oil, position and time are strings. analyseJson
 * tries to fill all twenty fields from keys of the same names, and the plain getters and setters
 * read or overwrite single fields with no checks.
 */
package cn.brivotro.legworklibrary.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields keep Java defaults (0 for ints, null for strings) until analyseJson or a setter assigns
 * them. An object that was never parsed therefore looks the same as one whose values really are 0.
 */
public class RL_ReturnEntity {
    private int wideLight;
    private int rightFrontWindow;
    private int trunkLock;
    private  int rightFrontDoor;
    private String speed;
    private int rightBackWindow;
    private String allMileage;
    private int leftFrontWindow;
    private int rightBackDoor;
    private int leftBackWindow;
    private String surplusMileage;
    private int leftFrontDoor;
    private int farLight;
    private String latitude;
    private int leftBackDoor;
    private int nearLight;
    private String oil;
    private String time;
    private String longitude;
    private int engineSpeed;
    /**
     * Reads the keys one by one in the listed order. Each get throws JSONException when its key is
     * missing or its value cannot be converted to the requested type. The first failure stops the
     * rest, so fields read before it take the new values and later ones keep their old values.
     */
    public void analyseJson(JSONObject jsonObject){

        try {
            trunkLock=jsonObject.getInt("trunkLock");
            rightBackDoor=jsonObject.getInt("rightBackDoor");
            farLight=jsonObject.getInt("farLight");
            // Mileage, coordinates, speed, oil and time are kept as text, so callers must parse
            // them if they need numbers.
            surplusMileage=jsonObject.getString("surplusMileage");
            // Example: a JSON object that lacks only "latitude" updates trunkLock, rightBackDoor,
            // farLight and surplusMileage, then stops, leaving the other sixteen fields as they
            // were.
            latitude=jsonObject.getString("latitude");
            rightFrontDoor=jsonObject.getInt("rightFrontDoor");
            nearLight=jsonObject.getInt("nearLight");
            speed=jsonObject.getString("speed");
            wideLight=jsonObject.getInt("wideLight");
            oil=jsonObject.getString("oil");
            leftBackDoor=jsonObject.getInt("leftBackDoor");
            allMileage=jsonObject.getString("allMileage");
            time=jsonObject.getString("time");
            leftFrontDoor=jsonObject.getInt("leftFrontDoor");
            longitude=jsonObject.getString("longitude");
            engineSpeed=jsonObject.getInt("engineSpeed");
            leftFrontWindow=jsonObject.getInt("leftFrontWindow");
            rightFrontWindow=jsonObject.getInt("rightFrontWindow");
            leftBackWindow=jsonObject.getInt("leftBackWindow");
            rightBackWindow=jsonObject.getInt("rightBackWindow");

        } catch (JSONException e) {
            // The exception is only printed and the method returns normally, so callers get no
            // signal that the snapshot may be partial.
            e.printStackTrace();
        }

    }

    /**
     * The accessors below store and return values as given; the String setters accept null.
     */
    public String getSurplusMileage() {
        return surplusMileage;
    }

    public void setSurplusMileage(String surplusMileage) {
        this.surplusMileage = surplusMileage;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getAllMileage() {
        return allMileage;
    }

    public void setAllMileage(String allMileage) {
        this.allMileage = allMileage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(int engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public int getTrunkLock() {
        return trunkLock;
    }

    public void setTrunkLock(int trunkLock) {
        this.trunkLock = trunkLock;
    }

    public int getRightBackDoor() {
        return rightBackDoor;
    }

    public void setRightBackDoor(int rightBackDoor) {
        this.rightBackDoor = rightBackDoor;
    }

    public int getFarLight() {
        return farLight;
    }

    public void setFarLight(int farLight) {
        this.farLight = farLight;
    }

    public int getRightFrontDoor() {
        return rightFrontDoor;
    }

    public void setRightFrontDoor(int rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public int getNearLight() {
        return nearLight;
    }

    public void setNearLight(int nearLight) {
        this.nearLight = nearLight;
    }

    public int getWideLight() {
        return wideLight;
    }

    public void setWideLight(int wideLight) {
        this.wideLight = wideLight;
    }

    public int getLeftBackDoor() {
        return leftBackDoor;
    }

    public void setLeftBackDoor(int leftBackDoor) {
        this.leftBackDoor = leftBackDoor;
    }

    public int getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public void setLeftFrontDoor(int leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public int getLeftFrontWindow() {
        return leftFrontWindow;
    }

    public void setLeftFrontWindow(int leftFrontWindow) {
        this.leftFrontWindow = leftFrontWindow;
    }

    public int getRightFrontWindow() {
        return rightFrontWindow;
    }

    public void setRightFrontWindow(int rightFrontWindow) {
        this.rightFrontWindow = rightFrontWindow;
    }

    public int getLeftBackWindow() {
        return leftBackWindow;
    }

    public void setLeftBackWindow(int leftBackWindow) {
        this.leftBackWindow = leftBackWindow;
    }

    public int getRightBackWindow() {
        return rightBackWindow;
    }

    public void setRightBackWindow(int rightBackWindow) {
        this.rightBackWindow = rightBackWindow;
    }
}
