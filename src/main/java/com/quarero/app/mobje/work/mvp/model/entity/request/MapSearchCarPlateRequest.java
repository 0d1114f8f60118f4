/*
 * Wraps one plate number for a map search. The getter returns an empty string for null, but an
 * unset value is left out of the JSON.
 */
package com.quarero.app.mobje.work.mvp.model.entity.request;

public class MapSearchCarPlateRequest extends BaseRequestBody {
    private String plateLicenseNo;

    public String getPlateLicenseNo() {
        return plateLicenseNo == null ? "" : plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }
}
