/*
 * Carries the station list and the vehicle list for a map view. The MDTO accessors read and write
 * locationList and vehicleList, and each getter gives an unstored empty list when its field is
 * null.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import java.util.ArrayList;
import java.util.List;

public class MapVehiclesResponse extends BaseResponse {

    private List<StationVo> locationList;
    private List<VehicleVo> vehicleList;

    public List<StationVo> getLocationMDTO() {
        if (locationList == null) return new ArrayList<>();
        return locationList;
    }

    public void setLocationMDTO(List<StationVo> locationMDTO) {
        this.locationList = locationMDTO;
    }

    public List<VehicleVo> getVehicleMDTO() {
        if (vehicleList == null) return new ArrayList<>();
        return vehicleList;
    }

    public void setVehicleMDTO(List<VehicleVo> vehicleMDTO) {
        this.vehicleList = vehicleMDTO;
    }
}
