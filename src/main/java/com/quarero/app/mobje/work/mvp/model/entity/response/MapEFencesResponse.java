/*
 * Holds the three point lists behind a fenced map: the area boundary, the province border and the
 * forbidden-zone boundary. Each getter returns the stored list, or a new empty list when the field
 * is null, so callers can loop without null checks.
 */
package com.quarero.app.mobje.work.mvp.model.entity.response;

import com.quarero.app.mobje.work.mvp.ui.view.map.Points;

import java.util.ArrayList;
import java.util.List;

public class MapEFencesResponse {
    /**
     * 区域边界
     */
    private List<Points> BOUNDARY_BORDER;
    /**
     * 行政省界
     */
    private List<Points> PROVINCE_POINTS;
    /**
     * 禁区边界
     */
    private List<Points> FORBID_POINTS;

    public List<Points> getBoundaryBorder() {
        // The empty list built here is not stored, so items added to it are lost; call the setter
        // first if additions must stay.
        if (BOUNDARY_BORDER == null) return new ArrayList<>();
        return BOUNDARY_BORDER;
    }

    public void setBoundaryBorder(List<Points> boundaryBorder) {
        BOUNDARY_BORDER = boundaryBorder;
    }

    public List<Points> getProvincePoints() {
        if (PROVINCE_POINTS == null) return new ArrayList<>();
        return PROVINCE_POINTS;
    }

    public void setProvincePoints(List<Points> provincePoints) {
        PROVINCE_POINTS = provincePoints;
    }

    public List<Points> getForbidPoints() {
        if (FORBID_POINTS == null) return new ArrayList<>();
        return FORBID_POINTS;
    }

    public void setForbidPoints(List<Points> forbidPoints) {
        FORBID_POINTS = forbidPoints;
    }
}
