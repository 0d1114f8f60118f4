/*
 * Robolectric tests of the vehicle screens: detail, plate search, going offline and online, and
 * fault reports with photos. Before each test, a system property points photo uploads at the test
 * server and the camera and storage permissions are granted; after each test, the property is
 * cleared and QCloudManager's static instance is reset by reflection. Tests start screens with
 * intents built as the app's callers would, often from the server's own vehicle record parsed into
 * VehicleVo. Picker and editor results are handed back to the caller through Robolectric shadows.
 * Outcomes are checked on screen texts and on the server's state and request log.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.MobjeTip;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOfflineActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOnlineActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CarOnlineSuccessActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CarSearchActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleFaultActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleFaultEditActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderRecentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Vehicle detail, plate search, offline and online, fault reports. */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    /**
     * JUnit makes a new instance for every test method, so each test has its own runner and
     * server.
     */
    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        // The COS replacement stores photos through the stand-in server.
        System.setProperty("cos.endpoint", app.server.url() + "cos/");
        // Camera and storage are granted up front, so the photo sheet's camera choice gets past
        // the permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * QCloudManager keeps its instance and the server's COS credentials in a static, which outlives
     * the test's Application and server; it is cleared as a new process would have it.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        // The endpoint property is cleared first, so it cannot point a later test class at this
        // test's server.
        System.clearProperty("cos.endpoint");
        // getDeclaredField throws if the field is renamed, which fails the teardown instead of
        // quietly leaving the old instance in place.
        java.lang.reflect.Field instance = com.quarero.app.mobje.work.app.QCloudManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; setting it to null drops the kept
        // instance and its credentials.
        instance.set(null, null);
        app.stop();
    }

    static void logIn(AppRunner app, String phone) {
        // Every account these tests use logs in with 123456.
        LoginTest.logIn(app, phone, "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
    }

    static JsonObject vehicle(AppRunner app, String carplate) {
        // findFirst().get() throws if no vehicle has the plate. The record returned is the
        // server's own object, so a property added to it shows up in the server's later answers,
        // as the mileage check relies on.
        return app.server.state().vehicles().stream().filter(v -> carplate.equals(v.get("carplate").getAsString())).findFirst().get();
    }

    /** The vehicle as the map list or the order detail hands it to the detail screen. */
    static Intent detailIntent(AppRunner app, String carplate) {
        // Gson maps the server record's fields onto VehicleVo, giving the copy a caller would
        // pass.
        VehicleVo vo = new Gson().fromJson(vehicle(app, carplate), VehicleVo.class);
        // The detail screen reads the vehicle under INTENT_STR_MAP_CAR_DATA, and the history
        // screen later carries it under the same key.
        return new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("INTENT_STR_MAP_CAR_DATA", vo);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static long requests(AppRunner app, String path) {
        return app.server.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string stands for no dialog or a dismissed one, so callers can use contains
        // without a null check.
        return dialog == null || !dialog.isShowing() ? "" : AppRunner.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** Taps the button of the latest dialog that shows the text. */
    static void tapDialog(String text) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // When the text is missing, the failure message lists every text the dialog shows.
        assertNotNull(dialogTexts(), button);
        button.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A tap once the double-tap guards let it through: the code's ClickUtils (up to 1 s of real
     * time) and ButterKnife's debouncing listener (enabled again by a post to the main looper).
     */
    static void tap(View view) throws InterruptedException {
        // Unlike UserTest.tap, nothing is idled after the click, so callers idle or wait
        // themselves when they need the click's effects.
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    static RecyclerView laidOut(Activity activity, int id) {
        return HomeTest.laidOut((RecyclerView) activity.findViewById(id));
    }

    /**
     * The photo sheet the code shows is open: choose the camera; the camera (the ImagePicker
     * stand-in) hands back a picture it took, as the picker answers the caller.
     */
    static void takePhoto(Activity caller) throws Exception {
        // The photo sheet must be the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = findList(sheet.getWindow().getDecorView());
        // Item 0 is the camera.
        list.performItemClick(null, 0, 0);
        // The camera choice must have started the image grid, and that intent is reused as the
        // request.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // System.nanoTime in the name gives every photo its own file, so two faults' photos in one
        // test do not overwrite each other.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera_" + System.nanoTime() + ".jpg");
        // A solid 320 by 240 picture saved as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 140, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        pick.putExtra(ImageGridActivity.EXTRAS_IMAGES, items);
        // setup runs the picker through its start lifecycle, not only onCreate as UserTest.pick
        // does; its result code and intent then go to the caller.
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity in front finished with a result: the caller receives it, as Android does. */
    static void returnResult(AppRunner app, Activity caller) {
        // The finished activity must still be the current one when this is called.
        Activity done = app.current();
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void detailShowsTheServersVehicleAndOpensItsHistory() throws Exception {
        logIn(app, "13800000003");
        Intent intent = detailIntent(app, "京A10001");
        vehicle(app, "京A10001").addProperty("surplusMileage", 305.5); // the server knows better than the caller's copy
        Activity detail = app.launch(intent);
        // The intent carries the vehicle's older copy, so a shown value of 305.5 with km appended
        // proves the screen took the server's answer.
        app.waitUntil(() -> text(detail, R.id.recharge_mileage).equals("305.5km"));

        // Exactly one vehicle query is made when the screen opens.
        assertEquals(1, requests(app, "/workorder/vehicle/m/searchVehicleOne"));
        assertEquals("京A10001", text(detail, R.id.number_plate));
        assertEquals("工单中", text(detail, R.id.order_status));
        assertEquals("EU5北汽新能源", text(detail, R.id.car_model));
        assertEquals("80V", text(detail, R.id.power));
        // the place comes from the map maker's geocoder: it fails here, and the code says so
        app.waitUntil(() -> text(detail, R.id.current_location).equals("未获取到位置"));

        // The history row opens the recent orders list for this vehicle.
        tap(detail.findViewById(R.id.rll_recent_root));
        app.waitUntil(() -> app.current() instanceof WorkOrderRecentListActivity);
        // The history screen receives the same vehicle under the same key.
        VehicleVo shown = (VehicleVo) app.current().getIntent().getSerializableExtra("INTENT_STR_MAP_CAR_DATA");
        assertEquals("京A10001", shown.carplate);
        app.waitUntil(() -> AppRunner.texts(app.current()).contains("WO20240420001")); // its finished maintenance
    }

    @Test
    public void plateSearchIsAnsweredByTheServerAndTheChosenCarIsReturned() {
        // Employee 1 is used here, not employee 3 as in the other tests.
        logIn(app, "13800000001");
        // as the new-order screen opens it for its car item (startActivityForResult, no extras)
        Activity search = app.launch(new Intent(RuntimeEnvironment.getApplication(), CarSearchActivity.class));

        ((EditText) search.findViewById(R.id.et_plate_search)).setText("A1000");
        // The search reacts to the typed text alone, with no button press, and the list fills from
        // the server's answer.
        RecyclerView list = (RecyclerView) search.findViewById(R.id.tm_map_search_rv);
        // "A1000" matches three plates; the check below shows 京B20003 is not among them.
        app.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        String shown = AppRunner.texts(laidOut(search, R.id.tm_map_search_rv)).toString();
        assertTrue(shown, shown.contains("京A10002") && shown.contains("京A10004") && !shown.contains("京B20003"));

        // The second laid-out row is 京A10002, as the result asserted below shows.
        list.getChildAt(1).performClick();
        assertTrue(search.isFinishing());
        // The chosen car comes back as a MobjeTip under "Data", carrying both plate and VIN.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        MobjeTip chosen = (MobjeTip) shadowOf(search).getResultIntent().getSerializableExtra("Data");
        assertEquals("京A10002", chosen.getName());
        assertEquals("LVSHFFAL1KS000012", chosen.getVin());
    }

    @Test
    public void vehicleGoesOfflineWithReasonAndPhotoAndBackOnlineAtAnOutlet() throws Exception {
        logIn(app, "13800000003");
        Activity detail = app.launch(detailIntent(app, "京A10004"));
        // Waits for the detail's single vehicle query, then idles so its answer is bound before
        // the offline button is checked.
        app.waitUntil(() -> requests(app, "/searchVehicleOne") == 1);
        app.idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.car_offline_btn).getVisibility());
        tap(detail.findViewById(R.id.car_offline_btn));
        app.waitUntil(() -> app.current() instanceof CarOfflineActivity);
        CarOfflineActivity offline = (CarOfflineActivity) app.current();

        // the reasons this employee gave before, from the server
        RecyclerView reasons = (RecyclerView) offline.findViewById(R.id.rv_confirm_offline_reason);
        // The server holds one earlier reason for this employee.
        app.waitUntil(() -> reasons.getAdapter().getItemCount() == 1);
        // Clicking a past reason copies its text into the reason field.
        laidOut(offline, R.id.rv_confirm_offline_reason).getChildAt(0).performClick();
        EditText reason = offline.findViewById(R.id.et_send_work_order_content);
        assertEquals("车辆今日限行，暂停运营", reason.getText().toString());

        // The first photo cell opens the photo sheet that takePhoto then answers.
        tap(laidOut(offline, R.id.rv_confirm_pic).getChildAt(0));
        takePhoto(offline);
        // The counter shows photos taken out of at most 6.
        app.waitUntil(() -> text(offline, R.id.tv_count_pic).equals("上传照片(1/6)"));

        // Sending uploads the photo and reports the vehicle offline.
        tap(offline.findViewById(R.id.send_work_order));
        app.waitUntil(() -> app.current() instanceof CarOnlineSuccessActivity);
        assertTrue(AppRunner.texts(app.current()).contains("车辆下线成功"));
        // The vehicle's resource status changes from 1, the value the empty-reason test sees, to
        // 0.
        assertEquals(0, vehicle(app, "京A10004").get("vehicleResourceStatus").getAsInt());
        List<JsonObject> records = app.server.state().offlineRecords();
        // The newest offline record is the last in the list.
        JsonObject record = records.get(records.size() - 1);
        assertEquals("京A10004", record.get("carplate").getAsString());
        assertEquals("车辆今日限行，暂停运营", record.get("reason").getAsString());
        String picture = record.get("picture").getAsString();
        // The record's picture URL must lead to a stored file, so the photo was uploaded before
        // the report.
        assertNotNull(picture, app.server.state().cosFile(picture));

        // the detail now shows the vehicle offline: no offline button any more
        Activity again = app.launch(detailIntent(app, "京A10004"));
        // The request count adds up over the test, so the second detail screen's query makes it 2.
        app.waitUntil(() -> requests(app, "/searchVehicleOne") == 2);
        app.idle();
        // Once offline, the vehicle's detail hides the offline button.
        assertEquals(View.GONE, again.findViewById(R.id.car_offline_btn).getVisibility());

        // back online at an outlet, as the finished order's screen offers it
        Intent online = new Intent(RuntimeEnvironment.getApplication(), CarOnlineActivity.class)
                .putExtra("vin", "LVSHFFAL1KS000014").putExtra("carPlate", "京A10004")
                .putExtra("latitude", 39.9200).putExtra("longitude", 116.4100).putExtra("orderNo", "WO20240505002");
        // The extras name the vehicle, its position and the finished order, as that order's screen
        // passes them.
        Activity onlineScreen = app.launch(online);
        // The outlet list is the first RecyclerView found in the window.
        RecyclerView outlets = findRecycler(onlineScreen.getWindow().getDecorView());
        app.waitUntil(() -> outlets.getAdapter().getItemCount() == 2);
        String shown = AppRunner.texts(HomeTest.laidOut(outlets)).toString();
        // Nearness is read from where each name first appears in the joined texts.
        assertTrue(shown, shown.indexOf("王府井网点") < shown.indexOf("国贸网点")); // nearest first
        // The first laid-out outlet is the nearest one, 王府井网点.
        tap(outlets.getChildAt(0));
        assertTrue(dialogTexts(), dialogTexts().contains("确认将车辆在王府井网点上线吗？"));
        tapDialog("确定");
        app.waitUntil(() -> app.current() instanceof CarOnlineSuccessActivity && app.current() != null
                && AppRunner.texts(app.current()).contains("车辆上线成功"));
        // The status is back at 1, and the chosen outlet is stored on order 141.
        assertEquals(1, vehicle(app, "京A10004").get("vehicleResourceStatus").getAsInt());
        assertEquals("王府井网点", app.server.state().order(141).get("onlineStore").getAsString());

        Activity third = app.launch(detailIntent(app, "京A10004"));
        app.waitUntil(() -> requests(app, "/searchVehicleOne") == 3);
        app.idle();
        // The third launch makes the third query, and the offline button shows again.
        assertEquals(View.VISIBLE, third.findViewById(R.id.car_offline_btn).getVisibility());
    }

    static RecyclerView findRecycler(View view) {
        // Depth-first, returning the first RecyclerView in child order.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void emptyOfflineReasonIsPromptedAndNothingIsSent() throws Exception {
        logIn(app, "13800000003");
        // Opened directly with only a VIN and a plate, as a caller would pass them.
        Activity offline = app.launch(new Intent(RuntimeEnvironment.getApplication(), CarOfflineActivity.class)
                .putExtra("vin", "LVSHFFAL1KS000014").putExtra("carPlate", "京A10004"));
        // Waiting for the past-reasons request shows the screen has loaded.
        app.waitUntil(() -> requests(app, "/vehicleOfflineReport") == 1);
        ((EditText) offline.findViewById(R.id.et_send_work_order_content)).setText("   ");
        tap(offline.findViewById(R.id.send_work_order));
        app.idle();
        // A reason of spaces alone counts as empty.
        assertEquals("请填写车辆下线原因", ShadowToast.getTextOfLatestToast());
        // The count looks for paths ending in "/vehicleOffline", so the past-reasons call, which
        // ends in "/vehicleOfflineReport", is not counted.
        assertEquals(0, requests(app, "/vehicleOffline"));
        // The vehicle's status is still 1.
        assertEquals(1, vehicle(app, "京A10004").get("vehicleResourceStatus").getAsInt());
    }

    @Test
    public void faultsWithPhotosAreSubmittedAndListedAgain() throws Exception {
        logIn(app, "13800000003");
        // as the order in hand (104, moving 京A10002) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleFaultActivity.class)
                .putExtra("INTENT_STR_ORDER_ID", 104L).putExtra("workOrderNo", "WO20240502002")
                .putExtra("vin", "LVSHFFAL1KS000012").putExtra("carPlate", "京A10002").putExtra("isDetail", false);
        // The fault lists are filled when the screen is created, so they are laid out without
        // waiting.
        Activity faults = app.launch(intent);
        RecyclerView left = laidOut(faults, R.id.rlv_left_content);
        assertEquals(10, left.getAdapter().getItemCount()); // faultType.json: 10 left, 10 right, 3 wipers
        assertEquals(10, laidOut(faults, R.id.rlv_right_content).getAdapter().getItemCount());
        // the vehicle's recorded fault (前保险杠) comes back selected
        app.waitUntil(() -> laidOut(faults, R.id.rlv_left_content).getChildAt(0).isSelected());

        // a fault outside, on the right list beside the left one: 右前翼子板
        assertTrue(faults.findViewById(R.id.rlv_right_content).isShown());
        // The second row of the right list is 右前翼子板.
        laidOut(faults, R.id.rlv_right_content).getChildAt(1).performClick();
        app.waitUntil(() -> app.current() instanceof VehicleFaultEditActivity);
        fillFault(app.current(), "右前翼子板凹陷");
        // The editor has finished, and its result goes to the fault screen, which marks the row.
        returnResult(app, faults);
        assertTrue(laidOut(faults, R.id.rlv_right_content).getChildAt(1).isSelected());
        // The selected row still shows only the part name, not the typed description.
        assertEquals("[右前翼子板]", AppRunner.texts(laidOut(faults, R.id.rlv_right_content).getChildAt(1)).toString());

        // a fault inside, of a type the server lists
        ((android.widget.RadioButton) faults.findViewById(R.id.rb_differ_group)).setChecked(true);
        // Only this tap goes through the guarded tap: the radio button just above is set in code.
        tap(faults.findViewById(R.id.lly_add_inside));
        // The wait skips the earlier editor, which is still current while it finishes.
        app.waitUntil(() -> app.current() instanceof VehicleFaultEditActivity && !app.current().isFinishing());
        Activity inside = app.current();
        // The editor asks the server for the interior fault types; waiting and idling lets the
        // answer fill the type picker.
        app.waitUntil(() -> requests(app, "/interiorItemList") == 1);
        app.idle();
        tap(inside.findViewById(R.id.tv_content_type));
        tapDialog("确定"); // the picker's first type
        assertEquals("座椅破损", text(inside, R.id.tv_content_type));
        fillFault(inside, "主驾座椅开裂");
        returnResult(app, faults);
        // The inside list now holds the one added fault.
        assertEquals(1, laidOut(faults, R.id.rlv_right_inside_content).getAdapter().getItemCount());

        tap(faults.findViewById(R.id.btn_send_work_order_submit));
        // Submitting asks for confirmation first.
        tapDialog("确定");
        app.waitUntil(faults::isFinishing);
        List<JsonObject> stored = app.server.state().hitchDetails();
        // Three faults are stored: the vehicle's recorded 前保险杠, the new exterior one and the new
        // interior one.
        assertEquals(stored.toString(), 3, stored.size());
        // The right fender is stored with hitchItem 12 and the exterior position.
        assertTrue(stored.toString(), stored.stream().anyMatch(h -> "12".equals(h.get("hitchItem").getAsString())
                && "EXTERIOR_DECORATION".equals(h.get("hitchPosition").getAsString())));
        JsonObject insideFault = stored.stream().filter(h -> "INTERIOR_TRIM".equals(h.get("hitchPosition").getAsString())).findFirst().get();
        assertEquals("座椅破损", insideFault.get("hitchType").getAsString());
        assertEquals("主驾座椅开裂", insideFault.get("hitchDescription").getAsString());
        String pic = insideFault.get("hitchPic").getAsString();
        // The inside fault's photo URL must lead to a stored file.
        assertNotNull(pic, app.server.state().cosFile(pic));

        // listed again when the screen opens next time
        Activity again = app.launch(intent);
        app.waitUntil(() -> laidOut(again, R.id.rlv_right_content).getChildAt(1).isSelected());
        assertTrue(laidOut(again, R.id.rlv_left_content).getChildAt(0).isSelected());
        // On reopening, the exterior rows come back selected and the inside list holds one fault
        // again.
        assertEquals(1, laidOut(again, R.id.rlv_right_inside_content).getAdapter().getItemCount());
    }

    /** In the fault editor: a description, a photo, then submit. */
    private void fillFault(Activity edit, String description) throws Exception {
        ((EditText) edit.findViewById(R.id.et_content)).setText(description);
        // The first cell of the photo list opens the photo sheet.
        laidOut(edit, R.id.rv_after_pic).getChildAt(0).performClick();
        takePhoto(edit);
        // Submit is enabled only once the photo is in place, which the wait covers.
        app.waitUntil(() -> edit.findViewById(R.id.btn_submit).isEnabled());
        tap(edit.findViewById(R.id.btn_submit));
        // The editor finishes right after submit, without a server request to wait for.
        assertTrue(edit.isFinishing());
    }
}
