/*
 * Drives the work-order lists through the app as a user would, and checks each list against the
 * server's own orders. Each test logs in, opens a tab or screen, then waits until the order
 * numbers on the rows equal those that serverNumbers computes from app.server.state() with the
 * same filter and newest-first sort. The row helpers lay every list out 480 by 20000 pixels so
 * each row exists as a child view, and tap waits out the app's double-tap guard before clicking.
 * When one activity hands a result to another, the test delivers it with Robolectric's
 * receiveResult on the main screen.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateTaskResponsibleActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderRecentListActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderWaitHandleListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;

/** The work-order lists: the main screen's task tabs, the waiting-to-handle and the recent list. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own runner and server
     * state.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        app.stop();
    }

    /**
     * Uses the same password that LoginTest's successful login uses. The cast is only sound
     * because of the wait just before it.
     */
    private MainActivity logIn(String phone) {
        LoginTest.logIn(app, phone, "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        return (MainActivity) app.current();
    }

    /** Taps the bottom tab and returns the tab fragment's view. */
    private View openTab(MainActivity main, int tab) {
        // The fragment is found by using the tab's view id, as a string, as its tag. idle() runs
        // the click's fragment transaction first, otherwise the lookup could come back null.
        main.findViewById(tab).performClick();
        app.idle();
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab)).getView();
    }

    /** A tap after the app's 500 ms double-tap guard has passed and the main loop has run. */
    private void tap(View view) throws InterruptedException {
        // This is a real-time sleep, 10 ms past the 500 ms guard. A tap made sooner would be
        // dropped and the test would wait for a screen that never comes.
        Thread.sleep(510);
        app.idle();
        view.performClick();
    }

    /** The list laid out tall enough for every row to exist as a view. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 20000 px height lets the RecyclerView create rows until the height is filled,
        // so for lists this short getChildCount equals the number of items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** The order numbers the list's rows show, top to bottom. */
    private static List<String> numbers(View root) {
        // An empty list means the screen shows no rows, as on the empty page.
        RecyclerView list = laidOut(root.findViewById(R.id.rv_search_list));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_work_order_no)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first row whose order-number text equals number. On a miss it fails and reports
     * the numbers that were shown.
     */
    private static View row(View root, String number) {
        RecyclerView list = laidOut(root.findViewById(R.id.rv_search_list));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_work_order_no)).getText().toString().equals(number)) return row;
        }
        throw new AssertionError(number + " not in " + numbers(root));
    }

    /**
     * Converts the server's own vehicle JSON into the app's VehicleVo, so the screen gets the same
     * fields the server would send. get() throws if no vehicle has that plate.
     */
    private VehicleVo vehicle(String carplate) {
        return new Gson().fromJson(app.server.state().vehicles().stream()
                .filter(v -> carplate.equals(v.get("carplate").getAsString())).findFirst().get(), VehicleVo.class);
    }

    /**
     * The tabs are checked against these values: waiting is 1 with distributeStatus 0, handling is
     * 3, and handled is anything else.
     */
    private static int status(JsonObject order) {
        return order.get("dutyStatus").getAsInt();
    }

    /** The numbers of the server's orders that the predicate takes, newest first, as the lists sort them. */
    private List<String> serverNumbers(java.util.function.Predicate<JsonObject> which) {
        // Sorts createDate strings in descending order, as text. Stream.sorted is stable on this
        // ordered stream, so orders with equal dates keep the server's order.
        return app.server.state().orders().stream().filter(which)
                .sorted((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()))
                .map(o -> o.get("no").getAsString()).collect(java.util.stream.Collectors.toList());
    }

    /** Whether a loading dialog is still over the screen. */
    private static boolean loading() {
        // A dialog counts only if it is still showing and its texts contain the app's loading
        // string, whatever the dialog's class.
        String text = RuntimeEnvironment.getApplication().getString(R.string.public_loading);
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && AppRunner.texts(d.getWindow().getDecorView()).contains(text));
    }

    /** Checks the named chips in the filter drawer of the screen under root. */
    private static void checkTypes(View root, List<String> names) {
        // A click toggles the chip. Names not in the list are left alone, and a chip that is
        // already checked would be unchecked.
        RecyclerView types = laidOut(root.findViewById(R.id.gv_work_type));
        for (int i = 0; i < types.getChildCount(); i++) {
            CheckBox type = types.getChildAt(i).findViewById(R.id.cb_work_type_state);
            if (names.contains(type.getText().toString())) type.performClick();
        }
    }

    private long listRequests() {
        // Counts every request whose path ends with the list endpoint. Callers take a count before
        // an action and compare against it to tell a new request apart.
        return app.server.requests().stream().filter(r -> r.endsWith("/searchMobileWorkOrderListPage")).count();
    }

    @Test
    public void tabsShowTheServersOrdersOfTheirStatePageByPage() throws Exception {
        MainActivity main = logIn("13800000001");
        View all = openTab(main, R.id.rb_main_all);
        List<String> every = serverNumbers(o -> true);
        // The first page holds 10 rows. subList(0, 10) needs the server to hold at least 10
        // orders, or it throws.
        app.waitUntil(() -> numbers(all).size() == 10);
        assertEquals(every.subList(0, 10), numbers(all));
        assertFalse(loading());

        SmartRefreshLayout refresh = all.findViewById(R.id.srl_search_refresh);
        // autoLoadMore returns true when it starts loading. The second page then brings the rest
        // of the orders.
        assertTrue(refresh.autoLoadMore());
        app.waitUntil(() -> numbers(all).size() == every.size());
        assertEquals(every, numbers(all));
        // The second page came back shorter than a page, so the layout has no more data and
        // refuses to load again.
        assertFalse("a short page is the last", refresh.autoLoadMore());

        // After a pull-to-refresh, a new list request and a return to a single page of 10 rows
        // show that the list was reloaded, not appended to.
        long before = listRequests();
        assertTrue(refresh.autoRefresh());
        app.waitUntil(() -> listRequests() > before && numbers(all).size() == 10);

        // Each tab must match its own status filter exactly, and no loading dialog may be left
        // over it.
        View waiting = openTab(main, R.id.rb_main_wait_distribute);
        app.waitUntil(() -> numbers(waiting).equals(serverNumbers(o -> status(o) == 1 && o.get("distributeStatus").getAsInt() == 0)));
        assertFalse(loading());
        View handling = openTab(main, R.id.rb_main_is_handling);
        app.waitUntil(() -> numbers(handling).equals(serverNumbers(o -> status(o) == 3)));
        assertFalse(loading());
        View handled = openTab(main, R.id.rb_main_handled);
        app.waitUntil(() -> numbers(handled).equals(serverNumbers(o -> status(o) != 1 && status(o) != 3)));
        assertFalse(loading());

        // The detail screen gets the order's id as a long extra. The default of 0 would show that
        // the extra was missing.
        tap(row(handled, "WO20240420001"));
        app.waitUntil(() -> app.current() instanceof WorkDetailActivity);
        assertEquals(106, app.current().getIntent().getLongExtra("INTENT_STR_ORDER_ID", 0));
    }

    @Test
    public void aTabWithoutOrdersShowsTheEmptyPage() {
        // This account has no handled orders, so the tab shows the empty-page text and lays out no
        // rows.
        MainActivity main = logIn("13800000004");
        View handled = openTab(main, R.id.rb_main_handled);
        app.waitUntil(() -> AppRunner.texts(handled).contains("暂无工单"));
        assertTrue(numbers(handled).isEmpty());
    }

    @Test
    public void waitHandleAndRecentListsShowTheVehiclesOrdersFilteredByType() throws Exception {
        logIn("13800000003");
        // Taken from the server, so the screen receives the vehicle exactly as the map would pass
        // it.
        VehicleVo car = vehicle("京A10001");
        // MapCarBottomSheetAdapter opens the waiting list with the map's vehicle.
        Activity waiting = app.launch(new Intent(RuntimeEnvironment.getApplication(), WorkOrderWaitHandleListActivity.class)
                .putExtra("INTENT_STR_MAP_CAR_DATA", car));
        // Only the two orders of this vehicle appear, newest first.
        app.waitUntil(() -> numbers(waiting.getWindow().getDecorView()).equals(Arrays.asList("WO20240502001", "WO20240501001")));
        assertFalse(loading());

        // The vehicle's detail screen opens the recent list from its 最近工单 row.
        Activity carDetail = app.launch(new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class)
                .putExtra("INTENT_STR_MAP_CAR_DATA", car));
        // Opening the recent list goes through a real tap on the detail screen, so app.current()
        // is used to find the new screen.
        tap(carDetail.findViewById(R.id.show_work_order_recent));
        app.waitUntil(() -> app.current() instanceof WorkOrderRecentListActivity);
        View recent = app.current().getWindow().getDecorView();
        app.waitUntil(() -> numbers(recent).equals(Arrays.asList("WO20240420001", "WO20240412001", "WO20240410001")));

        // The right icon opens the filter drawer. Submitting with one type checked leaves only the
        // orders of that type.
        tap(recent.findViewById(R.id.iv_right_icon));
        checkTypes(recent, Arrays.asList("清洁"));
        tap(recent.findViewById(R.id.btn_submit));
        app.waitUntil(() -> numbers(recent).equals(Arrays.asList("WO20240410001")));
    }

    @Test
    public void thePlateSearchAndTheTypeFilterNarrowTheTaskTabs() throws Exception {
        MainActivity main = logIn("13800000001");
        // The main screen starts on the home tab, and there neither the plate search nor the
        // filter is visible.
        assertEquals("the home tab has neither", View.GONE, main.findViewById(R.id.layout_search).getVisibility());
        View all = openTab(main, R.id.rb_main_all);
        app.waitUntil(() -> numbers(all).size() == 10);
        EditText plate = main.findViewById(R.id.et_plate_search);
        plate.setText("京A10002");
        // The search runs on the keyboard's search action, as a user would trigger it. Setting the
        // text alone does not start it.
        plate.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        java.util.function.Predicate<JsonObject> car = o -> o.get("carplate").getAsString().equals("京A10002");
        app.waitUntil(() -> numbers(all).equals(serverNumbers(car)));

        // A tab opened after the search lists that car's orders too.
        View handling = openTab(main, R.id.rb_main_is_handling);
        // The plate typed earlier also applies to a tab that is opened afterwards.
        app.waitUntil(() -> numbers(handling).equals(serverNumbers(car.and(o -> status(o) == 3))));

        tap(main.findViewById(R.id.iv_right_icon));
        checkTypes(main.getWindow().getDecorView(), Arrays.asList("移车", "维修"));
        tap(main.findViewById(R.id.btn_submit));
        // The two checked chips correspond to the type ids 7 and 3. The filter adds to the plate
        // search rather than replacing it, for the open tab and the all tab alike.
        java.util.function.Predicate<JsonObject> types = car.and(o -> Arrays.asList(7, 3).contains(o.get("workOrderTypeId").getAsInt()));
        app.waitUntil(() -> numbers(handling).equals(serverNumbers(types.and(o -> status(o) == 3))));
        app.waitUntil(() -> numbers(all).equals(serverNumbers(types)));

        // A detail screen that changed an order hands back OK: the tab reloads under the same filter.
        View waiting = openTab(main, R.id.rb_main_wait_distribute);
        app.waitUntil(() -> numbers(waiting).equals(Arrays.asList("WO20240501002")));
        tap(row(waiting, "WO20240501002"));
        app.waitUntil(() -> app.current() instanceof WorkDetailActivity);
        // The server state is changed before the result arrives, so the reload the result triggers
        // finds the order already distributed.
        app.server.state().order(102).addProperty("distributeStatus", 1);
        // The detail screen's own intent stands in as the request, and RESULT_OK is the code that
        // makes the tab reload.
        shadowOf(main).receiveResult(app.current().getIntent(), Activity.RESULT_OK, null);
        app.waitUntil(() -> AppRunner.texts(waiting).contains("暂无工单"));
        assertTrue(numbers(waiting).isEmpty());
    }

    @Test
    public void distributingFromTheWaitingTabRefreshesTheLists() throws Exception {
        MainActivity main = logIn("13800000001");
        View all = openTab(main, R.id.rb_main_all);
        app.waitUntil(() -> numbers(all).size() == 10);
        View waiting = openTab(main, R.id.rb_main_wait_distribute);
        // The waiting tab holds three orders before the distribution.
        app.waitUntil(() -> numbers(waiting).size() == 3);

        // Selects one order by its checkbox. Clicking the row itself would open its detail
        // instead.
        tap(row(waiting, "WO20240501001").findViewById(R.id.iv_work_order_select));
        tap(waiting.findViewById(R.id.btn_distribute_order));
        app.waitUntil(() -> app.current() instanceof CreateTaskResponsibleActivity);
        Activity picker = app.current();
        // Waits until the picker has loaded its people before laying the list out.
        app.waitUntil(() -> AppRunner.texts(picker).contains("张师傅"));
        RecyclerView people = laidOut(picker.findViewById(R.id.rlv_task_responsible));
        for (int i = 0; i < people.getChildCount(); i++) {
            // Each row whose texts contain the chosen name is tapped. Picking finishes the picker,
            // which the next assertion checks.
            if (AppRunner.texts(people.getChildAt(i)).contains("张师傅")) tap(people.getChildAt(i));
        }
        assertTrue(picker.isFinishing());
        // Android hands the picker's result back to the screen that asked for it.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The distributed order is gone from the waiting tab and the other two remain, newest
        // first.
        app.waitUntil(() -> numbers(waiting).equals(Arrays.asList("WO20240503003", "WO20240501002")));
        // The server now records the chosen person's id as the order's dutyId.
        assertEquals(3, app.server.state().order(101).get("dutyId").getAsLong());
    }

    @Test
    public void distributingWithNoOrderSelectedIsPromptedAndNothingIsSent() throws Exception {
        MainActivity main = logIn("13800000001");
        View waiting = openTab(main, R.id.rb_main_wait_distribute);
        app.waitUntil(() -> numbers(waiting).size() == 3);
        // No order is ticked, so the button must stop at a prompt.
        tap(waiting.findViewById(R.id.btn_distribute_order));
        app.idle();
        assertEquals("请选择至少一个任务", ShadowToast.getTextOfLatestToast());
        // follow() must give back the same main screen, which shows that no picker opened.
        assertSame("no picker opened", main, app.follow());
        // No request to the distribute endpoint was made at all.
        assertFalse(app.server.requests().toString().contains("distributeWorkOrder"));
    }
}
