/*
 * Describes a station shown on the map, together with its vehicles, slot counts, costs and
 * business type. It builds on BaseMapVo and reads and writes that class's id, longitude and
 * latitude fields directly. The Parcel constructor restores the station fields in a fixed order
 * but reads nothing for vehicles or totalWorkOrder, so those two keep their defaults of null and
 * 0.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import android.os.Parcel;

import com.quarero.app.mobje.work.mvp.model.entity.BaseMapVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The id, longitude and latitude fields come from BaseMapVo, not from this class.
 */
public class StationVo extends BaseMapVo {
    private int totalWorkOrder;//工单
    private List<VehicleVo> vehicles;

    public int getTotalWorkOrder() {
        return totalWorkOrder;
    }

    public void setTotalWorkOrder(int totalWorkOrder) {
        this.totalWorkOrder = totalWorkOrder;
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to the result without
     * calling setVehicles first has no lasting effect.
     */
    public List<VehicleVo> getVehicles() {
        if (vehicles == null) {
            return new ArrayList<>();
        }
        return vehicles;
    }

    public void setVehicles(List<VehicleVo> vehicles) {
        this.vehicles = vehicles;
    }

    private String no;
    private String name;
    private String address;
    private int totalVehicle;
    private int parkingLotCount;
    private int chargeSpotsCount;
    private int parkingLotTotal;//停车位的总数量
    private double reservationCost;//预约费用
    private double returnCost;//还车费用
    private String vehicleBusinessType;//车辆业务类型
    private int redMoneyCount;//红包数量

    public int getParkingLotTotal() {
        return parkingLotTotal;
    }

    public void setParkingLotTotal(int parkingLotTotal) {
        this.parkingLotTotal = parkingLotTotal;
    }

    /**
     * getId returns a long, but setId accepts only an int, which widens when read back.
     */
    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The getter and setter named VehicleCount read and write the field totalVehicle.
     */
    public int getVehicleCount() {
        return totalVehicle;
    }

    public void setVehicleCount(int vehicleCount) {
        this.totalVehicle = vehicleCount;
    }

    public int getParkingLotCount() {
        return parkingLotCount;
    }

    public void setParkingLotCount(int parkingLotCount) {
        this.parkingLotCount = parkingLotCount;
    }

    public int getChargeSpotsCount() {
        return chargeSpotsCount;
    }

    public void setChargeSpotsCount(int chargeSpotsCount) {
        this.chargeSpotsCount = chargeSpotsCount;
    }

    public double getReservationCost() {
        return reservationCost;
    }

    public void setReservationCost(double reservationCost) {
        this.reservationCost = reservationCost;
    }

    public double getReturnCost() {
        return returnCost;
    }

    public void setReturnCost(double returnCost) {
        this.returnCost = returnCost;
    }

    public String getVehicleBusinessType() {
        return vehicleBusinessType;
    }

    public void setVehicleBusinessType(String vehicleBusinessType) {
        this.vehicleBusinessType = vehicleBusinessType;
    }

    public int getRedMoneyCount() {
        return redMoneyCount;
    }

    public void setRedMoneyCount(int redMoneyCount) {
        this.redMoneyCount = redMoneyCount;
    }

    /**
     * Leaves the numbers at 0, the strings at null and vehicles at null, so getVehicles returns an
     * empty list.
     */
    public StationVo() {
    }

    /**
     * Values are read in this exact order and type: int id, no, double longitude, double latitude,
     * name, address, four ints, two doubles, business type, then an int. Whatever writes the
     * parcel must use the same sequence, because a single mismatch shifts every value after it.
     */
    protected StationVo(Parcel in) {
        id = in.readInt();
        no = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        name = in.readString();
        address = in.readString();
        totalVehicle = in.readInt();
        parkingLotCount = in.readInt();
        chargeSpotsCount = in.readInt();
        parkingLotTotal = in.readInt();
        reservationCost = in.readDouble();
        returnCost = in.readDouble();
        vehicleBusinessType = in.readString();
        redMoneyCount = in.readInt();
    }
}
