/*
 * Drives the launcher screen under Robolectric. setUp clears leftover process state and puts
 * RxJava's computation scheduler on a TestScheduler, so the countdown moves only when the test
 * moves the clock. It also runs IO and main-thread work in place and stores a LaunchBean with a
 * 3-second countdown. Each test launches the launcher activity and checks one path: the countdown,
 * the skip, or the denied permission. It then uses Host to catch the MainActivity intent that
 * follows and, in the first test, opens it.
 */
package com.talnolin.pet;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.ui.activity.FlashActivity;
import com.talnolin.pet.ui.activity.MainActivity;
import com.vondear.rxtool.RxSPTool;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1: the launcher shows the stored splash picture, counts down, can be skipped, and leads to MainActivity with its tab
 * bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Virtual clock: time passes only through triggerActions or advanceTimeBy, so each countdown
     * step happens exactly where the test asks for it.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears static state that earlier tests left in the shared class loader before this test
        // installs its own scheduler hooks.
        Host.freshProcess();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs scheduled work at once on the calling thread, so IO and main-thread
        // steps finish within the same call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Splash settings with a 3-second countdown and an image url whose file name, ad.png, is
        // the one the first test writes under FLASH_AD_DIR.
        RxSPTool.putString(app, "LaunchBean", "{\"countdown\":3,\"type\":\"image\",\"url\":\"http://127.0.0.1/ad.png\"}");
    }

    @After
    public void tearDown() {
        // Resets the hooks so the TestScheduler and trampolines do not carry over into later tests
        // that share the class loader.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private FlashActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Checks that the manifest's launcher entry is FlashActivity, so building it directly
        // matches what the launcher intent resolves to.
        assertEquals(FlashActivity.class.getName(), launchers.get(0).activityInfo.name);
        ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class, main).setup();
        // Runs the main-looper work posted during setup so the screen's first state is in place
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private String skipText(FlashActivity flash) {
        return ((TextView) flash.findViewById(R.id.tv_skip)).getText().toString();
    }

    /** The picture is decoded as on a device (native graphics), as the start example's screenshot draws it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countsDownThenOpensMainWithItsTabs() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the stored splash picture of the LaunchBean's url
        new File(AppConfig.FLASH_AD_DIR).mkdirs();
        try (FileOutputStream out = new FileOutputStream(AppConfig.FLASH_AD_DIR + "ad.png")) {
            // A 4x4 PNG; the width of 4 checked next shows the file on disk is the picture the
            // screen displays.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FlashActivity flash = launch();
        assertEquals(4, ((BitmapDrawable) ((ImageView) flash.findViewById(R.id.imageView_flash)).getDrawable()).getBitmap().getWidth());
        // triggerActions runs only what is due at virtual time zero; the label is then expected to
        // read 2, and 1 after one more virtual second.
        clock.triggerActions();
        assertEquals(app.getString(R.string.count_second, "2"), skipText(flash));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.count_second, "1"), skipText(flash));
        // Two more seconds reach the end of the 3-second countdown, after which the launcher is
        // expected to start MainActivity.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);

        Intent next = Host.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(flash.isFinishing());
        MainActivity main = Host.open(next);
        List<String> tabs = Host.texts(main.findViewById(R.id.tab_layout));
        // Only visible, non-empty TextViews count, so the bar must show exactly four labels with
        // home first.
        assertEquals(4, tabs.size());
        assertEquals(app.getString(R.string.home), tabs.get(0));
        // the labels show on the bar's white, the selected one apart from the others; the publish entry says what it is
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        int selected = ((TextView) bar.getChildAt(0)).getCurrentTextColor();
        int other = ((TextView) bar.getChildAt(1)).getCurrentTextColor();
        assertTrue(selected != Color.WHITE && other != Color.WHITE && selected != other);
        assertEquals(1, Host.texts(main.findViewById(R.id.img_public)).size());
    }

    @Test
    public void skipOpensMainAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FlashActivity flash = launch();
        flash.findViewById(R.id.tv_skip).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Moving the clock past the countdown after a skip must start nothing more, so
        // MainActivity is started only once.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void opensMainWithoutPhoneStatePermission() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        FlashActivity flash = launch();
        // Ten virtual seconds cover any countdown; without the permission the skip label is
        // expected hidden, yet MainActivity still starts.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, flash.findViewById(R.id.tv_skip).getVisibility());
        assertEquals(MainActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }
}
