package com.quarero.fawffs;

import static com.quarero.fawffs.UserTest.tap;
import static com.quarero.fawffs.UserTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonObject;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MapPunchActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkPunchActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkSpareLakeActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** The attendance punch from home, and the missing spare parts of an order's car. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Must equal the address in fix(), because the punch screen, the map and the server record are
     * all checked against it.
     */
    private static final String PLACE = "北京市东城区东长安街1号";

    /**
     * JUnit makes a new instance for each test method, so each test starts its own server.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // This stops the server and clears the routing, cloud and event-bus statics, so the next
        // test starts as a new process would.
        app.stop();
    }

    /**
     * getDeclaredField does not search superclasses, so declaring must be the class that declares
     * the field. For example, mPresenter is read through BaseFragment, not HomeFragment.
     */
    private static Object field(Object owner, Class<?> declaring, String name) {
        try {
            Field f = declaring.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A fix at Tian'anmen, as the device's location service reports it. */
    private static AMapLocation fix() {
        AMapLocation location = new AMapLocation("gps");
        // Error code 0 is AMap's success code, so listeners take this fix as valid.
        location.setErrorCode(0);
        location.setLatitude(39.9087);
        location.setLongitude(116.3975);
        location.setAddress(PLACE);
        location.setCity("北京市");
        location.setAdCode("110101");
        return location;
    }

    /** Logs in as the member 13800000003 (at work, online), location allowed. */
    private MainActivity home() {
        // The grant is made before logIn, so the location permission is already held when the
        // screens after login start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LoginTest.logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        return (MainActivity) app.current();
    }

    private static HomeFragment homeFragment(MainActivity main) {
        // This finds the HomeFragment among the attached fragments and fails the test when none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home fragment");
    }

    /**
     * This label is what the tests read to tell an off-work punch (下班打卡) from an on-work one
     * (上班打卡).
     */
    private static String punchLabel(MainActivity main) {
        return ((TextView) main.findViewById(R.id.after_work_text)).getText().toString();
    }

    private WorkPunchActivity openPunch(MainActivity main) {
        // The new activity starts through the looper, so the test waits for it instead of reading
        // app.current() at once.
        tap(app, main.findViewById(R.id.after_work));
        app.waitUntil(() -> app.current() instanceof WorkPunchActivity);
        return (WorkPunchActivity) app.current();
    }

    @Test
    public void punchSendsTheDevicesPlaceAndTheServerRecordsIt() {
        // Passing the fix to the presenter by hand stands in for the location service calling it
        // back.
        MainActivity main = home();
        ((AMapLocationListener) field(homeFragment(main), com.jess.arms.base.BaseFragment.class, "mPresenter"))
                .onLocationChanged(fix());
        // Member 3 is at work, so home offers the off-work punch.
        assertEquals("下班打卡", punchLabel(main));

        WorkPunchActivity punch = openPunch(main);
        List<String> shown = AppRunner.texts(punch);
        assertTrue(shown.toString(), shown.contains("下班打卡") && shown.contains(PLACE));
        // The submit button sends the place that the fix gave.
        tap(app, punch.findViewById(R.id.tv_submit_punch));
        // Waiting polls the looper while the server's answer arrives, and the toast comes after
        // that answer.
        app.waitUntil(() -> toast().equals("打卡成功"));
        assertTrue(punch.isFinishing());

        // Index 0 is the only punch. Status "0" together with isOnline dropping to 0 is how the
        // server recorded the off-work punch.
        JsonObject record = app.server.state().punches().get(0);
        assertEquals(3, record.get("empId").getAsLong());
        assertEquals("0", record.get("status").getAsString());
        assertEquals(PLACE, record.get("clockPoint").getAsString());
        assertEquals(0, app.server.state().employee(3).get("isOnline").getAsInt());

        // the main screen shown again refreshes the user: now offered the start of work
        app.launch();
        // The check app.current() != main makes sure a newly launched MainActivity, and not the
        // old one, shows 上班打卡.
        app.waitUntil(() -> app.current() instanceof MainActivity && app.current() != main
                && "上班打卡".equals(punchLabel((MainActivity) app.current())));
    }

    @Test
    public void aPunchWithNoPlaceYetIsPromptedAndNothingIsSent() {
        // No fix is fed here, so the punch screen has no place.
        WorkPunchActivity punch = openPunch(home());
        tap(app, punch.findViewById(R.id.tv_submit_punch));
        // This is asserted straight after the tap with no wait, and no request is made.
        assertEquals("未获取到当前位置", toast());
        // The log of requests is searched as text for the attendance endpoint.
        assertFalse(app.server.requests().toString(), app.server.requests().toString().contains("addWorkAttendance"));
        assertFalse(punch.isFinishing());
    }

    @Test
    public void theMapShowsThePlaceWhereTheDeviceIs() {
        WorkPunchActivity punch = openPunch(home());
        tap(app, punch.findViewById(R.id.tv_current_address));
        app.waitUntil(() -> app.current() instanceof MapPunchActivity);
        MapPunchActivity map = (MapPunchActivity) app.current();
        ((AMapLocationListener) field(map, MapPunchActivity.class, "mapControl")).onLocationChanged(fix());
        // the map reports its camera at rest
        map.onCameraIdle(new LatLonPoint(39.9087, 116.3975), CameraPosition.fromLatLngZoom(new LatLng(39.9087, 116.3975), 17));

        // The marker must sit at the fix's coordinates, within 1e-6 degrees.
        Marker marker = (Marker) field(map, MapPunchActivity.class, "locationMarker");
        assertEquals(39.9087, marker.getPosition().latitude, 1e-6);
        assertEquals(116.3975, marker.getPosition().longitude, 1e-6);
        // radiusText holds the address text that the map screen shows for the marker.
        assertEquals(PLACE, field(map, MapPunchActivity.class, "radiusText"));
    }

    private static RecyclerView parts(Activity screen) {
        // Laying the list out first creates its row views so their texts can be read.
        return HomeTest.laidOut(screen.findViewById(R.id.rv_lake_part));
    }

    /** The spare-parts screen of the member's order in hand (104, car 京A10002), from home. */
    private WorkSpareLakeActivity openSpares() {
        MainActivity main = home();
        RecyclerView orders = main.findViewById(R.id.wait_dispatched_recycler_view);
        // The first wait is for the list's adapter and rows; the second is for the move-car row to
        // be laid out.
        app.waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        app.waitUntil(() -> AppRunner.texts(HomeTest.laidOut(orders)).toString().contains("移车工单"));
        for (int i = 0; i < orders.getChildCount(); i++) {
            // Each laid-out child whose texts include 移车工单 is clicked.
            if (AppRunner.texts(orders.getChildAt(i)).toString().contains("移车工单")) orders.getChildAt(i).performClick();
        }
        // The check for btn_lake_part waits until the detail screen shows the missing-parts
        // button.
        app.waitUntil(() -> app.current() instanceof WorkDetailActivity && app.current().findViewById(R.id.btn_lake_part) != null);
        tap(app, app.current().findViewById(R.id.btn_lake_part));
        app.waitUntil(() -> app.current() instanceof WorkSpareLakeActivity);
        WorkSpareLakeActivity screen = (WorkSpareLakeActivity) app.current();
        // The list counts as loaded only once a row shows 查看照片, meaning the earlier report has
        // come from the server.
        app.waitUntil(() -> parts(screen).getAdapter().getItemCount() > 0 && AppRunner.texts(parts(screen)).contains("查看照片"));
        return screen;
    }

    @Test
    public void missingPartsAreReportedWithPhotosAndListedFromTheServer() throws Exception {
        // Camera and storage are granted here because the upload flow needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        WorkSpareLakeActivity screen = openSpares();
        // the library's enabled parts; the fire extinguisher was reported before
        assertEquals("[灭火器, 查看照片, 三角警示牌, 上传照片, 备用轮胎, 上传照片]", AppRunner.texts(parts(screen)).toString());

        // An image file to hand back as the user's photo.
        File photo = UserTest.photo("triangle");
        // Child 1 is the 三角警示牌 row, going by the listed order.
        tap(app, parts(screen).getChildAt(1).findViewById(R.id.btn_upload));
        // This picks the first option of the sheet.
        UserTest.chooseInSheet(app, 0);
        // This returns the file to the screen as the picker's result.
        UserTest.pick(app, screen, photo);
        app.waitUntil(() -> AppRunner.texts(parts(screen)).toString().equals("[灭火器, 查看照片, 三角警示牌, 查看照片, 备用轮胎, 上传照片]"));

        // A retake replaces the row's photo, and the report carries the retaken one.
        tap(app, parts(screen).getChildAt(1).findViewById(R.id.btn_upload));
        // A row that already has a photo asks first, and 重拍 leads to a new photo.
        UserTest.tapInDialog(app, "重拍");
        UserTest.chooseInSheet(app, 0);
        UserTest.pick(app, screen, UserTest.photo("retaken"));
        // Exactly two uploads are expected: the first photo and the retake.
        app.waitUntil(() -> app.server.requests().stream().filter(r -> r.startsWith("PUT /cos/")).count() == 2);
        // skip(1) takes the second PUT, which carries the retaken photo.
        String retaken = app.server.requests().stream().filter(r -> r.startsWith("PUT /cos/")).skip(1).findFirst().get();
        tap(app, screen.findViewById(R.id.btn_submit));
        app.waitUntil(() -> toast().equals("备品缺失提交成功"));
        assertTrue(screen.isFinishing());

        // There are two reports: the extinguisher's earlier one at index 0 and the new triangle
        // one at index 1.
        List<JsonObject> reported = app.server.state().spareMissing("京A10002");
        assertEquals(2, reported.size());
        assertEquals("三角警示牌", reported.get(1).get("spareType").getAsString());
        // server.url() ends in "/". So the upload "PUT /cos/x.jpg" becomes url + "cos/x.jpg",
        // which is the address the report must carry.
        assertEquals(app.server.url() + retaken.substring("PUT /".length()), reported.get(1).get("sparePic").getAsString());

        // Relaunching the same intent shows that the rows' photo state comes from the server and
        // not from the closed screen.
        WorkSpareLakeActivity again = (WorkSpareLakeActivity) app.launch(screen.getIntent());
        app.waitUntil(() -> AppRunner.texts(parts(again)).toString().equals("[灭火器, 查看照片, 三角警示牌, 查看照片, 备用轮胎, 上传照片]"));
    }
}
