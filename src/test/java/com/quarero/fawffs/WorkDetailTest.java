/*
 * Drives the work order detail screen under Robolectric the way a user would. Each test logs in
 * through LoginTest and opens WorkDetailActivity for an order held by the AppRunner's server. It
 * then taps buttons and dialog entries, and checks both the screen's texts and the server's order
 * state afterwards. The helpers find the fragment on top, the live loading or reason dialog, and a
 * dialog button by its text, and they space taps so the app's click filters accept them. Tests
 * share nothing but the static click guard, which is reset before each test.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.CreateTaskResponsibleActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.VehicleCheckingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderIsHandlingDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkUnusualEndActivity;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderHandledFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderIsHandlingDetailFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderIsHandlingFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderWaitDistributeFragment;
import com.quarero.app.mobje.work.mvp.ui.fragment.OrderWaitHandleFragment;
import com.quarero.app.mobje.work.mvp.ui.view.ActionSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** The work order detail screen, the actions it offers and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailTest {

    /**
     * The two accounts used as the dispatcher and as the member; every login in this file uses the
     * password "123456".
     */
    private static final String DISPATCHER = "13800000001", MEMBER = "13800000003";

    /**
     * JUnit builds a new instance for each test method, so each test gets its own runner, and the
     * requests and state of its server.
     */
    private final AppRunner app = new AppRunner();

    /**
     * ButterKnife's click guard is a static flag that a posted task sets again; a test that ends
     * right after a tap leaves it unset for the next one, which a new process would not.
     */
    @Before
    public void clickGuardAsInANewProcess() throws ReflectiveOperationException {
        // The field is private and static, so reflection opens it and setBoolean takes null as its
        // target; setting it true lets a test's first tap through.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Stops the runner this test built, after each test whether it passed or failed.
        app.stop();
    }

    /** Logs in and opens the order's detail as the home list and the task tabs do. */
    private WorkDetailActivity open(String phone, long orderId, Class<? extends Fragment> page) {
        LoginTest.logIn(app, phone, "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        // The detail is launched directly with the order id as a long extra instead of through a
        // list row, so any seeded order can be opened.
        app.launch(new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                .putExtra("INTENT_STR_ORDER_ID", orderId));
        WorkDetailActivity detail = (WorkDetailActivity) app.current();
        // The page type on top is how the caller states which order state it expects, e.g.
        // OrderWaitDistributeFragment for an order not yet distributed; the wait also needs the
        // vehicle lookup sent and the loading dialog gone, so no tap lands on a half-loaded
        // screen.
        app.waitUntil(() -> page.isInstance(top(detail)) && vehicleRequests() > 0 && !loading(detail));
        // The waiting pages look the vehicle's place up (AMap, which has no network here); its
        // answer is awaited as a user sees the place filled in before acting.
        TextView place = detail.findViewById(R.id.tv_location_name);
        // findViewById gives null when the shown page has no place field, and then there is
        // nothing to wait for.
        if (place != null) app.waitUntil(() -> "获取地址数据失败".equals(place.getText().toString()));
        return detail;
    }

    /**
     * The last fragment in the manager's list is taken as the one on top. With none it returns
     * null, so an instanceof or isInstance check in a wait stays false instead of throwing.
     */
    private static Fragment top(Activity activity) {
        // Only a WorkDetailActivity may be passed; any other activity fails the cast.
        List<Fragment> fragments = ((WorkDetailActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /**
     * A user's tap, the time of a tap after the last one: the app drops a tap within 500 ms of the
     * last (ClickUtils) and one before the main thread ran (ButterKnife).
     */
    static void tap(View view) {
        try {
            // A real sleep of 550 ms clears the 500 ms window by 50 ms, so every tap costs over
            // half a second of test time.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // tap declares no checked exception, so an interrupt becomes a test failure.
            throw new AssertionError(e);
        }
        // Idling the main looper runs the posted task that sets the ButterKnife guard again, along
        // with any other queued work, before the click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String shown(Activity activity) {
        return AppRunner.texts(activity).toString();
    }

    /**
     * Counts the recorded requests whose text ends with the path, which lets tests check both
     * "never sent" (0) and "sent again" (a count compared before and after).
     */
    private long requests(String path) {
        return app.server.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    private long vehicleRequests() {
        return requests("/searchVehicleByWorkOrderId");
    }

    /** Whether the activity shows its loading dialog. */
    static boolean loading(Activity activity) {
        // Robolectric keeps every dialog ever shown, including dismissed ones, so only one that is
        // still showing and owned by this activity counts; it is recognised by the loading text
        // somewhere in its views.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity
                    && AppRunner.texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.public_loading))) {
                return true;
            }
        }
        return false;
    }

    /** The reason dialog of a return or a cancel, in front. */
    private static Dialog reasonDialog() {
        // Walking from the newest dialog backwards returns the one in front. A reason dialog is
        // recognised by its lly_ok view, which both the return and the cancel dialogs have.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.lly_ok) != null) return dialogs.get(i);
        }
        // Failing here makes the test stop at the tap that should have opened the dialog.
        throw new AssertionError("no reason dialog");
    }

    /** The texts of the dialogs up. */
    private static String dialogTexts() {
        // Joins the texts of every showing dialog with spaces, so a contains check finds a message
        // whichever dialog holds it.
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) out.append(AppRunner.texts(dialog.getWindow().getDecorView())).append(' ');
        }
        return out.toString();
    }

    /** Taps the dialog's button of that text. */
    static void click(Dialog dialog, String text) {
        // The first TextView in walk order whose whole text equals the argument is tapped, and it
        // is tapped through tap, so the 500 ms spacing still holds.
        for (View view : all(dialog.getWindow().getDecorView())) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * A breadth-first walk: the list grows while it is being indexed, so the root comes first,
     * then each level in turn. A root with children c1 and c2, each with one child, gives root,
     * c1, c2, then their children.
     */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) out.get(i);
                for (int j = 0; j < group.getChildCount(); j++) out.add(group.getChildAt(j));
            }
        }
        return out;
    }

    /**
     * Tests read this object after an action, and some set properties on it before one (dutyStatus
     * 2 on order 103), relying on the server to answer from that state.
     */
    private JsonObject order(long id) {
        return app.server.state().order(id);
    }

    private static String time(String serverTime) throws Exception {
        // Parses the server's ISO-8601 text with its offset into an instant, then prints it as
        // yyyy-MM-dd HH:mm:ss in the JVM's default zone, the form the detail is expected to show.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(serverTime));
    }

    @Test
    public void detailShowsTheServersOrderAndItsVehicle() throws Exception {
        // This test reaches the detail from the home list row instead of through open, so it also
        // covers the row tap.
        LoginTest.logIn(app, DISPATCHER, "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        RecyclerView list = app.current().findViewById(R.id.wait_dispatched_recycler_view);
        app.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Forces a layout so the list has child views to search.
        HomeTest.laidOut(list);
        View row = null;
        // If several rows held the plate, the last one would be the one tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).toString().contains("京A10001")) row = list.getChildAt(i);
        }
        tap(row);
        app.waitUntil(() -> app.current() instanceof WorkDetailActivity);
        WorkDetailActivity detail = (WorkDetailActivity) app.current();
        // The vehicle's mileage appearing marks the vehicle lookup as answered.
        app.waitUntil(() -> top(detail) instanceof OrderWaitDistributeFragment && shown(detail).contains("320.0km"));

        JsonObject order = order(101);
        // The car's last end time is the latest endTime among its orders with dutyStatus 4 or
        // above. The times are compared as strings, which orders ISO times of one offset format
        // correctly. get() fails the test if no such order exists.
        String lastEnd = app.server.state().orders().stream()
                .filter(o -> "京A10001".equals(o.get("carplate").getAsString()) && o.get("dutyStatus").getAsInt() >= 4)
                .map(o -> o.get("endTime").getAsString()).max(String::compareTo).get();
        String shown = shown(detail);
        // Order type, number, status, creator, creation time, remark, plate, the vehicle's level,
        // the car's last end time, and the two actions offered to the dispatcher.
        for (String text : new String[]{"清洁工单", order.get("no").getAsString(), "待处理", order.get("createBy").getAsString(),
                time(order.get("createDate").getAsString()), order.get("rmk").getAsString(), "京A10001", "80%",
                time(lastEnd), "派发", "取消工单"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The dispatcher is not offered the accept action.
        assertFalse(shown, shown.contains("接单"));

        // The more button swaps in the full detail fragment inside the same activity instead of
        // starting a new one.
        tap(detail.findViewById(R.id.btn_task_more));
        assertTrue(top(detail) instanceof OrderIsHandlingDetailFragment);
        assertEquals("中", ((TextView) top(detail).getView().findViewById(R.id.tv_order_level)).getText().toString());
        tap(detail.findViewById(R.id.iv_left_icon));
        // Lets the back press run before the top page is checked.
        app.idle();
        assertTrue(top(detail) instanceof OrderWaitDistributeFragment);
        // Back from the full detail only pops that page; the activity stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aFuelCarsOrderShowsItsFuelLevel() {
        // Opened with another account, for order 108, whose car shows a fuel level instead of the
        // battery line.
        WorkDetailActivity detail = open("13800000004", 108, OrderWaitHandleFragment.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("当前油量") && shown.contains("20L"));
    }

    @Test
    public void dispatcherDistributesTheOrderToAnEmployeeHePicks() {
        WorkDetailActivity detail = open(DISPATCHER, 101, OrderWaitDistributeFragment.class);
        tap(detail.findViewById(R.id.btn_distribute_order));
        app.waitUntil(() -> app.current() instanceof CreateTaskResponsibleActivity);
        Activity picker = app.current();
        // The picker receives the order's type as a one-element integer list.
        assertEquals("[9]", String.valueOf(picker.getIntent().getIntegerArrayListExtra("INTENT_STR_ORDER_TYPE_LIST")));
        RecyclerView list = picker.findViewById(R.id.rlv_task_responsible);
        app.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        HomeTest.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains("张师傅")) {
                tap(list.getChildAt(i).findViewById(R.id.lly_work_order_root));
            }
        }
        // Picking a row ends the picker at once, with its result set.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver a result from one activity to another by itself, so the
        // picker's code and intent are handed to the detail here.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The detail closes once the distribution succeeds.
        app.waitUntil(detail::isFinishing);
        assertEquals("派发工单成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = order(101);
        // The picked employee becomes the order's duty holder (id 3), with distributeStatus 1 and
        // the dispatcher's name as distributor.
        assertEquals(3, order.get("dutyId").getAsLong());
        assertEquals(1, order.get("distributeStatus").getAsInt());
        assertEquals("王调度", order.get("distributeName").getAsString());
    }

    @Test
    public void memberReceivesTheOrderAndTheDetailTurnsToWaitingForHim() {
        // The member sees the same waiting page, and accepting keeps the detail open; it reloads
        // into the page that waits for him to start.
        WorkDetailActivity detail = open(MEMBER, 101, OrderWaitDistributeFragment.class);
        tap(detail.findViewById(R.id.btn_accept_order));
        app.waitUntil(() -> top(detail) instanceof OrderWaitHandleFragment && shown(detail).contains("开始执行"));

        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // The duty holder is the member himself, id 3 as in the dispatch test, and his name then
        // shows on the page.
        assertEquals(3, order(101).get("dutyId").getAsLong());
        assertEquals(1, order(101).get("distributeStatus").getAsInt());
        assertTrue(shown(detail), shown(detail).contains("张师傅"));
    }

    @Test
    public void memberStartsHisOrderAndTheDetailShowsItBeingHandled() {
        WorkDetailActivity detail = open(MEMBER, 103, OrderWaitHandleFragment.class);
        // Starting moves the order to dutyStatus 3 with a start time, and the detail reloads into
        // the handling page.
        tap(detail.findViewById(R.id.btn_start_order));
        app.waitUntil(() -> top(detail) instanceof OrderIsHandlingFragment && shown(detail).contains("结束工单"));

        assertEquals("开始执行工单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, order(103).get("dutyStatus").getAsInt());
        assertTrue(order(103).has("startTime"));
    }

    @Test
    public void memberReturnsHisOrderWithAReasonAndACancelledDialogChangesNothing() {
        WorkDetailActivity detail = open(MEMBER, 103, OrderWaitHandleFragment.class);
        tap(detail.findViewById(R.id.btn_return_order));
        Dialog dialog = reasonDialog();
        // Title, the two buttons, and the input's hint.
        assertEquals("[退回原因, 取消, 确定] 请填写退回原因", AppRunner.texts(dialog.getWindow().getDecorView()) + " "
                + ((EditText) dialog.findViewById(R.id.et_content)).getHint());
        // Cancelling the dialog must close it without sending anything.
        tap(dialog.findViewById(R.id.lly_cance));
        assertFalse(dialog.isShowing());
        app.idle();

        // The second try carries a reason. Exactly one return request follows, which also proves
        // the cancelled dialog sent none.
        tap(detail.findViewById(R.id.btn_return_order));
        Dialog reason = reasonDialog();
        ((EditText) reason.findViewById(R.id.et_content)).setText("车辆不在停车场");
        tap(reason.findViewById(R.id.lly_ok));
        app.waitUntil(detail::isFinishing);

        assertEquals("退回工单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requests("/returnWorkOrder"));
        JsonObject order = order(103);
        // A returned order is no longer distributed (distributeStatus 0) and keeps the reason.
        assertEquals(0, order.get("distributeStatus").getAsInt());
        assertEquals("车辆不在停车场", order.get("returnReason").getAsString());
    }

    @Test
    public void dispatcherCancelsAnOrderOnlyWithAReason() {
        WorkDetailActivity detail = open(DISPATCHER, 102, OrderWaitDistributeFragment.class);
        tap(detail.findViewById(R.id.btn_cancel_order));
        Dialog dialog = reasonDialog();
        // An empty reason is refused locally with a toast, and the dialog stays open for the
        // cancel tap that follows.
        tap(dialog.findViewById(R.id.lly_ok));
        assertEquals("请填写取消原因", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.lly_cance));
        app.idle();
        // Neither the empty confirm nor the cancel reached the server, and the order is still at
        // dutyStatus 1.
        assertEquals(0, requests("/cancelWorkOrder"));
        assertEquals(1, order(102).get("dutyStatus").getAsInt());

        tap(detail.findViewById(R.id.btn_cancel_order));
        Dialog reason = reasonDialog();
        ((EditText) reason.findViewById(R.id.et_content)).setText("重复工单");
        tap(reason.findViewById(R.id.lly_ok));
        app.waitUntil(detail::isFinishing);

        assertEquals("取消工单成功", ShadowToast.getTextOfLatestToast());
        // A cancelled order has dutyStatus 2 and keeps the reason.
        assertEquals(2, order(102).get("dutyStatus").getAsInt());
        assertEquals("重复工单", order(102).get("cancelReason").getAsString());
    }

    @Test
    public void startRefusedByTheServerShowsItsMessageAndTheOrderStaysWaiting() {
        WorkDetailActivity detail = open(MEMBER, 103, OrderWaitHandleFragment.class);
        // The server's state changes after the page loaded, so the screen still offers start while
        // the server refuses it.
        order(103).addProperty("dutyStatus", 2);
        tap(detail.findViewById(R.id.btn_start_order));
        app.waitUntil(() -> "工单不是待处理状态，无法开始".equals(ShadowToast.getTextOfLatestToast()));
        // A refused start leaves the waiting page in place and the activity open.
        assertTrue(top(detail) instanceof OrderWaitHandleFragment);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void memberFinishesAFilledInOrderAndTheReturnOfTheCarIsAsked() {
        // isMessageFinish 1 marks the order's form as filled in. It is set before opening, so the
        // loaded order already carries it.
        order(104).addProperty("isMessageFinish", 1);
        WorkDetailActivity detail = open(MEMBER, 104, OrderIsHandlingFragment.class);
        ((EditText) detail.findViewById(R.id.et_remark)).setText("已移至指定车位");
        tap(detail.findViewById(R.id.btn_finish_order));
        // After a finish the detail asks for the car's return in a dialog instead of closing.
        app.waitUntil(() -> dialogTexts().contains("确认还车"));

        JsonObject order = order(104);
        // A finished order has dutyStatus 4 and an end time, and the typed remark is stored as
        // rmk.
        assertEquals(4, order.get("dutyStatus").getAsInt());
        assertTrue(order.has("endTime"));
        assertEquals("已移至指定车位", order.get("rmk").getAsString());
        assertTrue(dialogTexts(), dialogTexts().contains("请确认车辆已停放在还车区域内，门窗已关闭"));
    }

    @Test
    public void anOrderWhoseFormIsNotFilledInIsNotFinished() {
        // Without isMessageFinish the finish is refused locally: no request is sent and the order
        // stays at dutyStatus 3.
        WorkDetailActivity detail = open(MEMBER, 104, OrderIsHandlingFragment.class);
        tap(detail.findViewById(R.id.btn_finish_order));
        app.idle();
        assertEquals("请先完善工单信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("/finishWorkOrder"));
        assertEquals(3, order(104).get("dutyStatus").getAsInt());
    }

    @Test
    public void aFinishedOrderLoadsItsVehicleOnceAndOpensIt() throws Exception {
        WorkDetailActivity detail = open(MEMBER, 106, OrderHandledFragment.class);
        // Runs 500 ms more, so a repeated vehicle lookup would have been sent and counted.
        app.run(500);
        assertEquals(1, vehicleRequests());
        tap(detail.findViewById(R.id.btn_vehicle_more));
        // The vehicle page receives the loaded vehicle as a serializable extra.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京A10001", ((VehicleVo) next.getSerializableExtra("INTENT_STR_MAP_CAR_DATA")).carplate);
    }

    @Test
    public void memberChecksTheVehicleOfAPatrolOrderAndTheOrderHoldsTheResults() {
        WorkDetailActivity detail = open(MEMBER, 103, OrderWaitHandleFragment.class);
        tap(detail.findViewById(R.id.btn_start_order));
        // Two or more loads of the order mean the load on open and the reload after the start.
        app.waitUntil(() -> top(detail) instanceof OrderIsHandlingFragment && requests("/searchMobileWorkOrderOne") >= 2 && !loading(detail));
        tap(detail.findViewById(R.id.btn_start));
        app.waitUntil(() -> app.current() instanceof VehicleCheckingActivity);
        Activity checking = app.current();

        // Committing with items unchecked only shows an alert, which is dismissed here.
        tap(checking.findViewById(R.id.btn_commit));
        assertTrue(dialogTexts(), dialogTexts().contains("您还有未检查项，不能提交！"));
        click(ShadowDialog.getLatestDialog(), "确定");
        RecyclerView items = HomeTest.laidOut(checking.findViewById(R.id.rcv_checking_list));
        // The patrol order has two check items.
        assertEquals(2, items.getChildCount());
        tap(items.getChildAt(0).findViewById(R.id.rb_normal));
        tap(items.getChildAt(1).findViewById(R.id.rb_abnormal));
        tap(checking.findViewById(R.id.btn_commit));
        // Declining the confirmation sends nothing.
        click(ShadowDialog.getLatestDialog(), "取消");
        app.idle();
        assertEquals(0, requests("/updateWorkOrderPatrol"));
        tap(checking.findViewById(R.id.btn_commit));
        click(ShadowDialog.getLatestDialog(), "确定");
        app.waitUntil(checking::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful commit ends the checking screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(checking).getResultCode());

        JsonObject order = order(103);
        assertEquals(1, order.get("isMessageFinish").getAsInt());
        // A normal item is stored as "1" and an abnormal one as "2", and the form counts as filled
        // in.
        assertEquals("1", order.getAsJsonArray("patrolItems").get(0).getAsJsonObject().get("itemValue").getAsString());
        assertEquals("2", order.getAsJsonArray("patrolItems").get(1).getAsJsonObject().get("itemValue").getAsString());
        // Load count before the result is handed over; a later load proves the detail refreshes
        // the order on RESULT_OK.
        long loads = requests("/searchMobileWorkOrderOne");
        shadowOf(detail).receiveResult(checking.getIntent(), Activity.RESULT_OK, null);
        app.waitUntil(() -> requests("/searchMobileWorkOrderOne") > loads);
    }

    @Test
    public void memberEndsAnOrderAsUnusualWithAReasonAndAPhoto() {
        WorkDetailActivity detail = open(MEMBER, 104, OrderIsHandlingFragment.class);
        // On the handling page this button leads to the unusual end screen instead of a reason
        // dialog.
        tap(detail.findViewById(R.id.btn_return_order));
        app.waitUntil(() -> app.current() instanceof WorkUnusualEndActivity);
        WorkUnusualEndActivity end = (WorkUnusualEndActivity) app.current();
        assertEquals(104, end.getIntent().getLongExtra("INTENT_STR_ORDER_ID", 0));

        // The reason is checked before the photo, and neither refusal sends a finish request.
        tap(end.findViewById(R.id.btn_submit));
        assertEquals("请输入异常终止原因", ShadowToast.getTextOfLatestToast());
        ((EditText) end.findViewById(R.id.et_content)).setText("车辆被交警拖走");
        tap(end.findViewById(R.id.btn_submit));
        assertEquals("未上传终止原因照片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("/finishWorkOrder"));

        RecyclerView photos = HomeTest.laidOut(end.findViewById(R.id.rv_after_pic));
        // The first cell of the photo grid opens the action sheet; cancelling it must start no
        // activity.
        tap(photos.getChildAt(0).findViewById(R.id.rl_item_feedback_pic));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionSheetDialog && sheet.isShowing());
        click(sheet, "取消");
        app.idle();
        assertFalse(sheet.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The photo as the upload hands it to the screen (OrderHandlingTest takes it through the
        // camera row of the sheet and AppRunner.pickImages).
        ImageEntity photo = new ImageEntity(0, "/sdcard/end.jpg");
        photo.setOnlineUrl("https://cos.example/end.jpg");
        // Hands the screen an uploaded photo directly instead of going through the camera.
        end.showUploadedImage(2004, photo);
        tap(end.findViewById(R.id.btn_submit));
        app.waitUntil(end::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(end).getResultCode());
        JsonObject order = order(104);
        // An unusual end gives dutyStatus 5, stores the reason as rmk and the photo's online
        // address as pics.
        assertEquals(5, order.get("dutyStatus").getAsInt());
        assertEquals("车辆被交警拖走", order.get("rmk").getAsString());
        assertEquals("https://cos.example/end.jpg", order.get("pics").getAsString());

        // The end screen's result brings the detail to the same return-car dialog as a normal
        // finish.
        shadowOf(detail).receiveResult(end.getIntent(), Activity.RESULT_OK, shadowOf(end).getResultIntent());
        app.waitUntil(() -> dialogTexts().contains("确认还车"));
    }

    @Test
    public void theMapsVehicleOpensTheOrderItIsHandlingFor() {
        LoginTest.logIn(app, MEMBER, "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        // Gson's deepCopy leaves the server's vehicle untouched when doingWorkOrder is set on the
        // copy.
        JsonObject car = app.server.state().vehicles().get(1).deepCopy();
        car.addProperty("doingWorkOrder", "104");
        app.launch(new Intent(RuntimeEnvironment.getApplication(), WorkOrderIsHandlingDetailActivity.class)
                .putExtra("INTENT_STR_MAP_CAR_DATA", new Gson().fromJson(car, VehicleVo.class)));
        Activity detail = app.current();
        // The order number appearing marks the handling order as loaded for this vehicle.
        app.waitUntil(() -> shown(detail).contains("WO20240502002"));
        String shown = shown(detail);
        for (String text : new String[]{"移车工单", "京A10002", "120.0km", "异常终止", "结束工单"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // On failure the message lists every request made.
        assertTrue(app.server.requests().toString(), requests("/searchMobileWorkOrderOne") > 0);
    }
}
