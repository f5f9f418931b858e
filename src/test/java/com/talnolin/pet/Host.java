package com.talnolin.pet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.user.UserSessionManager;
import com.talnolin.pet.user.base.LoginUser;
import com.talnolin.pet.util.ActivityStack;
import com.tencent.imsdk.TIMManager;
import com.vondear.rxtool.RxSPTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start example do as the host: point the app at the backend stand-in through the
 * server setting and start it again, wait for routed screens, read what a screen shows.
 */
public final class Host {
    private Host() {
    }

    /**
     * Stores the server switch as the settings screen does, then runs the app's start again so it reads it.
     */
    public static App startWithServer(String baseUrl) {
        freshProcess();
        App app = (App) RuntimeEnvironment.getApplication();
        RxSPTool.putString(app, "switch_server_beta", baseUrl);
        app.onCreate();
        return app;
    }

    /**
     * ARouter starts once per process and keeps the first test's Application; Robolectric makes a new one for
     * every test, so its context is set to this test's (on a device the app is created once).
     */
    private static void pointRouterAt(App app) {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a device gets from a new process and Robolectric's shared class loader keeps between tests: ARouter's
     * Application (see pointRouterAt), ButterKnife's click guard (one static flag that a message on the main looper
     * sets back, so a test that ends right after a click would leave it off) and the app's own (the last click's
     * time), the event bus with the screens of earlier tests on it, the session held in memory, the network client
     * built for an earlier server and the place it sends, the IM log-in and the stack of open screens.
     */
    public static void freshProcess() {
        pointRouterAt((App) RuntimeEnvironment.getApplication());
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        setStatic("com.talnolin.pet.util.PetUtils", "lastClickTime", 0L);
        try {
            for (String name : new String[]{"user", "homePage"}) {
                Field field = UserSessionManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(UserSessionManager.getInstance(), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RetrofitClient.forceRebuild = true;
        AppState.latitude = 0;
        AppState.longitude = 0;
        AppState.currentCity = "";
        setStatic("com.talnolin.pet.mvp.network.HeaderInterceptor", "instance", null);
        TIMManager.getInstance().logout(null);
        try {
            Field activities = ActivityStack.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(ActivityStack.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the app starts an activity (ARouter hands navigation to a worker thread
     * first), then returns that activity's intent.
     */
    public static Intent nextStartedActivity() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * Starts the activity the app asked for, with the intent it built.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in with phone and password through the app's own login screen (route /user/LoginActivity) against
     * the server set by startWithServer, and waits until the screen closes after the post-login steps.
     * Returns the logged-in user, or null when the server refused (the screen then stays open).
     */
    public static LoginUser login(String phone, String password) {
        ARouter.getInstance().build("/user/LoginActivity").navigation();
        Activity screen = open(nextStartedActivity());
        ((EditText) screen.findViewById(R.id.et_phone_number_by_account)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        try {
            // the screen ignores a click within 500 ms of the last one it took
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tv_login).performClick();
        long end = System.currentTimeMillis() + 10000;
        // a refused log-in shows the server's toast and leaves the screen open
        while (!screen.isFinishing() && ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        try {
            // the screens drop a click within 500 ms of the last one taken, here the log-in
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return AppState.currentUser.isLoggedIn() ? AppState.currentUser.getUser() : null;
    }

    /**
     * The texts of the visible TextViews under a view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Another user's log-in, straight to the backend at baseUrl; returns the session token. */
    public static String loginByHttp(String baseUrl, String phone, String pwd) throws IOException {
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"(\\w+)\"")
                .matcher(post(baseUrl, "uac/login", null, "type=5&zoneCode=%2B86&openId=" + phone + "&unionId=" + pwd));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Another user's call, straight to the backend at baseUrl (token null: none); returns the reply, which must be code 1. */
    public static String post(String baseUrl, String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String body = s.hasNext() ? s.next() : "";
            assertTrue(body, body.contains("\"code\":1"));
            return body;
        }
    }
}
