/*
 * Drives the vehicle-charging screen under Robolectric against the fake server that AppRunner
 * holds. Each test logs a member in, launches VehicleChargingActivity for one fixed order, and
 * follows which fragment the container shows. A scan is simulated by encoding text as a QR bitmap
 * and handing it to the capture fragment's own decoder, so the app's real decode path runs.
 * Assertions read the rendered views as well as the server's request log and stored order and
 * session.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleChargingActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingDetailFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.ChargingProcessingFragment;
import com.quarero.app.mobje.work.mvp.ui.view.TextSeekBar;
import com.quarero.app.mobje.work.mvp.ui.zxing.ZXingCaptureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Scanning a charger's QR code, and charging a vehicle through the server's charger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargingTest {

    /**
     * Every launch and every server lookup here (order state and charge session) uses this id, so
     * all three tests act on the same order.
     */
    private static final long ORDER = 140; // charging 京A10002, in the hands of 13800000002

    /**
     * JUnit builds a new instance for each test method, so each test gets its own runner and
     * server state.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so nothing started by one test outlives it.
        app.stop();
    }

    /** As the order in hand opens charging: scan first (isDetail false), or the session (isDetail true). */
    private Activity openCharging(boolean isDetail, boolean isCharging) {
        // With isDetail false the activity opens on the scanner, which scan() depends on because
        // it casts the shown fragment; with isDetail true it goes straight to the held session
        // without scanning.
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), VehicleChargingActivity.class)
                .putExtra("INTENT_STR_ORDER_ID", ORDER).putExtra("vin", "LVSHFFAL1KS000012").putExtra("carPlate", "京A10002")
                .putExtra("isDetail", isDetail).putExtra("isCharging", isCharging));
    }

    private static Fragment shown(Activity activity) {
        // Returns whatever fragment sits in R.id.container at this moment, or null if none is
        // committed yet; callers poll it inside waitUntil because the swap from scanner to detail
        // happens asynchronously.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The camera (a device) shows the scanner a QR code made with zxing core. */
    private static String scan(Activity activity, String content) throws Exception {
        // The writer scales the code to fill a 240 by 240 matrix, and each matrix cell becomes
        // exactly one pixel of the frame built below.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Row-major layout: cell (x, y) goes to index y * width + x, so cell (3, 2) of a
                // 240-wide matrix lands at 2 * 240 + 3 = 483.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap frame = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // Throws ClassCastException unless the scanner is the fragment shown; the decoded text is
        // returned so a test can check that it survived encoding unchanged.
        return ((ZXingCaptureFragment) shown(activity)).getCaptureHelper().decode(frame);
    }

    private static String text(Fragment fragment, int id) {
        // Throws NullPointerException if the fragment has no view yet, so callers first wait for
        // the right fragment.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private JsonObject session() {
        // Read again on every call, so polling lambdas see session fields the server changed after
        // earlier requests.
        return app.server.state().chargeSession(ORDER);
    }

    @Test
    public void scanningAChargersQrCodeOpensItsConnector() throws Exception {
        VehiclesTest.logIn(app, "13800000002");
        Activity charging = openCharging(false, false);
        assertTrue(shown(charging) instanceof ZXingCaptureFragment);

        assertEquals("hlht://S071E01.395815801/", scan(charging, "hlht://S071E01.395815801/"));
        app.waitUntil(() -> shown(charging) instanceof ChargingDetailFragment);
        RecyclerView rows = shown(charging).getView().findViewById(R.id.rcv_device_list);
        // The device rows flatten into one list in which each label is followed by its value, so
        // the exact string checks both the pairs and their order.
        String info = AppRunner.texts(HomeTest.laidOut(rows)).toString();
        assertEquals("[桩编号, S071E01, 充电类型, 1, 运营商, 特来电, 充电接口, GB/T 2015, 功率, 60KW, 电压, 200V-750V, "
                + "充电费用, 1.00元/度, 服务费用, 0.80元/度, 停车费用, 2元/小时]", info);
        // The message argument prints the whole request log if the connector lookup was never
        // posted.
        assertTrue(app.server.requests().toString(), app.server.requests().contains("POST /workorder/chargeStation/m/checkConnectorInfo"));
    }

    @Test
    public void aCodeOfNoChargerIsRefusedAndTheScreenCloses() throws Exception {
        VehiclesTest.logIn(app, "13800000002");
        Activity charging = openCharging(false, false);
        // This code names a charger the server does not know, so the lookup fails and the screen
        // is expected to close with a toast.
        scan(charging, "hlht://NOPE01.395815801/");
        app.waitUntil(charging::isFinishing);
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        // Counted by path suffix; zero proves the screen closed before it asked for the equipment.
        assertEquals(0, app.server.requests().stream().filter(r -> r.endsWith("/queryEquipmentById")).count());
    }

    @Test
    public void chargingStartsShowsProgressTakesTheAutoSettingsAndStops() throws Exception {
        VehiclesTest.logIn(app, "13800000002");
        Activity charging = openCharging(false, false);
        scan(charging, "hlht://S071E01.395815801/");
        app.waitUntil(() -> shown(charging) instanceof ChargingDetailFragment);

        // Confirming on the detail fragment starts the session; the processing fragment replacing
        // it marks the server's answer as handled.
        VehiclesTest.tap(shown(charging).getView().findViewById(R.id.btn_commit)); // 确认启动
        app.waitUntil(() -> shown(charging) instanceof ChargingProcessingFragment);
        Fragment progress = shown(charging);
        // The stop label shows 80%, the same stopChargeNum that is later checked to stay unchanged
        // after the auto settings.
        app.waitUntil(() -> text(progress, R.id.tv_stop_value).contains("80%"));
        assertEquals("CHARGING", app.server.state().order(ORDER).get("chargeStatus").getAsString());
        assertEquals("S071E01", session().get("equipmentId").getAsString());
        assertEquals("35", text(progress, R.id.tv_value)); // the battery as the charger reports it
        assertEquals("60", text(progress, R.id.tv_electric_power));

        // Ticking auto end sends a request asynchronously, so the test polls the session flag
        // until it turns 1 rather than reading it at once.
        VehiclesTest.tap(progress.getView().findViewById(R.id.cb_auto_end));
        app.waitUntil(() -> session().get("isAutoStopCharge").getAsInt() == 1);
        TextSeekBar level = progress.getView().findViewById(R.id.tsb_car_tsb_mileage);
        // Moving the seek bar updates the mileage label synchronously, with no server round trip,
        // as the next assertion relies on.
        level.setProgress(60);
        assertEquals("60%", text(progress, R.id.tv_mileage));
        VehiclesTest.tap(progress.getView().findViewById(R.id.cb_auto_online));
        // The seek bar going disabled is the visible sign that the auto-online answer was handled;
        // only then are the session's values read.
        app.waitUntil(() -> !level.isEnabled());
        assertEquals(1, session().get("isAutoOnline").getAsInt());
        assertEquals(60, session().get("onlineNum").getAsInt());
        assertEquals(80, session().get("stopChargeNum").getAsInt());

        VehiclesTest.tap(progress.getView().findViewById(R.id.btn_commit));
        // Stopping asks for confirmation first, so the dialog's confirm button must be tapped
        // before the server ends the session.
        VehiclesTest.tapDialog("确定"); // 是否确认停止充电
        app.waitUntil(() -> shown(charging) instanceof ChargingDetailFragment);
        assertEquals("CHARGING_OVER", app.server.state().order(ORDER).get("chargeStatus").getAsString());
        Fragment detail = shown(charging);
        app.waitUntil(() -> text(detail, R.id.tv_station_name).equals("特来电国贸充电站"));

        // opened again from the order, the detail shows the session the server holds
        Activity again = openCharging(true, false);
        Fragment held = shown(again);
        app.waitUntil(() -> text(held, R.id.tv_station_name).equals("特来电国贸充电站"));
        JsonObject s = session();
        // The total cost label is the server's totalMoney string with the yuan sign appended, so
        // any reformatting of the number would fail here.
        assertEquals(s.get("totalMoney").getAsString() + "元", text(held, R.id.tv_total_cost));
        String rows = AppRunner.texts(HomeTest.laidOut(held.getView().findViewById(R.id.rcv_charging_list))).toString();
        assertTrue(rows, rows.contains(s.get("startChargeSeq").getAsString()) && rows.contains("S071E01")
                && rows.contains("京A10002"));
    }
}
