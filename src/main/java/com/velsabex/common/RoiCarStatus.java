/*
 * Holds one snapshot of vehicle state of the type passed to RoiBLEHandler.onCarStatusRecived.
 * Every value except the coordinates is a String kept exactly as set, with no parsing or range
 * checks. Each such getter returns null until its setter has run. Setters only overwrite their
 * field, so one instance can be refilled and handed on again.
 */
package com.velsabex.common;

public class RoiCarStatus {
    private String remainingBattery;
    private String boot;
    private String powerStatus;
    //门锁
    private String doorLockfl;//主驾驶
    private String doorLockfr;//副驾驶
    private String doorLockbl;//左后门
    private String doorLockbr;//右后门
    //车窗
    private String windowfl;
    private String windowfr;
    private String windowbl;
    private String windowbr;
    private String windowtop;
    //车门
    private String doorfl;
    private String doorfr;
    private String doorbl;
    private String doorbr;
    private String trunk;
    //车大灯
     private String  highbeam;        //远光灯
     private  String  lowbeam;//近光灯
     private  String widthlamp;//示宽灯

    /**
     * These start at 0.0, and no separate flag tells that default apart from a real reading of
     * 0.0.
     */
    private double lng = 0.0;
    private double lat = 0.0;

    public String getRemainingBattery() {
        return remainingBattery;
    }

    public void setRemainingBattery(String remainingBattery) {
        this.remainingBattery = remainingBattery;
    }

    public String getBoot() {
        return boot;
    }

    public void setBoot(String boot) {
        this.boot = boot;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public String getDoorLockfl() {
        return doorLockfl;
    }

    public void setDoorLockfl(String doorLockfl) {
        this.doorLockfl = doorLockfl;
    }

    public String getDoorLockfr() {
        return doorLockfr;
    }

    public void setDoorLockfr(String doorLockfr) {
        this.doorLockfr = doorLockfr;
    }

    public String getDoorLockbl() {
        return doorLockbl;
    }

    public void setDoorLockbl(String doorLockbl) {
        this.doorLockbl = doorLockbl;
    }

    public String getDoorLockbr() {
        return doorLockbr;
    }

    public void setDoorLockbr(String doorLockbr) {
        this.doorLockbr = doorLockbr;
    }

    public String getWindowfl() {
        return windowfl;
    }

    public void setWindowfl(String windowfl) {
        this.windowfl = windowfl;
    }

    public String getWindowfr() {
        return windowfr;
    }

    public void setWindowfr(String windowfr) {
        this.windowfr = windowfr;
    }

    public String getWindowbl() {
        return windowbl;
    }

    public void setWindowbl(String windowbl) {
        this.windowbl = windowbl;
    }

    public String getWindowbr() {
        return windowbr;
    }

    public void setWindowbr(String windowbr) {
        this.windowbr = windowbr;
    }

    public String getWindowtop() {
        return windowtop;
    }

    public void setWindowtop(String windowtop) {
        this.windowtop = windowtop;
    }

    public String getDoorfl() {
        return doorfl;
    }

    public void setDoorfl(String doorfl) {
        this.doorfl = doorfl;
    }

    public String getDoorfr() {
        return doorfr;
    }

    public void setDoorfr(String doorfr) {
        this.doorfr = doorfr;
    }

    public String getDoorbl() {
        return doorbl;
    }

    public void setDoorbl(String doorbl) {
        this.doorbl = doorbl;
    }

    public String getDoorbr() {
        return doorbr;
    }

    public void setDoorbr(String doorbr) {
        this.doorbr = doorbr;
    }

    public String getTrunk() {
        return trunk;
    }

    public void setTrunk(String trunk) {
        this.trunk = trunk;
    }

    public String getHighbeam() {
        return highbeam;
    }

    public void setHighbeam(String highbeam) {
        this.highbeam = highbeam;
    }

    public String getLowbeam() {
        return lowbeam;
    }

    public void setLowbeam(String lowbeam) {
        this.lowbeam = lowbeam;
    }

    public String getWidthlamp() {
        return widthlamp;
    }

    public void setWidthlamp(String widthlamp) {
        this.widthlamp = widthlamp;
    }

    /**
     * The coordinates are plain doubles with no range check, so any value, including NaN, is
     * stored.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * hood, totalMileage, oil, cruisingRange and batteryVoltage follow the same pattern as the
     * fields above: a String with a plain getter and setter.
     */
    private String hood;

    public String getHood() {
        return hood;
    }

    public void setHood(String hood) {
        this.hood = hood;
    }

    private String totalMileage;

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    private String oil;

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil =oil;
    }

    private String cruisingRange;

    public String getCruisingRange() {
         return cruisingRange;
     }

     public void setCruisingRange(String cruisingRange) {
         this.cruisingRange = cruisingRange;
     }
     private  String batteryVoltage;
    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }
}
