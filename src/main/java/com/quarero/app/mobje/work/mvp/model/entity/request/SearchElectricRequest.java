/*
 * JSON search body with station and user coordinates, a scope, and text filters.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class SearchElectricRequest extends BaseRequestBody {
    public double stationLat;
    public double stationLng;
    public double userLat;
    public double userLng;
    public int scope;
    public String address;
    public String equipmentType;
    public String isUse;
    public String areaCode;
    /**
     * These start at 0, 1 and 1 and are always sent, since primitives are never omitted.
     */
    public int operator = 0;
    public int sortType = 1;
    public int stationBase = 1;
}
