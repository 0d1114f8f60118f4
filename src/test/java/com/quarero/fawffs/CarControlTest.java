package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderIsHandlingFragment;
import com.quarero.fawffs.shadows.ShadowJniClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.brivotro.legworklibrary.manager.RLBleSDK;
import cn.brivotro.legworklibrary.util.NoDoubleClickUtils;
import cn.brivotro.legworklibrary.util.RL_LogUtil;

@RunWith(RobolectricTestRunner.class)
public class CarControlTest {

    /**
     * These are the server's keys for the cars shown as 京A10001 and 京A10002; the tests pair each
     * VIN with its plate.
     */
    private static final String VIN_A10001 = "LVSHFFAL1KS000011", VIN_A10002 = "LVSHFFAL1KS000012";

    /** A user's next tap comes later than the app's guard against double taps (ClickUtils, 500 ms). */
    private static final long CLICK_GAP = 600;

    /**
     * A new runner is made for each test, with its own server.
     */
    private final AppRunner app = new AppRunner();

    @Before
    public void phoneWithBluetoothLe() {
        Application application = RuntimeEnvironment.getApplication();
        // The feature and the grant are set before each test, so every test starts with a phone
        // that can use Bluetooth LE.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The library's Bluetooth singletons and the stand-ins start afresh, as in a new process. */
    @After
    public void tearDown() throws Exception {
        // Disconnect runs before the instance is forgotten, because it needs the live instance;
        // the other way round would leave a connection open.
        RLBleSDK.shared().disConnect();
        forget(RLBleSDK.class, "mInstance");
        forget(Class.forName("com.velsabex.common.RoiBLEHelper"), "bleHelper");
        forget(RL_LogUtil.class, "instance");
        ShadowJniClient.reset();
        CarModule.reset();
        app.stop();
    }

    /**
     * This works only for static fields, since null is passed as the owner. The field is set to
     * null so the next call builds a new singleton.
     */
    private static void forget(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Member 13800000003 opens his move-car order on the car from the home list; returns it once the car is shown. */
    private OrderIsHandlingFragment openOrderBeingHandled(String carplate) throws InterruptedException {
        LoginTest.logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        RecyclerView list = app.current().findViewById(R.id.wait_dispatched_recycler_view);
        // The wait is for the plate to appear among the laid-out rows.
        app.waitUntil(() -> list.getAdapter() != null && AppRunner.texts(HomeTest.laidOut(list)).toString().contains(carplate));
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = AppRunner.texts(list.getChildAt(i)).toString();
            // The row is clicked only when it has both the plate and 移车工单, so another kind of
            // order on the same car is not opened.
            if (row.contains(carplate) && row.contains("移车工单")) list.getChildAt(i).performClick();
        }
        app.waitUntil(() -> app.current() instanceof WorkDetailActivity);
        FragmentManager fragments = ((WorkDetailActivity) app.current()).getSupportFragmentManager();
        // The handling fragment is added through the looper, so it is looked up by tag only after
        // it appears.
        app.waitUntil(() -> fragments.findFragmentByTag("OrderIsHandlingFragment") != null);
        OrderIsHandlingFragment order = (OrderIsHandlingFragment) fragments.findFragmentByTag("OrderIsHandlingFragment");
        TextView plate = order.getView().findViewById(R.id.tv_vehicle_no);
        // The plate text shows the order's data has loaded.
        app.waitUntil(() -> carplate.equals(plate.getText().toString()));
        // This lets 600 ms pass on both the real clock and the looper, so the first tap on the
        // panel is not dropped.
        app.run(CLICK_GAP);
        return order;
    }

    /** The shown dialog with this text. */
    private static Dialog dialogWith(String text) {
        // Only dialogs still showing are returned, the first match wins, and null means none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppRunner.texts(dialog.getWindow().getDecorView()).toString().contains(text)) return dialog;
        }
        return null;
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private String lastCommand(String vin) {
        JsonObject car = app.server.state().car(vin);
        // "" stands for no command recorded, which the refused unlock checks for.
        int n = car.getAsJsonArray("commands").size();
        return n == 0 ? "" : car.getAsJsonArray("commands").get(n - 1).getAsString();
    }

    @Test
    public void controlsTheCarOverBluetoothFromTheOrderBeingHandled() throws Exception {
        CarModule car = new CarModule(app.server.state(), VIN_A10002);
        OrderIsHandlingFragment order = openOrderBeingHandled("京A10002");
        View screen = order.getView();
        // This is clicked directly; the panel must then be visible.
        screen.findViewById(R.id.btn_vehicle_control).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lly_rl_control).getVisibility());

        TextView bluetooth = screen.findViewById(cn.brivotro.legworklibrary.R.id.bluetooth_status);
        // advertise is retried until it returns true.
        app.waitUntil(car::advertise);
        app.waitUntil(() -> "已连接".equals(bluetooth.getText().toString()));

        int[] buttons = {cn.brivotro.legworklibrary.R.id.unlock_btn, cn.brivotro.legworklibrary.R.id.lock_btn,
                cn.brivotro.legworklibrary.R.id.whistle_btn, cn.brivotro.legworklibrary.R.id.flash_btn,
                cn.brivotro.legworklibrary.R.id.ignition_btn, cn.brivotro.legworklibrary.R.id.flame_out_btn};
        // buttons, commands and shown are matched by index and must stay the same length and
        // order.
        String[] commands = {"unlock", "lock", "whistle", "flash", "start", "stop"};
        String[] shown = {"蓝牙开锁中", "蓝牙锁车中", "蓝牙鸣笛中", "蓝牙闪灯中", "蓝牙点火中", "蓝牙熄火中"};
        for (int i = 0; i < buttons.length; i++) {
            // Waiting the library's click delay keeps each tap from being dropped as a double tap.
            Thread.sleep(NoDoubleClickUtils.CLICK_DELAY);
            screen.findViewById(buttons[i]).performClick();
            String expected = "ble:" + commands[i];
            // The last command must become "ble:" plus the name, such as "ble:unlock" for the
            // first button.
            app.waitUntil(() -> expected.equals(lastCommand(VIN_A10002)));
            assertTrue(shown[i], dialogWith(shown[i]) != null);
        }
        // The whole list is compared, so six Bluetooth commands in order and nothing else must
        // have been sent.
        assertEquals("[\"ble:unlock\",\"ble:lock\",\"ble:whistle\",\"ble:flash\",\"ble:start\",\"ble:stop\"]",
                app.server.state().car(VIN_A10002).get("commands").toString());
    }

    @Test
    public void withBluetoothOffThePanelSaysSoAndCommandsGoOverTheNetwork() throws Exception {
        // No CarModule is made, so the car never answers the scan.
        OrderIsHandlingFragment order = openOrderBeingHandled("京A10002");
        View screen = order.getView();
        screen.findViewById(R.id.btn_vehicle_control).performClick();
        TextView bluetooth = screen.findViewById(cn.brivotro.legworklibrary.R.id.bluetooth_status);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A registered LE scan callback shows that the panel has started looking for the car.
        app.waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());

        // While the phone looks for the car, out of reach, the user switches Bluetooth off and
        // Android tells the apps.
        shadowOf(adapter).setEnabled(false);
        // The state-change broadcast is sent by hand alongside setEnabled, as the system would
        // send it.
        app.current().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        app.waitUntil(() -> "未开启".equals(bluetooth.getText().toString()));

        // 1.7 km from the car, unlocking is refused by the distance check and nothing is sent.
        LocationManager locations = (LocationManager) app.current().getSystemService(Context.LOCATION_SERVICE);
        // The last known GPS position is what the distance check reads.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(39.930, 116.404));
        Thread.sleep(NoDoubleClickUtils.CLICK_DELAY);
        screen.findViewById(cn.brivotro.legworklibrary.R.id.unlock_btn).performClick();
        app.waitUntil(() -> dialogWith("距离太远请离近再试！") != null);
        // "" means the refused unlock reached the server neither over Bluetooth nor over the
        // network.
        assertEquals("", lastCommand(VIN_A10002));

        // Beside it, lock and unlock go over the network.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(39.9152, 116.4042));
        Thread.sleep(NoDoubleClickUtils.CLICK_DELAY);
        // With Bluetooth off and the car near, the lock goes over the network and is recorded as
        // "net:lock".
        screen.findViewById(cn.brivotro.legworklibrary.R.id.lock_btn).performClick();
        app.waitUntil(() -> dialogWith("网络锁车中") != null);
        assertEquals("net:lock", lastCommand(VIN_A10002));
        Thread.sleep(NoDoubleClickUtils.CLICK_DELAY);
        screen.findViewById(cn.brivotro.legworklibrary.R.id.unlock_btn).performClick();
        app.waitUntil(() -> dialogWith("网络开锁中") != null);
        assertEquals("net:unlock", lastCommand(VIN_A10002));

        // Tapping the Bluetooth sign switches it on again.
        Thread.sleep(NoDoubleClickUtils.CLICK_DELAY);
        // This tap must show the prompt, turn the adapter on and leave the car not yet connected.
        screen.findViewById(cn.brivotro.legworklibrary.R.id.bluetooth_img).performClick();
        assertEquals("尝试自动打开蓝牙！", ShadowToast.getTextOfLatestToast());
        app.waitUntil(() -> "未连接".equals(bluetooth.getText().toString()));
        assertTrue(adapter.isEnabled());
    }

    @Test
    public void returnsTheCarOverBluetoothAndTheOrderEnds() throws Exception {
        // The car 京A10001 is made reachable for the return.
        CarModule car = new CarModule(app.server.state(), VIN_A10001);
        OrderIsHandlingFragment order = openOrderBeingHandled("京A10001");
        View screen = order.getView();
        screen.findViewById(R.id.btn_vehicle_control).performClick();
        TextView bluetooth = screen.findViewById(cn.brivotro.legworklibrary.R.id.bluetooth_status);
        app.waitUntil(car::advertise);
        app.waitUntil(() -> "已连接".equals(bluetooth.getText().toString()));

        // Tapping finish shows the return dialog; by then the server has already set order 1301's
        // dutyStatus to 4.
        screen.findViewById(R.id.btn_finish_order).performClick();
        app.waitUntil(() -> dialogWith("返回继续用车") != null);
        assertEquals(4, app.server.state().order(1301).get("dutyStatus").getAsInt());
        Dialog confirm = dialogWith("返回继续用车");
        // Four seconds pass on both clocks before the button is read and tapped.
        app.run(4000);
        TextView confirmButton = confirm.findViewById(cn.brivotro.legworklibrary.R.id.confirm);
        assertEquals("确认还车", confirmButton.getText().toString());
        confirmButton.performClick();

        // The check result shows the return site, and the Bluetooth check request must have
        // reached the server.
        app.waitUntil(() -> dialogWith("车辆状态检查已完成。") != null);
        Dialog check = dialogWith("车辆状态检查已完成。");
        assertTrue(AppRunner.texts(check.getWindow().getDecorView()).contains("当前位置：天安门东还车网点"));
        assertTrue(app.server.requests().contains("POST /interfaces/checkCarBluetooth"));
        check.findViewById(cn.brivotro.legworklibrary.R.id.confirm_text_btn).performClick();

        // The handled fragment replacing this one shows the order has ended.
        app.waitUntil(() -> order.getFragmentManager().findFragmentByTag("OrderHandledFragment") != null);
        // The first return of the car carries the order's number and finishFlag "0" for a passed
        // check.
        JsonObject returned = app.server.state().car(VIN_A10001).getAsJsonArray("returns").get(0).getAsJsonObject();
        assertEquals("WO20240501003", returned.get("orderNumber").getAsString());
        assertEquals("0", returned.get("finishFlag").getAsString());
        // After the return the panel shows its disabled cover.
        assertEquals(View.VISIBLE, screen.findViewById(cn.brivotro.legworklibrary.R.id.disbaleButton).getVisibility());
    }

    @Test
    public void withTheLightsLeftOnTheNetworkCheckFailsAndTheOrderEndsAsNotPassed() throws Exception {
        // Set before login, so the network check finds the lights on.
        app.server.state().car(VIN_A10001).addProperty("lightsOn", true);
        OrderIsHandlingFragment order = openOrderBeingHandled("京A10001");
        order.getView().findViewById(R.id.btn_finish_order).performClick();
        app.waitUntil(() -> dialogWith("返回继续用车") != null);
        Dialog confirm = dialogWith("返回继续用车");
        // No CarModule is made here, so the check goes over the network.
        app.run(4000);
        confirm.findViewById(cn.brivotro.legworklibrary.R.id.confirm).performClick();

        app.waitUntil(() -> dialogWith("异常结束") != null);
        Dialog check = dialogWith("异常结束");
        // The lights warning is shown, and the normal confirm is hidden, leaving only the abnormal
        // end.
        assertEquals(View.VISIBLE, check.findViewById(cn.brivotro.legworklibrary.R.id.LightsNotOff).getVisibility());
        assertEquals(View.GONE, check.findViewById(cn.brivotro.legworklibrary.R.id.confirm_text_btn).getVisibility());
        assertTrue(app.server.requests().contains("POST /interfaces/checkCar"));
        check.findViewById(cn.brivotro.legworklibrary.R.id.abnormalReturn).performClick();

        app.waitUntil(() -> order.getFragmentManager().findFragmentByTag("OrderHandledFragment") != null);
        JsonObject returned = app.server.state().car(VIN_A10001).getAsJsonArray("returns").get(0).getAsJsonObject();
        // Ending as not passed records finishFlag "2", against "0" for a passed return.
        assertEquals("2", returned.get("finishFlag").getAsString());
    }
}
