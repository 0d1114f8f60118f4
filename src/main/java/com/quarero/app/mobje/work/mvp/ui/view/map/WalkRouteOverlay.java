/*
 * The constructor only keeps the route data, and nothing is drawn until addToMap adds one polyline
 * and two markers and keeps references to them. removeFromMap removes those three and nulls the
 * references, so calling it twice does no harm. Call removeFromMap before a second addToMap, since
 * addToMap overwrites the references and the first shapes would stay on the map.
 */
package com.quarero.app.mobje.work.mvp.ui.view.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one walking route on the map: the line through every step's points from start to target,
 * with a marker at each end. addToMap draws it, removeFromMap takes all of it off again. The
 * context is not used: the callers pass a bare, unattached one.
 */
public class WalkRouteOverlay {
    private final AMap aMap;
    private final WalkPath walkPath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private Polyline routeLine;
    private Marker startMarker;
    private Marker endMarker;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint target) {
        this.aMap = aMap;
        this.walkPath = walkPath;
        // Start and target are converted once here and reused for both line ends and both markers.
        this.startPoint = RouteSearchUitls.convertToLatLng(start);
        this.endPoint = RouteSearchUitls.convertToLatLng(target);
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        // Steps are joined in their order, each step's polyline following the previous one, with
        // the start and end points framing the whole line.
        for (WalkStep step : walkPath.getSteps()) {
            points.addAll(RouteSearchUitls.convertArrList(step.getPolyline()));
        }
        points.add(endPoint);
        routeLine = aMap.addPolyline(new PolylineOptions().addAll(points)
                .color(Color.parseColor("#6db74d")).width(18f));
        // The line is green and 18 wide; the start marker uses the green hue and the end marker
        // the red one.
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
    }

    public void removeFromMap() {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }
}
