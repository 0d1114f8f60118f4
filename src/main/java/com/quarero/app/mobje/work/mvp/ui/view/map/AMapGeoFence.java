/*
 * Wraps AMap's GeoFenceClient. addPolygonGeoFence turns Points into DPoints and asks the client
 * for a fence, and the result comes back through onGeoFenceCreated and is moved onto the main
 * thread before fences grows. drawFenceToMap reads that list, so it should follow
 * addGeoFenceSuccess and run on the main thread. drawnFenceIds stops a fence from being drawn
 * twice, and outlines holds every polygon drawn, which removeAll takes off the map.
 */
package com.quarero.app.mobje.work.mvp.ui.view.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Electronic fences on the map: each polygon given to addPolygonGeoFence is registered with
 * AMap's GeoFenceClient, the listener hears on the main thread whether that worked, and
 * drawFenceToMap draws every fence created so far that is not drawn yet. removeAll drops the
 * fences and their outlines.
 */
public class AMapGeoFence {

    public interface GeoFenceListener {
        void addGeoFenceSuccess();

        void addGeoFenceFail(int errorCode);
    }

    private final Context context;
    private final AMap aMap;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    /**
     * Ids of the fences already drawn; only removeAll clears them.
     */
    private final Set<String> drawnFenceIds = new HashSet<>();
    private final List<Polygon> outlines = new ArrayList<>();
    /**
     * Created lazily on the first addPolygonGeoFence with the application context, so it stays
     * null until then and removeAll skips it.
     */
    private GeoFenceClient fenceClient;
    private GeoFenceListener listener;

    public AMapGeoFence(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void addPolygonGeoFence(List<Points> points, String customId) {
        if (fenceClient == null) {
            fenceClient = new GeoFenceClient(context.getApplicationContext());
            fenceClient.setGeoFenceListener(this::onGeoFenceCreated);
        }
        List<DPoint> polygon = new ArrayList<>(points.size());
        for (Points point : points) {
            // Points carry lat then lng, the order DPoint's constructor takes.
            polygon.add(new DPoint(point.getLat(), point.getLng()));
        }
        fenceClient.addGeoFence(polygon, customId);
    }

    // The client reports from its own thread; the fences and the listener are used on the main one.
    private void onGeoFenceCreated(final List<GeoFence> created, final int errorCode, String customId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                    // Only successful results are kept; a failure adds nothing and reports just
                    // its code.
                    fences.addAll(created);
                    if (listener != null) {
                        listener.addGeoFenceSuccess();
                    }
                } else if (listener != null) {
                    listener.addGeoFenceFail(errorCode);
                }
            }
        });
    }

    public void drawFenceToMap() {
        for (GeoFence fence : fences) {
            // Set.add returns false for an id already present, so each fence is drawn once. A
            // fence with no point list is not recorded and is checked again on the next call.
            if (fence.getPointList() == null || !drawnFenceIds.add(fence.getFenceId())) {
                continue;
            }
            // A fence's point list can hold several outlines, and each one becomes its own
            // polygon.
            for (List<DPoint> outline : fence.getPointList()) {
                List<LatLng> latLngs = new ArrayList<>(outline.size());
                for (DPoint point : outline) {
                    latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                // Stroke and fill use the same blue with alpha 180 and 60 out of 255, so the
                // inside stays see-through.
                outlines.add(aMap.addPolygon(new PolygonOptions().addAll(latLngs)
                        .strokeColor(Color.argb(180, 63, 145, 252))
                        .fillColor(Color.argb(60, 63, 145, 252))
                        .strokeWidth(4f)));
            }
        }
    }

    public void removeAll() {
        if (fenceClient != null) {
            fenceClient.removeGeoFence();
        }
        fences.clear();
        for (Polygon polygon : outlines) {
            polygon.remove();
        }
        outlines.clear();
        // Clearing the ids lets fences added later be drawn again, even if an id repeats.
        drawnFenceIds.clear();
    }
}
