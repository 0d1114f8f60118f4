/*
 * Drives the running app under Robolectric against a local test server (app.server) and takes each
 * order type through its step fragments. Each flow logs in, opens the order from the home list,
 * presses start, fills the form and adds photos through the picture row's add tile and camera
 * sheet. It then submits and confirms, and checks both the server's stored order and the info page
 * that follows. openAndStart sets detail, which shown, camera and infoAfterComplete all read, so
 * it runs first in every test except the one that launches the detail screen itself. Photos reach
 * the server as PUT /cos/ requests, and order fields keep their URLs joined with ';'.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.jess.arms.base.BaseFragment;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderCleanInfoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderCleanStartCleanOneFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderCleanStartCleanTwoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderDevelopFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderFixInfoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderFixStartFixOneFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderMaintainInfoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderMaintainStartMaintainOneFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderMoveCarInfoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderMoveCarStartMoveOneFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderMoveCarStartMoveTwoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderOtherInfoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderOtherStartOtherOneFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderRefuelInfoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderRefuelStartRefuelOneFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderRefuelStartRefuelTwoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderRescueInfoFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderResuceStartRescueOneFragment;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Random;

/** Handling an order in hand: each type's steps, their forms and photos, sent to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderHandlingTest {

    /**
     * One runner per test instance; tearDown stops it after each test.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Set by openAndStart, or directly in the unknown-state test; every fragment lookup goes
     * through its fragment manager.
     */
    private WorkDetailActivity detail;
    /**
     * The 400 px picture made in setUp, used for every photo unless a test passes its own file.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Granted before anything starts, so the flows' camera, storage and location checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        photo = photo(400);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** A camera picture: noise (it compresses like a photo) above a black strip, where the watermark goes. */
    static File photo(int size) throws Exception {
        // Rows whose index i / size exceeds 9/10 of size are black: rows 361 to 399 for size 400,
        // and rows 1801 to 1999 for size 2000.
        int[] pixels = new int[size * size];
        // Seeded with size, so the same size always gives the same picture.
        Random random = new Random(size);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i / size > size * 9 / 10 ? Color.BLACK : Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        File file = File.createTempFile("camera", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the file large, so the compressed upload in the watermark test is
            // clearly smaller.
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Logs in, opens the order of that type from the home list and presses its start button. */
    private void openAndStart(String phone, String typeName) {
        LoginTest.logIn(app, phone, "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        RecyclerView list = app.current().findViewById(R.id.wait_dispatched_recycler_view);
        // The orders load after login, so this waits until the list has items and a laid-out row
        // shows the type name.
        app.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && AppRunner.texts(HomeTest.laidOut(list)).contains(typeName));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(typeName)) list.getChildAt(i).performClick();
        }
        // The detail screen counts as loaded only once it shows both the type name and the
        // vehicle-details heading.
        app.waitUntil(() -> app.current() instanceof WorkDetailActivity
                && AppRunner.texts(app.current()).contains(typeName) && AppRunner.texts(app.current()).contains("车辆详情"));
        detail = (WorkDetailActivity) app.current();
        // Pressing start is what brings up the first step fragment that shown then waits for.
        tap(detail.findViewById(R.id.btn_start));
    }

    private Fragment shown(Class<? extends Fragment> type) {
        try {
            // Looks the step up by its class's simple name, used as the fragment tag.
            app.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        } catch (AssertionError e) {
            // On timeout, the latest toast and the server's request log are appended, so a failure
            // shows what the app last reported and sent.
            throw new AssertionError(e.getMessage() + " toast " + ShadowToast.getTextOfLatestToast() + " requests " + app.server.requests());
        }
        return detail.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Taps as a user does: the app ignores a tap that follows the last accepted one within 500 ms. */
    private void tap(View view) {
        try {
            // 510 ms clears the 500 ms window; it is a real sleep, so each tap costs about half a
            // second of wall time.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Lets the work posted by the click run before the caller inspects the result.
        app.idle();
    }

    /** Adds a photo to the picture row: its add tile, then the camera. */
    private void addPhoto(Fragment step, int rowId, File image) {
        RecyclerView row = step.getView().findViewById(rowId);
        // The add tile is the row's last item, at index before - 1; laidOut makes sure that child
        // exists as a view.
        int before = row.getAdapter().getItemCount();
        tap(HomeTest.laidOut(row).getChildAt(before - 1).findViewById(R.id.rl_item_feedback_pic));
        camera(image);
        // Waiting for exactly one more item means the picture was processed and added, not just
        // picked.
        app.waitUntil(() -> row.getAdapter().getItemCount() == before + 1);
    }

    private void addPhoto(Fragment step, int rowId) {
        addPhoto(step, rowId, photo);
    }

    /** The photo sheet's camera item, and the camera hands back the picture. */
    private void camera(File image) {
        // Position 0 of the sheet's list is taken as the camera item.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // pickImages returns the file to the detail activity as the camera result.
        app.pickImages(detail, image);
    }

    /** Presses the button of the latest dialog that has this text. */
    private void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Text must match exactly, and the first match in view order is tapped.
        for (View v : AppRunner.views(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && button.equals(((TextView) v).getText().toString())) {
                tap(v);
                return;
            }
        }
        throw new AssertionError("no " + button + " in " + AppRunner.texts(dialog.getWindow().getDecorView()));
    }

    /**
     * Returns the first view of that class in AppRunner.views order, so a dialog is expected to
     * hold just one NumberPicker or ListView.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        for (View v : AppRunner.views(root)) {
            if (type.isInstance(v)) return type.cast(v);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void assertStored(String urls, int count) {
        // "a;b" splits into two URLs, and each must name a file the server actually received, so a
        // URL that was never uploaded fails here.
        String[] each = urls.split(";");
        assertEquals(urls, count, each.length);
        for (String url : each) {
            assertNotNull(url, app.server.state().cosFile(url));
        }
    }

    /** The URL of the index-th object stored through COS. */
    private String uploaded(int index) {
        // Counts only COS uploads, in request order: index 0 is the first photo uploaded in the
        // test, and get() fails if fewer uploads happened.
        String put = app.server.requests().stream().filter(r -> r.startsWith("PUT /cos/")).skip(index).findFirst().get();
        // Drops the method and leading slash, so "PUT /cos/x.jpg" becomes the server URL followed
        // by "cos/x.jpg".
        return app.server.url() + put.substring("PUT /".length());
    }

    private long updates(String type) {
        // For "Other" this counts requests to /updateWorkOrderOther, so zero means the form was
        // never sent.
        return app.server.requests().stream().filter(r -> r.contains("/updateWorkOrder" + type)).count();
    }

    /** The device's location fix, handed to the step's location listener (its presenter). */
    private void locate(Fragment step, String address) throws Exception {
        // mPresenter is a private field of BaseFragment, read by reflection because the step's
        // presenter is the listener that takes location fixes.
        Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        // A fixed gps fix at the same point the station map tests use; only the address changes
        // per test.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAddress(address);
        ((AMapLocationListener) presenter.get(step)).onLocationChanged(fix);
        app.idle();
    }

    /** Picks the row of the option picker that is showing and confirms it. */
    private void choose(int row) {
        // setValue selects the picker row directly, with no scrolling, before the dialog is
        // confirmed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(row);
        confirm("确定");
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Fragment step, int id, String text) {
        ((EditText) step.getView().findViewById(id)).setText(text);
    }

    private static String texts(Fragment step) {
        return AppRunner.texts(step.getView()).toString();
    }

    /** After the form is complete the start button opens the type's info page. */
    private Fragment infoAfterComplete(long orderId, Class<? extends Fragment> step, Class<? extends Fragment> info) {
        // The server flag turning 1 shows that the last step's submission was accepted.
        app.waitUntil(() -> app.server.state().order(orderId).get("isMessageFinish").getAsInt() == 1);
        // Waits for the step fragment to be removed and the confirm dialog to close before
        // pressing start again.
        app.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(step.getSimpleName()) == null
                && !ShadowDialog.getLatestDialog().isShowing());
        // On a completed order, start opens the info page rather than a step.
        tap(detail.findViewById(R.id.btn_start));
        return shown(info);
    }

    private long reloads() {
        // Counts fetches of the single order; the cleaning test uses it to show that step one's
        // submit causes no refetch.
        return app.server.requests().stream().filter(r -> r.contains("searchMobileWorkOrderOne")).count();
    }

    private static int pictures(Fragment page, int rowId) {
        // On the info pages this counts photos only, with no add tile, as the expected counts
        // below show.
        return ((RecyclerView) page.getView().findViewById(rowId)).getAdapter().getItemCount();
    }

    @Test
    public void cleaningSendsBeforePhotosThenTheWashAndShowsTheInfo() throws Exception {
        // Cleaning has two steps: step one sends only the before photos, and step two sends the
        // wash details.
        openAndStart("13800000003", "清洁工单");
        Fragment one = shown(OrderCleanStartCleanOneFragment.class);
        addPhoto(one, R.id.rv_before_pic);
        long reloads = reloads();
        tap(one.getView().findViewById(R.id.btn_submit));
        Fragment two = shown(OrderCleanStartCleanTwoFragment.class);
        // 600 ms gives any reload time to appear before the counts are compared.
        app.run(600);
        assertEquals("the order was reloaded as done before step two", reloads, reloads());
        assertStored(app.server.state().order(110).get("startCleanPics").getAsString(), 1);
        // After step one the order is still unfinished; only step two completes it.
        assertEquals(0, app.server.state().order(110).get("isMessageFinish").getAsInt());

        // This fix's address is what is later stored as cleanPosition.
        locate(two, "北京市东城区东长安街1号");
        tap(two.getView().findViewById(R.id.btn_clean_type));
        // Picker row 1 is stored as cleanType 2, as asserted below.
        choose(1);
        // Waits for the shop name to appear; it is later sent as cleanName.
        app.waitUntil(() -> texts(two).contains("洁车坊东单店"));
        type(two, R.id.et_price, "35.5");
        addPhoto(two, R.id.rv_after_pic);
        addPhoto(two, R.id.rv_after_pic);
        tap(two.getView().findViewById(R.id.btn_submit));
        confirm("确定");
        Fragment info = infoAfterComplete(110, OrderCleanStartCleanOneFragment.class, OrderCleanInfoFragment.class);
        JsonObject order = app.server.state().order(110);
        assertEquals(2, order.get("cleanType").getAsInt());
        assertEquals("洁车坊东单店", order.get("cleanName").getAsString());
        assertEquals("北京市东城区东长安街1号", order.get("cleanPosition").getAsString());
        // The typed "35.5" is stored as the number 35.5, compared with zero tolerance.
        assertEquals(35.5, order.get("cleanFee").getAsDouble(), 0);
        assertStored(order.get("endCleanPics").getAsString(), 2);
        assertTrue(texts(info), texts(info).contains("门店洗车") && texts(info).contains("洁车坊东单店"));
        // The info page shows the one before photo and both after photos.
        assertEquals(1, pictures(info, R.id.rv_before_pic));
        assertEquals(2, pictures(info, R.id.rv_after_pic));
    }

    @Test
    public void movingACarSendsPhotosBeforeAndAfter() {
        // The same two-step flow as cleaning, but with no location or form fields.
        openAndStart("13800000003", "移车工单");
        Fragment one = shown(OrderMoveCarStartMoveOneFragment.class);
        addPhoto(one, R.id.rv_before_pic);
        tap(one.getView().findViewById(R.id.btn_submit));
        Fragment two = shown(OrderMoveCarStartMoveTwoFragment.class);
        // Checked as soon as step two shows, so step one's upload has finished by then.
        assertStored(app.server.state().order(104).get("startMovePics").getAsString(), 1);
        addPhoto(two, R.id.rv_after_pic);
        tap(two.getView().findViewById(R.id.btn_submit));
        confirm("确定");
        Fragment info = infoAfterComplete(104, OrderMoveCarStartMoveOneFragment.class, OrderMoveCarInfoFragment.class);
        assertStored(app.server.state().order(104).get("endMovePics").getAsString(), 1);
        assertEquals(1, pictures(info, R.id.rv_before_pic));
        assertEquals(1, pictures(info, R.id.rv_after_pic));
    }

    @Test
    public void sixStartPhotosFromTheServerKeepTheAddTile() {
        // Six photos, the limit, are on the server before the order is opened.
        app.server.state().order(104).addProperty("startMovePics", String.join(";", Collections.nCopies(6, "http://127.0.0.1/move-start.jpg")));
        openAndStart("13800000003", "移车工单");
        Fragment one = shown(OrderMoveCarStartMoveOneFragment.class);
        RecyclerView row = one.getView().findViewById(R.id.rv_before_pic);
        // Seven items: the six photos plus the add tile, which stays even at the limit.
        app.waitUntil(() -> row.getAdapter().getItemCount() == 7);
        // wide enough for the whole horizontal row to be laid out
        Runnable layOut = () -> {
            row.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            row.layout(0, 0, 5000, 400);
        };
        // Run again after each change in item count so the new children are laid out before one is
        // tapped.
        layOut.run();
        // Child 6 is the add tile; with six photos it shows the limit toast instead of the photo
        // sheet.
        tap(row.getChildAt(6).findViewById(R.id.rl_item_feedback_pic));
        assertEquals("最多上传6张图片", ShadowToast.getTextOfLatestToast());

        // Tapping a photo rather than the tile offers deletion.
        tap(row.getChildAt(0).findViewById(R.id.rl_item_feedback_pic));
        confirm("删除");
        layOut.run();
        // With five photos left, the add tile is child 5; one more photo brings the row back to
        // seven items.
        tap(row.getChildAt(5).findViewById(R.id.rl_item_feedback_pic));
        camera(photo);
        app.waitUntil(() -> row.getAdapter().getItemCount() == 7);
    }

    @Test
    public void repairSendsDealerCostInsuranceAndFourKindsOfPhotos() {
        // Repair is a single step with four photo rows; the dealer name comes with the order,
        // before anything is typed.
        openAndStart("13800000003", "维修工单");
        Fragment one = shown(OrderFixStartFixOneFragment.class);
        app.waitUntil(() -> texts(one).contains("北汽新能源北京服务中心"));
        type(one, R.id.et_price, "1280");
        tap(one.getView().findViewById(R.id.btn_insurance_company));
        // Picker row 1 picks the insurance company, which the info page must later show as the
        // server's insuranceCompany.
        choose(1);
        type(one, R.id.btn_phone, "95512");
        // One photo in each of the four rows, matching the four order fields checked below in the
        // same order.
        for (int row : new int[]{R.id.rv_fix_before_pic, R.id.rv_fix_bill_pic, R.id.rv_fix_invoice_pic, R.id.rv_fix_after_pic}) {
            addPhoto(one, row);
        }
        tap(one.getView().findViewById(R.id.btn_submit));
        confirm("确定");
        Fragment info = infoAfterComplete(111, OrderFixStartFixOneFragment.class, OrderFixInfoFragment.class);
        JsonObject order = app.server.state().order(111);
        // Dealer 51 is the server's record for the dealer name the form showed.
        assertEquals(51, order.get("repairDealerId").getAsLong());
        assertEquals(1280, order.get("repairFee").getAsDouble(), 0);
        assertEquals(1, order.get("reimbursementType").getAsInt());
        for (String pics : new String[]{"startRepairPics", "repairBillPics", "invoicePics", "endRepairPics"}) {
            assertStored(order.get(pics).getAsString(), 1);
        }
        // The typed 1280 shows as "1280.0元", the fee printed as a double.
        assertTrue(texts(info), texts(info).contains("北汽新能源北京服务中心") && texts(info).contains("1280.0元")
                && texts(info).contains("保险报销") && texts(info).contains(order.get("insuranceCompany").getAsString())
                && texts(info).contains("95512"));
    }

    @Test
    public void maintenanceSendsDealerMileageAndPapers() {
        // Maintenance is a single step: the mileage plus one photo in each of the two paper rows.
        openAndStart("13800000003", "保养工单");
        Fragment one = shown(OrderMaintainStartMaintainOneFragment.class);
        app.waitUntil(() -> texts(one).contains("北汽新能源北京服务中心"));
        type(one, R.id.et_maintain_mileage, "20000");
        addPhoto(one, R.id.rv_proxy_letter_pic);
        addPhoto(one, R.id.rv_settlement_pic);
        tap(one.getView().findViewById(R.id.btn_submit));
        confirm("确定");
        Fragment info = infoAfterComplete(112, OrderMaintainStartMaintainOneFragment.class, OrderMaintainInfoFragment.class);
        JsonObject order = app.server.state().order(112);
        assertEquals(51, order.get("maintenanDealerId").getAsLong());
        assertStored(order.get("proxyPics").getAsString(), 1);
        assertStored(order.get("statementPics").getAsString(), 1);
        // The typed 20000 shows as "20000.0km" on the info page.
        assertTrue(texts(info), texts(info).contains("北汽新能源北京服务中心") && texts(info).contains("20000.0km"));
    }

    @Test
    public void otherOrderSendsDescriptionAndPhotos() {
        openAndStart("13800000003", "其他工单");
        Fragment one = shown(OrderOtherStartOtherOneFragment.class);
        // The content text is already on the form before anything is typed, and the server
        // receives contentId 2 for it.
        assertTrue(texts(one), texts(one).contains("更换脚垫"));
        type(one, R.id.et_content, "已更换主驾脚垫");
        addPhoto(one, R.id.rv_after_pic);
        tap(one.getView().findViewById(R.id.btn_submit));
        confirm("确定");
        Fragment info = infoAfterComplete(113, OrderOtherStartOtherOneFragment.class, OrderOtherInfoFragment.class);
        JsonObject order = app.server.state().order(113);
        assertEquals(2, order.get("contentId").getAsLong());
        assertStored(order.get("otherPics").getAsString(), 1);
        assertTrue(texts(info), texts(info).contains("更换脚垫") && texts(info).contains("已更换主驾脚垫"));
    }

    @Test
    public void refuellingFindsTheNearestStationThenSendsTheFill() throws Exception {
        // A second user holds the refuelling and rescue orders.
        openAndStart("13800000004", "加油工单");
        Fragment one = shown(OrderRefuelStartRefuelOneFragment.class);
        // After the fix arrives, step one shows the station found for that position.
        locate(one, "北京市西城区长安街");
        app.waitUntil(() -> texts(one).contains("中国石油长安街加油站"));
        tap(one.getView().findViewById(R.id.btn_submit));
        Fragment two = shown(OrderRefuelStartRefuelTwoFragment.class);
        tap(two.getView().findViewById(R.id.btn_oil_number));
        // Picker row 3 gives the grade that the info page later shows.
        choose(3);
        tap(two.getView().findViewById(R.id.btn_oil_number));
        confirm("确定"); // reopened on 97#, so confirming keeps it
        // Fill before, litres added and price; the info page shows them as 6.5L, 40.0L and 312.8元.
        type(two, R.id.et_oil_value_before, "6.5");
        type(two, R.id.et_oil_value_total, "40");
        type(two, R.id.et_price, "312.8");
        addPhoto(two, R.id.rv_after_pic);
        tap(two.getView().findViewById(R.id.btn_submit));
        confirm("确定");
        Fragment info = infoAfterComplete(105, OrderRefuelStartRefuelOneFragment.class, OrderRefuelInfoFragment.class);
        JsonObject order = app.server.state().order(105);
        // Station 31 is the server's record for the station found from the fix.
        assertEquals(31, order.get("gasId").getAsLong());
        assertStored(order.get("gasPics").getAsString(), 1);
        assertEquals(6.5, order.get("startGas").getAsDouble(), 0);
        assertTrue(texts(info), texts(info).contains("中国石油长安街加油站") && texts(info).contains("97#") && texts(info).contains("6.5L")
                && texts(info).contains("40.0L") && texts(info).contains("312.8元") && texts(info).contains("北京市西城区长安街"));
    }

    @Test
    public void rescueSendsItsReportAndPhotos() {
        openAndStart("13800000004", "救援工单");
        Fragment one = shown(OrderResuceStartRescueOneFragment.class);
        assertTrue(texts(one), texts(one).contains("拖车救援"));
        type(one, R.id.et_content, "已拖至维修站");
        addPhoto(one, R.id.rv_after_pic);
        tap(one.getView().findViewById(R.id.btn_submit));
        confirm("确定");
        Fragment info = infoAfterComplete(114, OrderResuceStartRescueOneFragment.class, OrderRescueInfoFragment.class);
        assertStored(app.server.state().order(114).get("savePics").getAsString(), 1);
        assertTrue(texts(info), texts(info).contains("拖车救援") && texts(info).contains("已拖至维修站"));
        // The success toast is the last one shown after the report is sent.
        assertEquals("救援信息上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequiredFieldLeftEmptyIsPromptedAndNothingIsSent() {
        openAndStart("13800000003", "其他工单");
        Fragment one = shown(OrderOtherStartOtherOneFragment.class);
        // The description is checked before the photos, so the first toast asks for it.
        tap(one.getView().findViewById(R.id.btn_submit));
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_content, "已更换主驾脚垫");
        tap(one.getView().findViewById(R.id.btn_submit));
        assertEquals("请上传更换脚垫后照片", ShadowToast.getTextOfLatestToast());
        // No update request reached the server, and the order stays unfinished.
        assertEquals(0, updates("Other"));
        assertEquals(0, app.server.state().order(113).get("isMessageFinish").getAsInt());
    }

    @Test
    public void anOrderInAStateTheAppDoesNotKnowShowsTheEmptyPage() {
        LoginTest.logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        // Status 7 is set on the server after login, so the detail screen loads the order with
        // that status.
        app.server.state().order(113).addProperty("dutyStatus", 7);
        // Launched directly with the order id extra instead of through the home list, so detail is
        // taken from the launched screen.
        app.launch(new Intent(app.current(), WorkDetailActivity.class).putExtra("INTENT_STR_ORDER_ID", 113L));
        detail = (WorkDetailActivity) app.current();
        Fragment page = shown(OrderDevelopFragment.class);
        // The page holds nothing but the placeholder text.
        assertEquals("[功能开发中，敬请期待]", texts(page));
    }

    @Test
    public void aPhotoIsWatermarkedCompressedUploadedAndCanBeRetakenOrDeleted() throws Exception {
        openAndStart("13800000003", "移车工单");
        Fragment one = shown(OrderMoveCarStartMoveOneFragment.class);
        RecyclerView row = one.getView().findViewById(R.id.rv_before_pic);
        // A 2000 px picture, large enough that compression changes its size.
        File big = photo(2000);
        addPhoto(one, R.id.rv_before_pic, big);

        // Stored compressed (Luban halves a 2000 px side) and watermarked: the strip at the foot was
        // black, the bright pixels there are the stamped time.
        byte[] stored = app.server.state().cosFile(uploaded(0));
        // The stored file must be under a quarter of the source's size.
        assertTrue(stored.length < big.length() / 4);
        Bitmap image = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(1000, image.getWidth());
        int bright = 0;
        // Source rows above 1800 become rows above 900 after halving, so rows 940 to 989 lie
        // inside the black strip; a red value over 150 there can only come from the stamp.
        for (int y = 940; y < 990; y++) {
            for (int x = 0; x < 500; x++) {
                if (Color.red(image.getPixel(x, y)) > 150) bright++;
            }
        }
        assertTrue("watermark pixels: " + bright, bright > 100);

        // Child 0 is the uploaded photo; tapping it opens the large-image dialog.
        tap(HomeTest.laidOut(row).getChildAt(0).findViewById(R.id.rl_item_feedback_pic));
        Dialog large = ShadowDialog.getLatestDialog();
        assertTrue(large instanceof CommonImageDialog && large.isShowing());
        // Retaking opens the photo sheet again, and the new picture becomes the second PUT.
        confirm("重拍");
        camera(photo);
        app.waitUntil(() -> app.server.requests().stream().filter(r -> r.startsWith("PUT /cos/")).count() == 2);
        app.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Still one photo plus the add tile, because the retake replaced the first picture.
        assertEquals(2, row.getAdapter().getItemCount());

        // A second photo makes three items; child 1 is that new photo, and deleting it brings the
        // row back to two.
        addPhoto(one, R.id.rv_before_pic);
        tap(HomeTest.laidOut(row).getChildAt(1).findViewById(R.id.rl_item_feedback_pic));
        confirm("删除");
        assertEquals("删除图片成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, row.getAdapter().getItemCount());

        tap(one.getView().findViewById(R.id.btn_submit));
        app.waitUntil(() -> app.server.state().order(104).has("startMovePics"));
        // Only the retaken picture, upload 1, is submitted; neither the first upload nor the
        // deleted photo's upload 2 is sent.
        assertEquals(uploaded(1), app.server.state().order(104).get("startMovePics").getAsString());
    }
}
