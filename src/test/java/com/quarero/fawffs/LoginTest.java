/*
 * Logs in through the real login screen and checks what the app keeps afterwards. logIn is shared
 * with other tests: it launches the app, waits for the login screen, types the phone and password,
 * and taps the login button. It returns without waiting, so each caller decides what to wait for.
 * dialogTexts reads the newest dialog's texts, or an empty string when none is showing.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.mvp.ui.activity.LoginActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.launch.app.mvp.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.armscomponent.commonservice.work.bean.User;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Does not wait for the result. Callers wait for the main screen, a dialog, or nothing.
     */
    static void logIn(AppRunner app, String phone, String password) {
        app.launch();
        app.waitUntil(() -> app.current() instanceof LoginActivity);
        Activity login = app.current();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string stands for both no dialog and a dismissed dialog, so contains() checks
        // simply fail until one shows.
        return dialog == null || !dialog.isShowing() ? "" : AppRunner.texts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void knownEmployeeLogsInAndTheMainScreenOpens() {
        logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        User user = UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).getUser();
        assertEquals("13800000003", user.getUser().getPhone());
        // The token the user object holds must equal the token UserConfig stores, and it must not
        // be empty.
        assertEquals(user.getToken(), UserConfig.getAuthToken(RuntimeEnvironment.getApplication()));
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        logIn(app, "13800000003", "654321");
        app.waitUntil(() -> dialogTexts().contains("密码错误"));
        assertTrue(app.current() instanceof LoginActivity);
        // A failed login stores no user.
        assertEquals(null, UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).getUser());
    }

    @Test
    public void emptyPhoneIsPromptedAndNothingIsSent() {
        logIn(app, "", "123456");
        app.idle();
        // The prompt comes from the app itself: no request containing "login" was sent.
        assertTrue(dialogTexts(), dialogTexts().contains("请输入手机号"));
        assertFalse(app.server.requests().toString(), app.server.requests().toString().contains("login"));
    }

    @Test
    public void aStoredUserStartsOnTheMainScreen() {
        logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        Activity firstMain = app.current();
        // A second launch starts from the splash screen. Because a user is stored, it goes on to a
        // new main screen without stopping at the login screen.
        assertTrue(app.launch() instanceof SplashActivity);
        app.waitUntil(() -> app.current() instanceof MainActivity && app.current() != firstMain);
    }
}
