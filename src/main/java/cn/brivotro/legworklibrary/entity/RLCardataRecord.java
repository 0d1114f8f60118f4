/*
 * Collects car status values as named string request parameters for the Bluetooth return-car
 * check. fromRoiCarStatus copies a RoiCarStatus into a new record through the typed setters. Every
 * setter funnels into set, which adds, replaces or removes one entry of a single insertion-ordered
 * map. Callers add the order fields (aid, vin, orderNumber, version, time) with the remaining
 * setters. They then read the record either as a map copy for form fields or as JSON text.
 */
package cn.brivotro.legworklibrary.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONAware;
import com.velsabex.common.RoiCarStatus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Car status read over Bluetooth, sent with the return-car check. Each value is kept under its
 * request parameter name; a value set to null is left out of the request.
 */
public class RLCardataRecord implements JSONAware {
    /**
     * Keys are the request parameter names. LinkedHashMap keeps first-insertion order, so JSON
     * lists fields in the order they were first set. A key that is removed and set again moves to
     * the end.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    /**
     * Returns null for a null status: there is no Bluetooth data, so the caller returns the car
     * over the network.
     */
    public static RLCardataRecord fromRoiCarStatus(RoiCarStatus status) {
        if (status == null) {
            return null;
        }
        RLCardataRecord record = new RLCardataRecord();
        // Unlike the other fields, the coordinates go through String.valueOf, which never yields
        // null, so longitude and latitude are always present in the map.
        record.setLongitude(String.valueOf(status.getLng()));
        record.setLatitude(String.valueOf(status.getLat()));
        // The remaining getters are passed through unchanged, so any of them that returns null
        // leaves its key out of the record.
        record.setAllMileage(status.getTotalMileage());
        record.setOil(status.getOil());
        record.setSurplusElectric(status.getRemainingBattery());
        record.setCarVoltage(status.getBatteryVoltage());
        record.setPowerUp(status.getPowerStatus());
        record.setBoot(status.getBoot());
        record.setEngineDoor(status.getHood());
        record.setTrunkLock(status.getTrunk());
        record.setFarlight(status.getHighbeam());
        record.setNearlight(status.getLowbeam());
        record.setWidelight(status.getWidthlamp());
        record.setLeftFrontDoor(status.getDoorLockfl());
        record.setRightFrontDoor(status.getDoorLockfr());
        record.setLeftBackDoor(status.getDoorLockbl());
        record.setRightBackDoor(status.getDoorLockbr());
        record.setLeftFrontDoorState(status.getDoorfl());
        record.setRightFrontDoorState(status.getDoorfr());
        record.setLeftBackDoorState(status.getDoorbl());
        record.setRightBackDoorState(status.getDoorbr());
        record.setLeftFrontWindow(status.getWindowfl());
        record.setRightFrontWindow(status.getWindowfr());
        record.setLeftBackWindow(status.getWindowbl());
        record.setRightBackWindow(status.getWindowbr());
        record.setSkyWindow(status.getWindowtop());
        return record;
    }

    /**
     * Returns a HashMap copy, so a caller may add or remove entries without changing the record;
     * the copy does not keep insertion order.
     */
    public Map<String, String> toMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toJSONString() {
        // fastjson serializes the map itself, so the JSON holds only the keys that are set, each
        // with a string value, in insertion order. Because the class implements JSONAware,
        // fastjson uses this text when the record is nested in another serialized object.
        return JSON.toJSONString(values);
    }

    /**
     * A null value removes the key instead of storing null. For example, setOil("40") followed by
     * setOil(null) leaves no "oil" key, so the field is dropped from both toMap and toJSONString.
     */
    private void set(String name, String value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /**
     * Each setter only fixes its key string, and that string is the wire name, so renaming a key
     * changes what the server receives.
     */
    public void setAid(String aid) { set("aid", aid); }
    public void setVin(String vin) { set("vin", vin); }
    public void setOrderNumber(String orderNumber) { set("orderNumber", orderNumber); }
    public void setVersion(String version) { set("version", version); }
    public void setTime(String time) { set("time", time); }
    public void setLongitude(String longitude) { set("longitude", longitude); }
    public void setLatitude(String latitude) { set("latitude", latitude); }
    public void setAllMileage(String allMileage) { set("allMileage", allMileage); }
    public void setSpeed(String speed) { set("speed", speed); }
    public void setOil(String oil) { set("oil", oil); }
    public void setSurplusElectric(String surplusElectric) { set("surplusElectric", surplusElectric); }
    public void setEngineSpeed(String engineSpeed) { set("engineSpeed", engineSpeed); }
    public void setEngineDoor(String engineDoor) { set("engineDoor", engineDoor); }
    public void setFarlight(String farlight) { set("farlight", farlight); }
    public void setNearlight(String nearlight) { set("nearlight", nearlight); }
    public void setWidelight(String widelight) { set("widelight", widelight); }
    public void setTrunkLock(String trunkLock) { set("trunkLock", trunkLock); }
    public void setLeftFrontDoor(String leftFrontDoor) { set("leftFrontDoor", leftFrontDoor); }
    public void setLeftBackDoor(String leftBackDoor) { set("leftBackDoor", leftBackDoor); }
    public void setRightFrontDoor(String rightFrontDoor) { set("rightFrontDoor", rightFrontDoor); }
    public void setRightBackDoor(String rightBackDoor) { set("rightBackDoor", rightBackDoor); }
    public void setLeftFrontDoorState(String leftFrontDoorState) { set("leftFrontDoorState", leftFrontDoorState); }
    public void setLeftBackDoorState(String leftBackDoorState) { set("leftBackDoorState", leftBackDoorState); }
    public void setRightFrontDoorState(String rightFrontDoorState) { set("rightFrontDoorState", rightFrontDoorState); }
    public void setRightBackDoorState(String rightBackDoorState) { set("rightBackDoorState", rightBackDoorState); }
    public void setLeftFrontWindow(String leftFrontWindow) { set("leftFrontWindow", leftFrontWindow); }
    public void setLeftBackWindow(String leftBackWindow) { set("leftBackWindow", leftBackWindow); }
    public void setRightFrontWindow(String rightFrontWindow) { set("rightFrontWindow", rightFrontWindow); }
    public void setRightBackWindow(String rightBackWindow) { set("rightBackWindow", rightBackWindow); }
    public void setSkyWindow(String skyWindow) { set("skyWindow", skyWindow); }
    public void setWaterTemperature(String waterTemperature) { set("waterTemperature", waterTemperature); }
    public void setMaintainMileage(String maintainMileage) { set("maintainMileage", maintainMileage); }
    public void setMaintainDays(String maintainDays) { set("maintainDays", maintainDays); }
    public void setCarOuterTemperature(String carOuterTemperature) { set("carOuterTemperature", carOuterTemperature); }
    public void setCarVoltage(String carVoltage) { set("carVoltage", carVoltage); }
    public void setEngineOilLevel(String engineOilLevel) { set("engineOilLevel", engineOilLevel); }
    public void setEngineOilLower(String engineOilLower) { set("engineOilLower", engineOilLower); }
    public void setHandbrakeState(String handbrakeState) { set("handbrakeState", handbrakeState); }
    public void setPowerUp(String powerUp) { set("powerUp", powerUp); }
    public void setBoot(String boot) { set("boot", boot); }
}
