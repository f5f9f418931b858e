/*
 * Runs the whole app start in one JVM test: a local BackendServer is started, its base URL goes to
 * Host before any activity exists, and the launcher activity is built from the real launch intent.
 * Control then moves to the activity that FlashActivity starts next, which Host opens. That
 * activity's texts are printed and its decor view is drawn into a PNG. The server is stopped in
 * finally, so it stops even when a step throws.
 */
package com.talnolin.pet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.talnolin.pet.ui.activity.FlashActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the backend stand-in, the server setting pointed at it,
 * the launcher activity until MainActivity, whose texts are printed and whose screen goes to target/start.png.
 * Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Host.startWithServer(server.baseUrl());
            // Granted before FlashActivity is built, so a permission check during its setup
            // already sees the permission as granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Robolectric.buildActivity(FlashActivity.class, launcher).setup();
            Activity main = Host.open(Host.nextStartedActivity());
            // Runs all queued main-looper tasks so that posted work finishes before the views are
            // read and drawn.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = main.getWindow().getDecorView();
            System.out.println(main.getClass().getSimpleName() + " shows: " + Host.texts(screen));
            // Uses the decor view's laid-out size; a zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }
}
