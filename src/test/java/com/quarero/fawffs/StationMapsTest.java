/*
 * Opens each station map screen after login with a gps fix, then checks the station list, the
 * distance, brand and operator filters, text search, and the station popup with its navigation
 * buttons. open logs in, waits for the operator list the home page caches, and launches the screen
 * with the action extra. list, popup and pick then read the screen's RecyclerView and the latest
 * PopupWindow. Each row adds several strings to list, so list sizes count texts, not stations.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.utils.SpWorkUtils;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorListVo;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapDealerActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapElectricActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapGasStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapStationActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapWashStationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The station maps an order in hand opens (OrderIsHandlingFragment, the move-car form),
 * each started with the action extra its caller sends.
 */
@RunWith(RobolectricTestRunner.class)
public class StationMapsTest {

    /**
     * The same fix as the order tests; the distances expected in the lists depend on it.
     */
    private static final double GPS_LAT = 39.9087, GPS_LNG = 116.3975;

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    private Activity open(Class<? extends Activity> screen, int action) {
        // Location is allowed before the map screen starts.
        MapDevice.allowLocation();
        LoginTest.logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        // The home page caches the charging operators that the charging map's brand filter reads.
        app.waitUntil(() -> SpWorkUtils.getEntity(app.current(), "APP_SP_STATION_ELECTRIC_OPERATOR", StationElectricOperatorListVo.class) != null);
        // The action extra is passed on unchanged.
        return app.launch(new Intent(app.current(), screen).putExtra("INTENT_STR_ACTION", action));
    }

    private static AMap map(Activity screen, int id) {
        // The screens name their map views differently (mapView or a_tmap_view), so the id is
        // passed in.
        return ((TextureMapView) screen.findViewById(id)).getMap();
    }

    private static List<String> list(Activity screen) {
        // Texts of all laid-out rows, in order, as one flat list.
        return AppRunner.texts(HomeTest.laidOut((RecyclerView) screen.findViewById(R.id.lv_station)));
    }

    private static PopupWindow popup() {
        // The newest popup anywhere in the app: the filter list, station card or navigation
        // choice, whichever opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of the open filter list that shows the text. */
    private void pick(String text) throws InterruptedException {
        // Lets 600 ms pass before the popup is read, so the filter list has time to fill.
        app.run(600);
        RecyclerView rows = HomeTest.laidOut((RecyclerView) popup().getContentView().findViewById(R.id.list_select));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRunner.texts(rows.getChildAt(i)).contains(text)) {
                // Only the first row containing the text is clicked.
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + AppRunner.texts(rows));
    }

    private void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        // Fires the keyboard's search action, as pressing search does; setting the text alone does
        // not start the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void gasMapFiltersByDistanceAndBrandAndNavigatesWithoutAMapApp() throws Exception {
        Activity screen = open(MapGasStationActivity.class, 10006);
        Location here = MapDevice.gpsFix(app, screen, map(screen, R.id.mapView), GPS_LAT, GPS_LNG);
        // The camera is settled on the fix at zoom 16 before the list is awaited.
        MapDevice.cameraSettles(map(screen, R.id.mapView), new LatLng(here.getLatitude(), here.getLongitude()), 16);
        // Within the default 10 km, nearest first; the Shell station in Tongzhou is farther.
        MapDevice.runUntil(app, () -> !list(screen).isEmpty());
        // Four texts per station (name, brand, separator, distance), so this list holds two
        // stations.
        assertEquals("[中国石油长安街加油站, 中国石油,  | , 1.2km, 中国石化西单加油站, 中国石化,  | , 2.6km]", list(screen).toString());

        screen.findViewById(R.id.rb_distance).performClick();
        pick("2.0km");
        // Four texts means one station: only the 1.2 km one lies within 2.0 km.
        app.waitUntil(() -> list(screen).size() == 4);
        assertEquals("中国石油长安街加油站", list(screen).get(0));

        screen.findViewById(R.id.rb_brand).performClick();
        pick("中国石化");
        // The other brand has nothing within the distance filter, which shows up as the no-results
        // toast.
        app.waitUntil(() -> ShadowToast.showedToast("无搜索结果"));
        screen.findViewById(R.id.rb_brand).performClick();
        pick("中国石油");
        app.waitUntil(() -> list(screen).size() == 4);

        app.run(600);
        HomeTest.laidOut((RecyclerView) screen.findViewById(R.id.lv_station)).getChildAt(0).performClick();
        PopupWindow station = popup();
        assertTrue(station.isShowing());
        assertEquals("中国石油长安街加油站", AppRunner.texts(station.getContentView()).get(0));
        assertTrue(AppRunner.texts(station.getContentView()).contains("1.2km"));
        station.getContentView().findViewById(R.id.iv_nav).performClick();
        // The navigation choice replaces the station card as the latest popup.
        popup().getContentView().findViewById(R.id.btn_nav_gd).performClick();
        app.idle();
        // The map app's package is not installed yet, so a toast is shown instead of an intent.
        assertTrue(ShadowToast.showedToast("请安装高德地图后，进行导航"));

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Installing a PackageInfo with just that package name is enough for the installed check
        // to pass.
        shadowOf(screen.getPackageManager()).installPackage(gaode);
        popup().getContentView().findViewById(R.id.btn_nav_gd).performClick();
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // The station name travels as the dname query parameter.
        assertEquals("中国石油长安街加油站", navigation.getData().getQueryParameter("dname"));
    }

    @Test
    public void washMapListsCarWashesByDistanceAndShowsOne() throws Exception {
        Activity screen = open(MapWashStationActivity.class, 10006);
        MapDevice.gpsFix(app, screen, map(screen, R.id.a_tmap_view), GPS_LAT, GPS_LNG);
        app.waitUntil(() -> !list(screen).isEmpty());
        // Three texts per wash: name, opening hours and distance.
        assertEquals("[洁车坊东单店, 08:00-21:00, 1.3km, 好运洗车西四店, 09:00-20:00, 3.0km]", list(screen).toString());

        app.run(600);
        HomeTest.laidOut((RecyclerView) screen.findViewById(R.id.lv_station)).getChildAt(1).performClick();
        // Child 1, the second wash, fills the card; its first two texts are its name and hours.
        assertEquals("[好运洗车西四店, 09:00-20:00]", AppRunner.texts(popup().getContentView()).subList(0, 2).toString());
    }

    @Test
    public void moveCarDestinationMapListsAndSearchesNetworkStations() throws Exception {
        Activity screen = open(MapStationActivity.class, 10006);
        MapDevice.gpsFix(app, screen, map(screen, R.id.a_tmap_view), GPS_LAT, GPS_LNG);
        app.waitUntil(() -> !list(screen).isEmpty());
        // Under 1 km the distance shows in metres, as in 572m.
        assertEquals("[王府井网点, 北京市东城区王府井大街255号, 572m, 西单网点, 北京市西城区西单北大街130号, 2.5km]", list(screen).toString());

        search(screen, "西单");
        // Three texts means the search leaves one station.
        app.waitUntil(() -> list(screen).size() == 3);
        assertEquals("西单网点", list(screen).get(0));
    }

    @Test
    public void chargingMapFiltersByOperator() throws Exception {
        Activity screen = open(MapElectricActivity.class, 10006);
        MapDevice.gpsFix(app, screen, map(screen, R.id.mapView), GPS_LAT, GPS_LNG);
        app.waitUntil(() -> !list(screen).isEmpty());
        // The same four-text layout as the gas list, with the operator in the brand slot.
        assertEquals("[星星充电西单站, 星星充电,  | , 2.6km, 特来电国贸充电站, 特来电,  | , 4.7km]", list(screen).toString());

        screen.findViewById(R.id.rb_brand).performClick();
        pick("特来电");
        // Four texts means one operator's station remains.
        app.waitUntil(() -> list(screen).size() == 4);
        assertEquals("特来电国贸充电站", list(screen).get(0));
    }

    @Test
    public void dealerSearchWithOneHitOffersNavigation() throws Exception {
        Activity screen = open(MapDealerActivity.class, 10012);
        MapDevice.gpsFix(app, screen, map(screen, R.id.a_tmap_view), GPS_LAT, GPS_LNG);
        search(screen, "北汽");
        // A search with a single hit opens the navigation popup directly, without a row tap.
        app.waitUntil(() -> popup() != null && popup().isShowing());
        View nav = popup().getContentView();
        assertEquals("北汽新能源北京服务中心", AppRunner.texts(nav).get(0));
        nav.findViewById(R.id.btn_nav_bd).performClick();
        app.idle();
        // The other map app's button gives its own install toast, since no package of that app
        // exists here.
        assertTrue(ShadowToast.showedToast("请安装百度地图后，进行导航"));
    }
}
