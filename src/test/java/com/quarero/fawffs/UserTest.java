/*
 * Robolectric tests of the user's own screens: user info, avatar upload, password change and
 * reset, phone change, settings with logout, identity audit and order types. Each test logs in
 * through LoginTest.logIn, reaches a screen by clicks and waits on the runner, then checks three
 * things. The first is what the screens show, read through AppRunner.texts. The second is toasts
 * and dialogs, read through Robolectric shadows. The third is the server's records, read through
 * app.server.state() and its request log. The static helpers take the runner as an argument and
 * hold no state of their own, so taps, typing, dialog and sheet choices and picker results can be
 * used from any test.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.mvp.ui.activity.AboutActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.ForgetPasswordActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.IdentityAuditActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.LoginActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.SettingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UpdatePhoneActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UpdatePwdActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UserInfoActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UserOrderTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** The user's own screens and settings, from the main screen's avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * JUnit makes a new test-class instance for each test method, so every test gets its own
     * runner and does not share it with other tests.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in as the member 13800000003 and opens the user screen from the home avatar. */
    private UserInfoActivity openUserInfo() {
        // 123456 is the password the server holds for employee 3 at the start, as the password
        // tests assert after a refused change.
        return openUserInfo("123456");
    }

    private UserInfoActivity openUserInfo(String password) {
        // A test that has changed the stored password first passes the new one here, as the
        // phone-change test does with abc123.
        LoginTest.logIn(app, "13800000003", password);
        app.waitUntil(() -> app.current() instanceof MainActivity);
        // Clicked directly rather than through tap, so no 550 ms wait comes before this first
        // click.
        app.current().findViewById(R.id.iv_user_icon).performClick();
        app.waitUntil(() -> app.current() instanceof UserInfoActivity);
        // The cast holds because the wait above only returns once the front activity is a
        // UserInfoActivity.
        return (UserInfoActivity) app.current();
    }

    /** Taps a view, after the app's 500 ms guard against double taps. */
    static void tap(AppRunner app, View view) {
        try {
            // 550 ms of real time is 50 ms more than the 500 ms guard, so a tap right after an
            // earlier one is not dropped as a double tap; the sleep blocks the test thread.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of tapping before the guard has passed.
            throw new AssertionError(e);
        }
        // Idling before the click lets work queued by earlier steps run first, and idling after
        // runs what the click itself queued, so callers can assert right away.
        app.idle();
        view.performClick();
        app.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so equals comparisons never
        // throw and a waitUntil on a toast keeps waiting instead of failing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Dialog dialog() {
        // Only the latest dialog is looked at.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was ever shown and when the latest one is dismissed,
        // which lets a test assert that a dialog has closed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the view showing this text in the dialog in front. */
    static void tapInDialog(AppRunner app, String text) {
        // With no dialog showing, dialog() is null and this throws; if no view has exactly the
        // text, tap receives null and its click throws.
        View found = find(dialog().getWindow().getDecorView(), text);
        tap(app, found);
    }

    private static View find(View view, String text) {
        // Depth-first search on the whole text, with no trimming or partial match, so the first
        // matching view in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Chooses an item of the action sheet in front (camera 0, album 1). */
    static void chooseInSheet(AppRunner app, int position) {
        // The first ListView found in the dialog's view tree is taken as the sheet's list.
        ListView list = listIn(dialog().getWindow().getDecorView());
        // The position is passed as both position and id, with a null view; for example 1 chooses
        // the album, as the avatar test does.
        list.performItemClick(null, position, position);
        app.idle();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A photo as the camera or the gallery would hand it over. */
    static File photo(String name) throws Exception {
        // Written to the app's cache directory as name plus .jpg, so a second photo with the same
        // name replaces the first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // A solid 64 by 48 bitmap saved as JPEG at quality 90; the upload test compares the stored
        // copy with the file's bytes, not with the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The user picks the file in the picker the caller just started: the picker stand-in gets it in
     * its intent and its result goes back to the caller, as Android returns it.
     */
    static void pick(AppRunner app, Activity caller, File file) {
        // Takes the next activity the app started and requires it to be the image grid, so this
        // fails if the caller started anything else after the picker.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The chosen item goes into the request under the picker's images extra; the picker is
        // then only created, so it must set its result and finish during onCreate.
        request.putExtra(ImageGridActivity.EXTRAS_IMAGES, items);
        returnTo(caller, Robolectric.buildActivity(ImageGridActivity.class, request).create().get());
        app.idle();
    }

    /** Hands the finished activity's result to the activity that started it for a result. */
    static void returnTo(Activity caller, Activity finished) {
        // An activity that is not finishing has not delivered a result yet, so this fails first.
        assertTrue(finished.isFinishing());
        // The caller gets the finished activity's starting intent together with the result code
        // and the result intent it set, in the order the shadow's receiveResult takes them.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    private JsonObject employee(long id) {
        // Reads the server's own record, so values sent by the app show up here, and a property
        // set here is what later requests see.
        return app.server.state().employee(id);
    }

    private long requests(String endpoint) {
        // Matches on the end of the path after a slash: for "updatePassword", ".../updatePassword"
        // counts but ".../xupdatePassword" does not.
        return app.server.requests().stream().filter(r -> r.endsWith("/" + endpoint)).count();
    }

    @Test
    public void userInfoShowsTheEmployeeAndANewAvatarIsUploaded() throws Exception {
        // Both storage permissions are granted before the screen opens, so the picker flow's
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        UserInfoActivity info = openUserInfo();
        String shown = AppRunner.texts(info).toString();
        // The phone is shown masked: the middle four digits are replaced by stars.
        assertTrue(shown, shown.contains("138****0003"));
        assertTrue(shown, shown.contains("北京市"));
        assertTrue(shown, shown.contains("北京运维一组"));

        File picked = photo("avatar");
        tap(app, info.findViewById(R.id.iv_me_person_info_head));
        // Item 1 of the sheet is the album, and that opens the image picker that pick expects.
        chooseInSheet(app, 1);
        pick(app, info, picked);
        app.waitUntil(() -> toast().equals("头像修改成功"));

        // The server keeps the uploaded avatar's URL in the employee's headerUrl.
        String url = employee(3).get("headerUrl").getAsString();
        // The file stored under that URL must equal the picked JPEG byte for byte.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), app.server.state().cosFile(url));
        // The locally stored user must come to hold the same URL.
        app.waitUntil(() -> url.equals(UserInfoManager.getInstance(info).getUser().getUser().getHeaderUrl()));
    }

    @Test
    public void passwordIsChangedWhenTheServerAcceptsTheOldOne() {
        UserInfoActivity info = openUserInfo();
        tap(app, info.findViewById(R.id.civ_change_pwd));
        app.waitUntil(() -> app.current() instanceof UpdatePwdActivity);
        Activity screen = app.current();
        assertTrue(AppRunner.texts(screen).contains("138****0003"));

        // A wrong old password is tried first: the server refuses it and the stored password stays
        // 123456.
        type(screen, R.id.et_pwd, "654321");
        type(screen, R.id.et_pwd_new, "abc123");
        type(screen, R.id.et_pwd_new_again, "abc123");
        tap(app, screen.findViewById(R.id.confirm_change_password_btn));
        app.waitUntil(() -> toast().equals("原密码错误"));
        assertEquals("123456", employee(3).get("password").getAsString());

        // Only the old password is typed again; both new-password fields still hold abc123 from
        // the first try.
        type(screen, R.id.et_pwd, "123456");
        tap(app, screen.findViewById(R.id.confirm_change_password_btn));
        app.waitUntil(() -> toast().equals("密码修改成功"));
        assertEquals("abc123", employee(3).get("password").getAsString());
        // After a successful change the password screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void differentNewPasswordsArePromptedAndNothingIsSent() {
        UserInfoActivity info = openUserInfo();
        tap(app, info.findViewById(R.id.civ_change_pwd));
        app.waitUntil(() -> app.current() instanceof UpdatePwdActivity);
        Activity screen = app.current();
        type(screen, R.id.et_pwd, "123456");
        type(screen, R.id.et_pwd_new, "abc123");
        type(screen, R.id.et_pwd_new_again, "abc124");
        tap(app, screen.findViewById(R.id.confirm_change_password_btn));
        // Checked without waiting because the mismatch is reported before any request, and the log
        // must show no updatePassword call.
        assertEquals("确认密码与新密码不一致！", toast());
        assertEquals(0, requests("updatePassword"));
    }

    /** Opens the forgotten-password screen from the login screen and has a code texted. */
    private Activity forgottenPasswordWithCode(String phone) {
        // A fresh launch with no stored user, so the login screen comes up and the
        // forgotten-password link is reachable.
        app.launch();
        app.waitUntil(() -> app.current() instanceof LoginActivity);
        app.current().findViewById(R.id.tv_forget_password).performClick();
        app.waitUntil(() -> app.current() instanceof ForgetPasswordActivity);
        Activity screen = app.current();
        type(screen, R.id.username_login_et, phone);
        tap(app, screen.findViewById(R.id.message_info));
        app.waitUntil(() -> toast().equals("验证码发送成功"));
        // Once the code is sent, the send-code button stays disabled.
        assertFalse(screen.findViewById(R.id.message_info).isEnabled());
        return screen;
    }

    private void reset(Activity screen, String code, String password) {
        type(screen, R.id.message_et, code);
        type(screen, R.id.password_et, password);
        type(screen, R.id.password_again_et, password);
        tap(app, screen.findViewById(R.id.confirm_change_password_btn));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        Activity screen = forgottenPasswordWithCode("13800000002");
        // The code the server sent to that number is read from its state and typed in.
        reset(screen, app.server.state().smsCode("13800000002"), "new123");
        app.waitUntil(() -> toast().equals("密码修改成功"));
        assertEquals("new123", employee(2).get("password").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aResetWithAnotherCodeIsRefused() {
        Activity screen = forgottenPasswordWithCode("13800000002");
        String code = app.server.state().smsCode("13800000002");
        // A code that surely differs from the sent one: 000000, or 111111 if the sent code happens
        // to be 000000.
        reset(screen, code.equals("000000") ? "111111" : "000000", "new123");
        app.waitUntil(() -> toast().equals("验证码错误"));
        assertEquals("123456", employee(2).get("password").getAsString());
        // After a refused code the screen stays open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void phoneIsChangedWithTheCodeTextedToTheNewOne() {
        // the screen takes the password only in the app's form, letters and digits
        employee(3).addProperty("password", "abc123");
        // The login uses the changed password, so the phone screen checks against the same one.
        UserInfoActivity info = openUserInfo("abc123");
        tap(app, info.findViewById(R.id.civ_phone_item));
        app.waitUntil(() -> app.current() instanceof UpdatePhoneActivity);
        Activity screen = app.current();
        type(screen, R.id.username_login_et, "13900000099");
        tap(app, screen.findViewById(R.id.message_info));
        app.waitUntil(() -> toast().equals("验证码发送成功"));
        // The code sent to the new number is the one typed, not a code for the old number.
        type(screen, R.id.message_et, app.server.state().smsCode("13900000099"));
        type(screen, R.id.password_et, "abc123");
        tap(app, screen.findViewById(R.id.tv_confirm_change_btn));
        app.waitUntil(() -> toast().equals("修改手机号成功"));

        assertEquals("13900000099", employee(3).get("phone").getAsString());
        // The phone screen has finished with a result, and it is handed to the user screen; only
        // after that does the test wait for the new masked number there.
        returnTo(info, screen);
        app.waitUntil(() -> AppRunner.texts(info).contains("139****0099"));
        assertEquals("13900000099", UserInfoManager.getInstance(info).getUser().getUser().getPhone());
    }

    /** Settings open from the user screen. */
    private Activity openSettings() {
        // openUserInfo logs in with the default password before the settings row is tapped.
        tap(app, openUserInfo().findViewById(R.id.civ_setting));
        app.waitUntil(() -> app.current() instanceof SettingActivity);
        return app.current();
    }

    @Test
    public void settingsSwitchPushOpenAboutAndLogOutAfterConfirming() throws Exception {
        Activity settings = openSettings();
        // The token is kept before logging out, so the end of the test can show the server no
        // longer accepts it.
        String token = UserInfoManager.getInstance(settings).getUser().getToken();

        View push = settings.findViewById(R.id.iv_push_message);
        // The push switch's tag holds the drawable id it shows: the off icon before the tap and
        // the on icon after it.
        assertEquals(R.mipmap.mobje_work_icon_btn_off, push.getTag());
        tap(app, push);
        assertEquals(R.mipmap.mobje_work_icon_btn_on, push.getTag());

        // On the settings screen this id opens About; on the user screen the same id opens
        // identity audit.
        tap(app, settings.findViewById(R.id.civ_authentication));
        app.waitUntil(() -> app.current() instanceof AboutActivity);
        assertTrue(AppRunner.texts(app.current()).contains("关于我们"));

        tap(app, settings.findViewById(R.id.tv_login_out));
        assertTrue(AppRunner.texts(dialog().getWindow().getDecorView()).contains("确定退出登录吗？"));
        tapInDialog(app, "确定");
        // After confirming, 1000 ms of app.run are not enough: the settings screen is not
        // finishing yet.
        app.run(1000);
        assertFalse(settings.isFinishing());
        // Another 1100 ms, 2100 in all, bring the success toast and the end of the settings
        // screen.
        app.run(1100);
        assertEquals("退出成功", toast());
        assertTrue(settings.isFinishing());
        app.waitUntil(() -> app.current() instanceof LoginActivity);

        // the session is over: nothing is stored, a new start asks to log in, the server refuses the token
        assertEquals(null, UserInfoManager.getInstance(settings).getUser());
        app.launch();
        app.waitUntil(() -> app.current() instanceof LoginActivity);
        // A direct request to the server with the old token, outside the app.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.server.url()
                + "tsl/api/work-order-plus/workorder/workOrder/m/appIndex").openConnection();
        c.setRequestProperty("token", token);
        // The \A delimiter makes the Scanner read the whole body as one token; getInputStream
        // throws on an error status, so the refusal has to arrive as a normal answer whose text
        // holds the expiry message.
        String answer = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(answer, answer.contains("登录已过期"));
    }

    @Test
    public void cancellingTheLogOutStaysInTheSettings() throws Exception {
        Activity settings = openSettings();
        tap(app, settings.findViewById(R.id.tv_login_out));
        tapInDialog(app, "取消");
        // Cancelling closes the dialog, so the latest dialog is no longer showing.
        assertEquals(null, dialog());
        // 2500 ms is more than the 2100 ms a confirmed logout needs here, so a logout started
        // anyway would have finished the screen by now.
        app.run(2500);
        assertFalse(settings.isFinishing());
        assertTrue(app.current() instanceof SettingActivity);
        assertTrue(UserInfoManager.getInstance(settings).getUser() != null);
    }

    @Test
    public void identityAuditAndTheOrderTypesOpenFromTheUserScreen() {
        UserInfoActivity info = openUserInfo();
        // On this screen civ_authentication opens the identity audit, unlike the same id on the
        // settings screen.
        tap(app, info.findViewById(R.id.civ_authentication));
        app.waitUntil(() -> app.current() instanceof IdentityAuditActivity);
        assertTrue(AppRunner.texts(app.current()).contains("身份审核"));

        // The tap goes to a view of the user screen even though the audit screen is now in front.
        tap(app, info.findViewById(R.id.civ_work_order_type));
        app.waitUntil(() -> app.current() instanceof UserOrderTypeActivity);
        RecyclerView types = app.current().findViewById(R.id.gv_work_type);
        // The list is laid out first, so its child views exist and their texts can be read.
        String shown = AppRunner.texts(HomeTest.laidOut(types)).toString();
        // the member handles the types "1,2,3,4,7,9"
        assertEquals(shown, 6, types.getAdapter().getItemCount());
        for (String type : new String[]{"其他工单", "巡检工单", "维修工单", "保养工单", "移车工单", "清洁工单"}) {
            assertTrue(shown, shown.contains(type));
        }
    }
}
