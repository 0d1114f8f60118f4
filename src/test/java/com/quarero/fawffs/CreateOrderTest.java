/*
 * Exercises work-order creation as a dispatcher: log in, tap the home create button, pick a car,
 * choose a type tile, pick a responsible employee and submit. The car search and the employee
 * chooser are not run end to end; their results are built or copied and delivered to the create
 * screen through Robolectric's receiveResult, followed by an idle of the main looper. Checks
 * compare the order the fake server stored, its request log and the latest toast. One test then
 * switches user and carries the new order through its start and a filled patrol check.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.mvp.model.entity.MobjeTip;
import com.quarero.app.mobje.work.mvp.ui.activity.CarSearchActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateSendWorkOrderActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateTaskResponsibleActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleCheckingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.view.CommonClickableItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    private final AppRunner app = new AppRunner();
    /**
     * Set only by openCreate; the first test later uses it to switch the home list and find the
     * new order.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in as the dispatcher and taps the home screen's create-order button. */
    private CreateSendWorkOrderActivity openCreate() throws InterruptedException {
        // Logs in through the login screen itself, then waits for the home screen before any tap,
        // because the create button lives there.
        LoginTest.logIn(app, "13800000001", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        main = (MainActivity) app.current();
        tap(main.findViewById(R.id.create_order));
        app.waitUntil(() -> app.current() instanceof CreateSendWorkOrderActivity);
        return (CreateSendWorkOrderActivity) app.current();
    }

    /** A tap a user makes after a pause, so the screens' fast-click guards let it through. */
    private void tap(View view) throws InterruptedException {
        // Waits 1100 ms before the submit and start buttons and 600 ms before any other view, so
        // each tap comes after a pause instead of in quick succession with the one before.
        Thread.sleep(view.getId() == R.id.btn_send_work_order_submit || view.getId() == R.id.btn_start_order ? 1100 : 600);
        view.performClick();
        // Running posted main-looper work here means every caller sees the tap's effects,
        // including started activities and toasts, as soon as tap returns.
        app.idle();
    }

    private void tapTile(Activity activity, int gridId, String name) throws InterruptedException {
        // The grid is laid out first so its tiles exist as child views; only tiles that fit the
        // 480 by 1600 layout can be found.
        RecyclerView grid = HomeTest.laidOut(activity.findViewById(gridId));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i).findViewById(R.id.cb_work_type_state);
            if (AppRunner.texts(tile).contains(name)) {
                tap(tile);
                return;
            }
        }
        // Reached only when no laid-out tile's text contains the name; the message lists the texts
        // that were there.
        throw new AssertionError(name + " not in " + AppRunner.texts(grid));
    }

    /** The car as the car search screen hands it back (its returnResult) for a car of the server. */
    private void pickCar(CreateSendWorkOrderActivity create, String carplate) throws InterruptedException {
        tap(create.findViewById(R.id.civ_send_item_car_no));
        // Consumes the intent the tap queued; the search screen itself is never created, its
        // result is made up below.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarSearchActivity.class.getName(), search.getComponent().getClassName());
        // get() throws NoSuchElementException if no server car carries that plate, so the plate
        // passed in must exist in the server's vehicles.
        JsonObject car = app.server.state().vehicles().stream()
                .filter(v -> carplate.equals(v.get("carplate").getAsString())).findFirst().get();
        MobjeTip tip = new MobjeTip();
        tip.setType(CarSearchActivity.SEARCH_CAR_TYPE);
        tip.setName(carplate);
        tip.setVin(car.get("vin").getAsString());
        tip.setLatitude(car.get("latitude").getAsDouble());
        tip.setLongitude(car.get("longitude").getAsDouble());
        // The result carries the coordinates as separate extras and the whole tip under "Data",
        // all taken from the server's own record of the car.
        Intent result = new Intent().putExtra("Latitude", tip.getLatitude()).putExtra("Longitude", tip.getLongitude())
                .putExtra("Data", tip);
        // Delivers the result as if the search screen had finished with RESULT_OK, which reaches
        // the create screen's result handling.
        shadowOf(create).receiveResult(search, Activity.RESULT_OK, result);
        app.idle();
    }

    /** Opens the responsible chooser and waits for the server's employees to be listed. */
    private CreateTaskResponsibleActivity openResponsible(CreateSendWorkOrderActivity create) throws InterruptedException {
        tap(create.findViewById(R.id.civ_send_item_responsible));
        app.waitUntil(() -> app.current() instanceof CreateTaskResponsibleActivity);
        CreateTaskResponsibleActivity chooser = (CreateTaskResponsibleActivity) app.current();
        RecyclerView list = chooser.findViewById(R.id.rlv_task_responsible);
        // Employees arrive through a request, so the list is empty when the chooser opens; waiting
        // for a nonzero count avoids reading it too early.
        app.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return chooser;
    }

    /** Taps the chooser's row of the named employee and hands its result back to the create screen. */
    private void chooseEmployee(CreateTaskResponsibleActivity chooser, CreateSendWorkOrderActivity create, String name)
            throws InterruptedException {
        RecyclerView list = HomeTest.laidOut(chooser.findViewById(R.id.rlv_task_responsible));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps the last matching row, not the first; when nothing matches, row stays null and
            // tap fails with a NullPointerException.
            if (AppRunner.texts(list.getChildAt(i)).contains(name)) row = list.getChildAt(i);
        }
        tap(row);
        // Choosing a row must finish the chooser during the tap's idle, or there would be no
        // result to hand back.
        assertTrue(chooser.isFinishing());
        // Copies the chooser's own result code and intent to the create screen, as the system
        // would on finishing a started activity.
        shadowOf(create).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        app.idle();
    }

    /** As the dispatcher: a new order of the type for the car, with the named employee responsible. */
    private CreateSendWorkOrderActivity fill(String carplate, String type, String employee) throws InterruptedException {
        CreateSendWorkOrderActivity create = openCreate();
        pickCar(create, carplate);
        tapTile(create, R.id.gv_work_type, type);
        chooseEmployee(openResponsible(create), create, employee);
        return create;
    }

    private String value(Activity activity, int id) {
        // Reads the displayed value of a clickable item row; an unset row reads 请选择.
        return ((CommonClickableItemView) activity.findViewById(id)).getValue();
    }

    @Test
    public void dispatcherCreatesAMoveCarOrderForAMemberAndItShowsInTheList() throws Exception {
        CreateSendWorkOrderActivity create = openCreate();
        List<String> shown = AppRunner.texts(HomeTest.laidOut(create.findViewById(R.id.gv_work_type)));
        // Every one of these nine type names must appear among the laid-out tiles.
        for (String type : new String[]{"加油", "充电", "清洁", "救援", "巡检", "移车", "维修", "保养", "其他"}) {
            assertTrue(shown.toString(), shown.contains(type));
        }
        assertEquals("请选择", value(create, R.id.civ_send_item_car_no));

        pickCar(create, "京A10002");
        tapTile(create, R.id.gv_work_type, "移车");
        assertTrue(AppRunner.texts(create).contains("移车原因"));
        tapTile(create, R.id.gv_work_other_type, "限行移车");
        tap(create.findViewById(R.id.cb_car_work_emergency_level_high));
        ((EditText) create.findViewById(R.id.et_rmk_content)).setText(" 尾号限行，移到停车场 ");

        CreateTaskResponsibleActivity chooser = openResponsible(create);
        chooseEmployee(chooser, create, "张师傅");
        assertEquals("张师傅(组员)", value(create, R.id.civ_send_item_responsible));

        // Counting before submit lets the test prove that exactly one order was added.
        int before = app.server.state().orders().size();
        tap(create.findViewById(R.id.btn_send_work_order_submit));
        app.waitUntil(create::isFinishing);
        assertEquals("工单派发成功", ShadowToast.getTextOfLatestToast());

        List<JsonObject> orders = app.server.state().orders();
        assertEquals(before + 1, orders.size());
        // The new order is taken to be the last one in the server's list.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("京A10002", order.get("carplate").getAsString());
        // Expected values as the server state holds them for this type, reason, level, responsible
        // and dispatch.
        assertEquals(7, order.get("workOrderTypeId").getAsInt());
        assertEquals(2, order.get("moveType").getAsInt());
        assertEquals("限行移车", order.get("moveItem").getAsString());
        assertEquals(2, order.get("level").getAsInt());
        assertEquals("尾号限行，移到停车场", order.get("rmk").getAsString());
        assertEquals(3, order.get("dutyId").getAsInt());
        assertEquals(1, order.get("distributeStatus").getAsInt());
        assertEquals("王调度", order.get("distributeName").getAsString());

        // Switches the home screen to its all tab, where the new order's number must show up in
        // the search list.
        main.findViewById(R.id.rb_main_all).performClick();
        app.idle();
        RecyclerView all = main.findViewById(R.id.rv_search_list);
        String no = order.get("no").getAsString();
        // The adapter is checked for null first because the list may not have one until its first
        // answer arrives.
        app.waitUntil(() -> all.getAdapter() != null && AppRunner.texts(HomeTest.laidOut(all)).contains(no));
    }

    @Test
    public void aNewPatrolOrderDispatchedToAMemberIsStartedAndItsFilledCheckReachesTheServer() throws Exception {
        CreateSendWorkOrderActivity create = fill("京A10001", "巡检", "张师傅");
        tap(create.findViewById(R.id.btn_send_work_order_submit));
        app.waitUntil(create::isFinishing);
        List<JsonObject> orders = app.server.state().orders();
        // Taken from the last stored order, the one this submit just created.
        long id = orders.get(orders.size() - 1).get("id").getAsLong();

        // the dispatcher's session ends; 张师傅 logs in and finds the order in his hands
        UserInfoManager.getInstance(create).clear();
        LoginTest.logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        Activity detail = app.launch(new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                .putExtra("INTENT_STR_ORDER_ID", id));
        // Both the button label and the end of loading are awaited, so the tap does not land while
        // the detail is still refreshing.
        app.waitUntil(() -> AppRunner.texts(detail).contains("开始执行") && !WorkDetailTest.loading(detail));
        tap(detail.findViewById(R.id.btn_start_order));
        app.waitUntil(() -> AppRunner.texts(detail).contains("结束工单") && !WorkDetailTest.loading(detail));
        tap(detail.findViewById(R.id.btn_start));
        app.waitUntil(() -> app.current() instanceof VehicleCheckingActivity);
        Activity checking = app.current();
        RecyclerView items = HomeTest.laidOut(checking.findViewById(R.id.rcv_checking_list));
        // The patrol order yields exactly two check items, and each one is marked normal before
        // committing.
        assertEquals(2, items.getChildCount());
        for (int i = 0; i < 2; i++) tap(items.getChildAt(i).findViewById(R.id.rb_normal));
        tap(checking.findViewById(R.id.btn_commit));
        // Committing asks for confirmation; only after 确定 does the screen send the check and
        // finish.
        WorkDetailTest.click(ShadowDialog.getLatestDialog(), "确定");
        app.waitUntil(checking::isFinishing);
        JsonObject order = app.server.state().order(id);
        assertEquals(1, order.get("isMessageFinish").getAsInt());
        // Every patrol item stored on the order must hold the value "1" that the normal choice
        // sent.
        for (JsonElement item : order.getAsJsonArray("patrolItems")) assertEquals("1", item.getAsJsonObject().get("itemValue").getAsString());
    }

    @Test
    public void theChooserListsTheServersEmployeesForTheOrderType() throws Exception {
        CreateSendWorkOrderActivity create = openCreate();
        pickCar(create, "京B20003");
        tapTile(create, R.id.gv_work_type, "加油");

        CreateTaskResponsibleActivity chooser = openResponsible(create);
        JsonObject me = app.server.state().employee(1);
        List<String> expected = new ArrayList<>();
        for (JsonObject e : app.server.state().employees()) {
            // Expected names keep the server's order and are those sharing employee 1's orgId
            // whose workTypeId text contains 6.
            if (e.get("orgId").equals(me.get("orgId")) && e.get("workTypeId").getAsString().contains("6")) {
                expected.add(e.get("name").getAsString());
            }
        }
        List<String> rows = AppRunner.texts(HomeTest.laidOut(chooser.findViewById(R.id.rlv_task_responsible)));
        List<String> names = new ArrayList<>();
        for (JsonObject e : app.server.state().employees()) {
            // Names are collected in the server's order from whatever the rows show, so this
            // checks which employees appear, not their on-screen order.
            if (rows.contains(e.get("name").getAsString())) names.add(e.get("name").getAsString());
        }
        assertEquals(expected, names);
        assertTrue(rows.toString(), rows.contains("调度员") && rows.contains("组长") && rows.contains("组员"));

        chooseEmployee(chooser, create, "赵师傅");
        assertEquals("赵师傅(组员)", value(create, R.id.civ_send_item_responsible));
        // With car, type and responsible all set, the submit button is enabled.
        assertTrue(create.findViewById(R.id.btn_send_work_order_submit).isEnabled());
    }

    @Test
    public void rescueTypesAreTheServersList() throws Exception {
        CreateSendWorkOrderActivity create = openCreate();
        tapTile(create, R.id.gv_work_type, "救援");
        RecyclerView reasons = create.findViewById(R.id.gv_work_other_type);
        // The reason grid only becomes visible after the type is tapped and its list is loaded.
        app.waitUntil(() -> reasons.isShown());
        List<String> shown = AppRunner.texts(HomeTest.laidOut(reasons));
        List<String> expected = new ArrayList<>();
        for (JsonObject item : app.server.state().details("saveDetails")) {
            expected.add(item.get("saveItem").getAsString());
        }
        // Exact list equality, so the reasons must appear in the same order as the server's
        // saveDetails.
        assertEquals(expected, shown);
        assertTrue(AppRunner.texts(create).contains("救援类型"));
    }

    @Test
    public void choosingTheResponsibleBeforeTheCarIsPromptedAndNothingIsAsked() throws Exception {
        CreateSendWorkOrderActivity create = openCreate();
        tapTile(create, R.id.gv_work_type, "清洁");
        tap(create.findViewById(R.id.civ_send_item_responsible));
        // A type is chosen but no car, so the chooser is refused with a toast: no activity starts
        // and no employee request is sent.
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(app.server.requests().toString().contains("getEmpByWorkOrderTypes"));
    }

    @Test
    public void aMoveCarOrderWithoutItsReasonIsPromptedAndNothingIsSent() throws Exception {
        CreateSendWorkOrderActivity create = fill("京A10001", "移车", "李组长");

        // Car, type and responsible are set but no move reason, so submit stops at a toast before
        // any createWorkOrder request.
        tap(create.findViewById(R.id.btn_send_work_order_submit));
        assertEquals("请选择工单类型原因", ShadowToast.getTextOfLatestToast());
        assertFalse(app.server.requests().toString().contains("createWorkOrder"));
    }
}
