package com.quarero.fawffs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device and the map's renderer for map tests. Location comes as the phone gives it: the user
 * grants the permission and the GPS reports a fix through Android's LocationManager
 * (Robolectric's ShadowLocationManager), which the map's own location layer reads; the AMap
 * location client, whose service does not run here, hands the same fix (in the map's
 * coordinates) to the screen's AMapLocationListener (its MapControl). The AMap renderer (native,
 * not loaded here) is what reports a settled camera: that report goes to the camera listeners the
 * code registered on the AMap.
 */
final class MapDevice {

    private MapDevice() {
    }

    /** The user accepts the location prompt and the GPS is on. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The GPS reports the place (WGS-84) once a second until the map shows the phone there; then
     * the location client reports that position to the screen. Returns the map's position.
     */
    static Location gpsFix(AppRunner app, Activity screen, AMap map, double latitude, double longitude) throws Exception {
        // Up to 20 fixes one second apart: 20 s of looper time before giving up.
        for (int i = 0; i < 20; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            // The fix is stamped with both the wall clock and the elapsed-time clock.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager()).simulateLocation(fix);
            app.run(1000);
            Location shown = map.getMyLocation();
            // A zero latitude counts as no fix shown yet.
            if (shown != null && shown.getLatitude() != 0) {
                // Built from the map's position, in the map's coordinates, not from the WGS-84
                // values passed in.
                AMapLocation located = new AMapLocation(shown);
                located.setErrorCode(AMapLocation.LOCATION_SUCCESS);
                located.setCity("北京市");
                located.setAdCode("110101");
                located.setAddress("北京市东城区东长安街");
                ((AMapLocationListener) field(screen, "mapControl")).onLocationChanged(located);
                app.idle();
                return shown;
            }
        }
        throw new AssertionError("the map never showed the GPS fix");
    }

    /** The renderer reports that the camera came to rest at the target. */
    static void cameraSettles(AMap map, LatLng target, float zoom) {
        // Tilt and bearing are 0: the camera looks straight down with north up.
        CameraPosition position = new CameraPosition(target, zoom, 0, 0);
        for (AMap.OnCameraChangeListener listener : listeners(map, AMap.OnCameraChangeListener.class)) {
            listener.onCameraChangeFinish(position);
        }
    }

    /** Lets the clock run (the screens wait a second after the camera settles) until the condition holds. */
    static void runUntil(AppRunner app, BooleanSupplier condition) throws InterruptedException {
        // 100 steps of 100 ms: 10 s of looper time at most.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            app.run(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out on " + AppRunner.texts(app.current()));
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The listeners of one kind the code set on the map (kept by the SDK's delegate, keyed by type). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> listeners(AMap map, Class<T> type) {
        try {
            Object delegate = field(map, "mapDelegate");
            // The delegate keeps listeners in field v; its method a(int) returns the list for a
            // key, and the key is the listener type's hashCode.
            Object registry = field(delegate, "v");
            Method byType = registry.getClass().getMethod("a", int.class);
            List<T> found = (List<T>) byType.invoke(registry, type.hashCode());
            // Null means none of that type are registered. The copy keeps listeners that register
            // or unregister during a callback from disturbing the loop.
            return found == null ? new ArrayList<>() : new ArrayList<>(found);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only one class's own fields, so the search climbs to the
        // superclasses; the first match wins, so a subclass field hides a same-named one above it.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
