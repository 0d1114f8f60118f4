/*
 * Opens the vehicle map from the main screen and checks its markers, fences, vehicle sheet, search
 * and permission prompt. MapDevice supplies the GPS fix and the settled camera, since the native
 * renderer does not run here. What the map would draw is read by reflection from the screen's
 * cluster overlay, which holds the items the screen handed over. Each search result comes back to
 * the map through receiveResult, as Android would hand it over.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.mvp.model.entity.map.ClusterClickListener;
import com.quarero.app.mobje.work.mvp.model.entity.map.RegionItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapSearchModeActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapVehicleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/** The vehicle map opened from home, and its search. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * Each test gets its own runner and server, and both are stopped after the test.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    private MapVehicleActivity openVehicleMap() {
        LoginTest.logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        // Reaches the map by tapping the main screen's map button, as a user would.
        app.current().findViewById(R.id.map).performClick();
        app.waitUntil(() -> app.current() instanceof MapVehicleActivity);
        return (MapVehicleActivity) app.current();
    }

    /**
     * Every call reads the map from the screen's TextureMapView, so callers always get the map the
     * screen is using now.
     */
    private static AMap map(Activity screen) {
        return ((TextureMapView) screen.findViewById(R.id.a_tmap_view)).getMap();
    }

    /** What the screen handed the cluster overlay to mark (placing markers needs the native renderer). */
    @SuppressWarnings("unchecked")
    private static List<RegionItem> marked(Activity screen) {
        try {
            Object overlay = MapDevice.field(screen, "clusterOverlay");
            // A null overlay means nothing has been marked yet, which is read as an empty list.
            // The copy keeps later overlay changes out of the caller's list.
            return overlay == null ? new ArrayList<>() : new ArrayList<>((List<RegionItem>) MapDevice.field(overlay, "mClusterItems"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Station names (with their parked vehicles) and plates. */
    private static String names(List<RegionItem> items) {
        // A TreeSet sorts the entries and drops duplicates, so the string does not depend on
        // marker order. For example, one station with one parked vehicle becomes its name followed
        // directly by "[plate]".
        TreeSet<String> out = new TreeSet<>();
        for (RegionItem item : items) {
            if (item.getTitle() instanceof StationVo) {
                StationVo station = (StationVo) item.getTitle();
                List<String> parked = new ArrayList<>();
                for (VehicleVo v : station.getVehicles()) parked.add(v.carplate);
                out.add(station.getName() + parked);
            } else {
                out.add(((VehicleVo) item.getTitle()).carplate);
            }
        }
        return out.toString();
    }

    private static String sheet(Activity screen) {
        // Lays the sheet out fully first, so the texts of rows below the visible area are
        // included.
        return AppRunner.texts(HomeTest.laidOut((RecyclerView) screen.findViewById(R.id.rcv_car_list))).toString();
    }

    @Test
    public void vehicleMapMarksWhatIsAroundShowsFencesAndATappedVehicle() throws Exception {
        // Must come before the map opens. Otherwise the screen shows the permission dialog, as the
        // last test checks.
        MapDevice.allowLocation();
        MapVehicleActivity screen = openVehicleMap();
        Location here = MapDevice.gpsFix(app, screen, map(screen), 39.9087, 116.3975);

        // The first settled camera loads a wide area; a settled camera at street level (zoom 16)
        // asks for 2 km around the centre. Vehicle 京A10002 is parked at the 王府井 station.
        MapDevice.cameraSettles(map(screen), new LatLng(here.getLatitude(), here.getLongitude()), 16);
        // The first settled camera loads a wide area that still includes a distant vehicle. The
        // test waits for that vehicle so it knows the first load has arrived.
        MapDevice.runUntil(app, () -> names(marked(screen)).contains("京B20003"));
        // The second settle, at the same centre and zoom 16, asks for the 2 km area, so the
        // distant vehicle drops out.
        MapDevice.cameraSettles(map(screen), new LatLng(here.getLatitude(), here.getLongitude()), 16);
        MapDevice.runUntil(app, () -> !names(marked(screen)).contains("京B20003"));
        // Two loose vehicles plus one station with its parked vehicle, in sorted order.
        assertEquals("[京A10001, 京A10004, 王府井网点[京A10002]]", names(marked(screen)));

        // The fence button loads the fences. Three outlines on the screen's geoFence show they
        // arrived.
        screen.findViewById(R.id.iv_icon_fence).performClick();
        app.waitUntil(() -> {
            try {
                return ((List<?>) MapDevice.field(MapDevice.field(screen, "geoFence"), "outlines")).size() == 3;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });

        // The user taps the vehicle's marker: the overlay hands its one-vehicle cluster on.
        RegionItem car = null;
        // Picks the item of that plate. If it is missing, car stays null and the click gets a list
        // holding null.
        for (RegionItem item : marked(screen)) {
            if (item.getTitle() instanceof VehicleVo && "京A10001".equals(((VehicleVo) item.getTitle()).carplate)) car = item;
        }
        ((ClusterClickListener) MapDevice.field(MapDevice.field(screen, "clusterOverlay"), "mClusterClickListener"))
                .onClick(null, Collections.singletonList(car));
        // The click passes a one-item cluster, as the overlay does for a single marker. The sheet
        // then shows that vehicle.
        app.waitUntil(() -> sheet(screen).contains("京A10001"));
        // The whole texts of the sheet, in order, fix both the fields shown and the action
        // buttons.
        assertEquals("[京A10001, 北汽新能源EU5, 续航(km), 320, 电量(%), 80, 上线, 移车工单, 待处理工单, 车辆详情]", sheet(screen));
        // The address and the walking route come from AMap's servers, which fail here.
        app.waitUntil(() -> AppRunner.texts(screen).contains("未获取到位置"));
        // Gives the failed route request time to finish. No walk route overlay may have been
        // created.
        app.run(1000);
        assertNull(MapDevice.field(screen, "walkRouteOverlay"));
    }

    @Test
    public void searchedPlateOrStationOpensItOnTheMap() throws Exception {
        MapDevice.allowLocation();
        MapVehicleActivity screen = openVehicleMap();
        // The fix also gives the search its origin for station distances.
        MapDevice.gpsFix(app, screen, map(screen), 39.9087, 116.3975);

        MapSearchModeActivity search = openSearch(screen);
        ((EditText) search.findViewById(R.id.et_plate_search)).setText("a1000");
        RecyclerView results = search.findViewById(R.id.tm_map_search_rv);
        // Typing part of a plate lists the vehicles that match it.
        app.waitUntil(() -> AppRunner.texts(HomeTest.laidOut(results)).toString().contains("京A10002"));
        // Lets 600 ms of app clock pass before the tap, more than the 500 ms double-tap guard that
        // ListsTest's tap waits out.
        app.run(600);
        HomeTest.laidOut(results).getChildAt(0).performClick();
        // The pick finishes the search screen, and its result reaches the map through returnTo.
        returnTo(screen, search);
        app.waitUntil(() -> sheet(screen).contains("京A10001"));

        // The pick is kept: an empty search box lists it as history.
        search = openSearch(screen);
        // Reopening the search with an empty box shows the earlier pick as history.
        RecyclerView history = search.findViewById(R.id.tm_map_search_rv);
        assertTrue(AppRunner.texts(search).toString(), AppRunner.texts(HomeTest.laidOut(history)).contains("京A10001"));

        // The name is typed before the mode is switched; the pick is kept in the stations' history only.
        ((EditText) search.findViewById(R.id.et_plate_search)).setText("王府井");
        app.run(600);
        // Switching to station mode searches the text already typed.
        search.findViewById(R.id.cb_car_work_search_station).performClick();
        RecyclerView stations = search.findViewById(R.id.tm_map_search_rv);
        app.waitUntil(() -> AppRunner.texts(HomeTest.laidOut(stations)).toString().contains("王府井网点"));
        // The distance is measured from the map's fix, not from the raw GPS place.
        assertTrue(AppRunner.texts(stations).toString(), AppRunner.texts(stations).contains("0.6km")); // from the map's fix
        app.run(600);
        HomeTest.laidOut(stations).getChildAt(0).performClick();
        returnTo(screen, search);
        // Picking the station shows its parked vehicle in the sheet and the station's name on the
        // screen.
        app.waitUntil(() -> sheet(screen).contains("京A10002"));
        assertTrue(AppRunner.texts(screen).contains("王府井网点"));
        // The station history holds only the station. The vehicle picked earlier is not stored
        // under the station key.
        String stationHistory = UserConfig.getString(screen, "KEY_USER_SEARCH_HISTORY_STATION");
        assertTrue(stationHistory, stationHistory.contains("王府井网点") && !stationHistory.contains("京A10001"));
    }

    private MapSearchModeActivity openSearch(MapVehicleActivity screen) throws InterruptedException {
        // Lets the clock pass the tap guard, since a tap may have just happened before this call.
        app.run(600);
        screen.findViewById(R.id.iv_right_icon).performClick();
        // An earlier search screen may still be current while it finishes, so only a live one
        // counts.
        app.waitUntil(() -> app.current() instanceof MapSearchModeActivity && !app.current().isFinishing());
        return (MapSearchModeActivity) app.current();
    }

    /** The search screen closes and its result reaches the map, as Android hands it back. */
    private void returnTo(MapVehicleActivity screen, MapSearchModeActivity search) {
        app.waitUntil(search::isFinishing);
        // receiveResult needs the request the map made. An intent naming the search screen is
        // built here to serve as that request.
        Intent request = new Intent(screen, MapSearchModeActivity.class);
        shadowOf(screen).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Runs the main loop so the map handles the result before the caller checks it.
        app.idle();
    }

    @Test
    public void withoutLocationPermissionTheMapOffersTheSettings() {
        MapVehicleActivity screen = openVehicleMap();
        // Location was never allowed in this test, so opening the map shows the settings prompt at
        // once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("检测到您未开启定位权限，是否前往开启？"));
        // The prompt leaves the map as the current screen.
        assertTrue(app.current() == screen);
    }
}
