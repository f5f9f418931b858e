/*
 * Exercises log-in, registration, password reset, country picking, session expiry, log-out and
 * server switching by driving the real screens under Robolectric against a BackendServer started
 * for each test. setUp starts the server, points the app at it through Host.startWithServer, logs
 * out any user and registers Recorder on the event bus; tearDown undoes the registration and stops
 * the server. The helpers work together: route opens a screen by its ARouter path, type and click
 * act on it with a 510 ms pause before each click, waitFor pumps the main looper under a 10-second
 * limit, and toastAfterClick returns the toast a click caused.
 */
package com.talnolin.pet.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.App;
import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.contract.CartContract;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.TagPresenter;
import com.talnolin.pet.ui.activity.MainActivity;
import com.talnolin.pet.ui.activity.user.LoginActivity;
import com.talnolin.pet.user.UserDbUtils;
import com.talnolin.pet.user.base.LoginUser;
import com.tencent.imsdk.TIMManager;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs B1-B9 and G12 through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new instance for each test; switchServer stops it partway and starts a replacement, so
     * tearDown always finds one to stop.
     */
    private BackendServer server;
    /**
     * Event names in arrival order; cleared in setUp and again before the log-out click, so only
     * the events under test are counted.
     */
    private final List<String> loginEvents = new ArrayList<>();

    public class Recorder {
        @Subscribe
        public void on(LoginEvent event) {
            loginEvents.add(event.eventName);
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        // Raised again after startWithServer's onCreate, so the flag is set when the test's first
        // request runs.
        RetrofitClient.forceRebuild = true;
        // Each test starts logged out, whatever state the app restored at start.
        AppState.currentUser.logout();
        EventBus.getDefault().register(recorder);
        loginEvents.clear();
        // Drops toasts from earlier tests so getTextOfLatestToast cannot return one of theirs.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        server.stop();
    }

    private static <T extends Activity> T route(String path) {
        ARouter.getInstance().build(path).navigation();
        // If nothing starts within Host's 5-second wait, open receives null and fails when it
        // reads the intent's component.
        return Host.open(Host.nextStartedActivity());
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each slice, so one that is already true returns at once
        // without pumping.
        while (!done.getAsBoolean()) {
            // Fails only when a check comes back false after the 10-second deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock 50 ms so delayed posts run, while the real sleep
            // gives network threads time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        try {
            // LoginActivity drops a click within 500 ms of the one before
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.findViewById(id).performClick();
        // Runs what the click posted to the main looper; work on other threads still needs
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private String toastAfterClick(Activity screen, int id) {
        // Counting before the click lets the wait see a new toast even when its text matches an
        // earlier one.
        int before = ShadowToast.shownToastCount();
        click(screen, id);
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** B1 + B4: phone and password; the user is stored, its home page loaded, LoginEvent posted, IM logged in. */
    @Test
    public void logInWithPassword() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginUser user = Host.login("13800000002", "pet123456");
        assertNotNull(user);
        assertFalse(user.getToken().isEmpty());
        // Exactly one stored user is expected; the server's account 13800000002 has id 2, which
        // also appears as the IM name u2.
        assertEquals(1, UserDbUtils.loadAllUsers().size());
        assertEquals(2, AppState.currentUser.getUserId());
        assertTrue(loginEvents.contains(LoginEvent.TYPE_LOGIN));
        // The IM log-in completes asynchronously, so it is awaited rather than asserted at once.
        waitFor(() -> "u2".equals(TIMManager.getInstance().getLoginUser()));
        assertEquals("13800000002", RxSPTool.getString(RuntimeEnvironment.getApplication(), "MOBILE_NUMBER", ""));
    }

    @Test
    public void wrongPasswordShowsServerToast() {
        LoginActivity login = route("/user/LoginActivity");
        type(login, R.id.et_phone_number_by_account, "13800000001");
        type(login, R.id.et_pwd, "wrong-password");
        assertEquals("手机号或密码错误", toastAfterClick(login, R.id.tv_login));
        assertFalse(AppState.currentUser.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginChecksItsFields() {
        LoginActivity login = route("/user/LoginActivity");
        type(login, R.id.et_phone_number_by_account, "");
        assertEquals(string(R.string.input_login_phone_toast), toastAfterClick(login, R.id.tv_login));
        type(login, R.id.et_phone_number_by_account, "13800000001");
        type(login, R.id.et_pwd, " 12345 ");
        assertEquals(string(R.string.password_error_tip), toastAfterClick(login, R.id.tv_login));
        click(login, R.id.tv_title_switch_account);
        type(login, R.id.et_phone_code, "123");
        assertEquals(string(R.string.input_login_code_toast), toastAfterClick(login, R.id.tv_login));
        type(login, R.id.et_phone_code, "1234567");
        assertEquals(string(R.string.input_login_code_toast), toastAfterClick(login, R.id.tv_login));
        assertFalse(AppState.currentUser.isLoggedIn());
    }

    /** B2: the code the stand-in sent logs the phone in. */
    @Test
    public void logInWithSmsCode() {
        LoginActivity login = route("/user/LoginActivity");
        click(login, R.id.tv_title_switch_account);
        type(login, R.id.et_phone_number_by_sms, "13800000001");
        click(login, R.id.tv_fetchSms);
        // The code request reaches the server off the main thread, and lastCode stays null until
        // the server has issued one.
        waitFor(() -> server.lastCode("13800000001") != null);
        // The fetch button is expected to be disabled right after a successful request.
        assertFalse(login.findViewById(R.id.tv_fetchSms).isEnabled());
        type(login, R.id.et_phone_code, server.lastCode("13800000001"));
        click(login, R.id.tv_login);
        // The screen finishing marks a completed log-in; account 13800000001 is expected to have
        // id 1.
        waitFor(login::isFinishing);
        assertEquals(1, AppState.currentUser.getUserId());
    }

    /** B3: the sign-in service is not available, so the screen reports it and nobody is logged in. */
    @Test
    public void platformLoginFailureIsReported() {
        LoginActivity login = route("/user/LoginActivity");
        // The expected toast is the cancel string followed by the platform's name text.
        assertEquals(string(R.string.cancel) + "WEIXIN登录！", toastAfterClick(login, R.id.rl_wechat));
        assertFalse(AppState.currentUser.isLoggedIn());
    }

    /** B5: register with the code the stand-in sent, then log in with the new password. */
    @Test
    public void registerThenLogIn() {
        Activity register = route("/user/RegisterActivity");
        type(register, R.id.et_phone, "13900000009");
        // the code is issued before the screen says it was sent
        toastAfterClick(register, R.id.tv_fetchSms);
        type(register, R.id.et_code, server.lastCode("13900000009"));
        type(register, R.id.et_pwd, "secret99");
        assertEquals(string(R.string.register_success), toastAfterClick(register, R.id.tv_register));
        waitFor(register::isFinishing);
        // the main screen is one: opening it brings back the open one and closes the account screens above it
        Intent main = Host.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.launchMode);
        // Kept so the later password log-in can be shown to reach the same new account.
        int id = AppState.currentUser.getUserId();
        assertTrue(id > 0);
        AppState.currentUser.logout();
        // Host.login returns null when refused, so the wrong password must fail before the right
        // one succeeds.
        assertNull(Host.login("13900000009", "wrongpass"));
        assertNotNull(Host.login("13900000009", "secret99"));
        assertEquals(id, AppState.currentUser.getUserId());
    }

    @Test
    public void registerChecksItsFields() {
        Activity register = route("/user/RegisterActivity");
        type(register, R.id.et_phone, "13900000009");
        type(register, R.id.et_code, "1234");
        // Checks run in order: a missing password gives info_input_tips, then a password under 6
        // characters, then the code length, and only then the server.
        assertEquals(string(R.string.info_input_tips), toastAfterClick(register, R.id.tv_register));
        type(register, R.id.et_pwd, "12345");
        assertEquals(string(R.string.ps_least_6), toastAfterClick(register, R.id.tv_register));
        type(register, R.id.et_pwd, "123456");
        type(register, R.id.et_code, "123");
        assertEquals(string(R.string.input_login_code_toast), toastAfterClick(register, R.id.tv_register));
        // a wrong code: the server's refusal is shown
        type(register, R.id.et_code, "0000");
        String toast = toastAfterClick(register, R.id.tv_register);
        // The server's refusal text is not fixed here; the test only requires that it is not the
        // success message.
        assertFalse(toast.equals(string(R.string.register_success)));
        assertFalse(AppState.currentUser.isLoggedIn());
    }

    /** B6: reset a forgotten password, then only the new one logs in. */
    @Test
    public void resetPasswordThenLogIn() {
        Activity forget = route("/user/ForgetPassWordActivity");
        type(forget, R.id.et_phone, "13800000002");
        // the code is issued before the screen says it was sent
        toastAfterClick(forget, R.id.tv_fetchSms);
        type(forget, R.id.et_code, server.lastCode("13800000002"));
        type(forget, R.id.et_pwd, "12345");
        assertEquals(string(R.string.ps_least_6), toastAfterClick(forget, R.id.tv_forget_pwd));
        type(forget, R.id.et_pwd, "newpass2");
        click(forget, R.id.tv_forget_pwd);
        waitFor(forget::isFinishing);
        // After the reset the old password must be refused and the new one accepted.
        assertNull(Host.login("13800000002", "pet123456"));
        assertNotNull(Host.login("13800000002", "newpass2"));
    }

    /** B7: the picked country's calling code becomes the prefix. */
    @Test
    public void pickCountryCode() {
        LoginActivity login = route("/user/LoginActivity");
        click(login, R.id.txt_country_code);
        Intent pickIntent = Host.nextStartedActivity();
        Activity pick = Host.open(pickIntent);
        RecyclerView list = pick.findViewById(R.id.rv_pick);
        // A RecyclerView creates rows only after measure and layout; the rows created in this
        // 1080x1920 area must include +44.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Only rows that were laid out are searched, and the last match is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("+44".equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_code)).getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        row.performClick();
        assertTrue(pick.isFinishing());
        // Passes the picker's result code and intent to the login screen, as a return from the
        // picker would deliver them.
        shadowOf(login).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("+44", ((TextView) login.findViewById(R.id.txt_country_code)).getText().toString());
        // The prefix is expected to change in both the SMS mode and the account mode.
        assertEquals("+44", ((TextView) login.findViewById(R.id.txt_country_code_account)).getText().toString());
    }

    /** The error code of a call that needs the user (the IM sign-in of B4). */
    private static int errorOfImLogin() {
        // A one-element array lets the anonymous listener write the result; 0 means no error yet,
        // which waitFor polls for.
        final int[] error = {0};
        TagPresenter presenter = new TagPresenter(new CartContract.CartListener<Object>() {
            @Override
            public void onSuccess(int code, Object result) {
            }

            @Override
            public void onError(int code, NetworkException e) {
                error[0] = e.getCode();
            }
        });
        // load sends a request that needs the logged-in user's token.
        presenter.load();
        waitFor(() -> error[0] != 0);
        return error[0];
    }

    /** B8: code -1 from the server clears the user and opens Login; the screen still gets the error. */
    @Test
    public void expiredSessionLogsOut() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        // After endSessions the server answers the issued token with code -1.
        server.endSessions();
        // The presenter still gets the -1 error while the app logs out and opens LoginActivity.
        assertEquals(-1, errorOfImLogin());
        assertFalse(AppState.currentUser.isLoggedIn());
        assertTrue(UserDbUtils.loadAllUsers().isEmpty());
        assertEquals(LoginActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    /** B8: code -2 (a token the server never issued) clears the user without opening Login. */
    @Test
    public void invalidTokenLogsOutOnly() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        // A token the server never issued draws code -2.
        AppState.currentUser.getUser().setToken("forged");
        assertEquals(-2, errorOfImLogin());
        assertFalse(AppState.currentUser.isLoggedIn());
        assertTrue(UserDbUtils.loadAllUsers().isEmpty());
        // No screen starts on -2, so nextStartedActivity returns null after its 5-second wait.
        assertNull(Host.nextStartedActivity());
    }

    /** B9: log out from the settings. */
    @Test
    public void logOut() {
        assertNotNull(Host.login("13800000001", "pet123456"));
        Activity settings = route("/my/AccountSettingsActivity");
        // Cleared after the log-in so only the log-out event is checked.
        loginEvents.clear();
        click(settings, R.id.tv_logout);
        assertFalse(AppState.currentUser.isLoggedIn());
        assertTrue(UserDbUtils.loadAllUsers().isEmpty());
        // The stored userId preference is expected to be reset to 0.
        assertEquals(0, RxSPTool.getInt(RuntimeEnvironment.getApplication(), "userId"));
        assertTrue(loginEvents.contains(LoginEvent.TYPE_LOGOUT));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
    }

    /** G12: the server switch stores the address, logs out, and the next start uses it. */
    @Test
    public void switchServer() throws Exception {
        BackendServer other = BackendServer.start();
        try {
            assertNotNull(Host.login("13800000001", "pet123456"));
            Activity settings = route("/my/AccountSettingsActivity");
            type(settings, R.id.ed_ip, other.baseUrl().substring("http://".length(), other.baseUrl().length() - 1));
            click(settings, R.id.btn_ip);
            App app = (App) RuntimeEnvironment.getApplication();
            assertEquals(other.baseUrl(), RxSPTool.getString(app, "switch_server_beta", ""));
            assertFalse(AppState.currentUser.isLoggedIn());
            assertTrue(settings.isFinishing());
            // Stopping the first server means the log-in after the restart can succeed only
            // through the new address.
            server.stop();
            // Running onCreate again plays a new start, which must read the stored address into
            // ApiPaths.petBaseUrl.
            app.onCreate();
            assertEquals(other.baseUrl(), ApiPaths.petBaseUrl);
            assertNotNull(Host.login("13800000001", "pet123456"));

            settings = route("/my/AccountSettingsActivity");
            click(settings, R.id.btn_formal);
            // The formal-server button stores "0" in the same preference in place of an address.
            assertEquals("0", RxSPTool.getString(app, "switch_server_beta", ""));
        } finally {
            other.stop();
            // Replaces the stopped server so tearDown has a running one to stop.
            server = BackendServer.start();
        }
    }
}
