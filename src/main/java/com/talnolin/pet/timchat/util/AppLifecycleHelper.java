/*
 * Tracks whether any activity of the application is started, so other code can ask whether the app
 * is in front. init registers lifecycle callbacks that count starts minus stops, and isForeground
 * is true while that count is above zero. init must run before the first activity starts;
 * otherwise a stop without a counted start leaves the count too low.
 */
package com.talnolin.pet.timchat.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录应用是否在前台, 在后台时新消息才发通知
 */
public class AppLifecycleHelper {
    /**
     * Counts started activities minus stopped ones. Moving from one activity to another starts the
     * new one before the old one stops, so the count stays above 0. Example: one open screen
     * counts 1, and pressing Home takes it to 0.
     */
    private static int startedCount;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isForeground() {
        return startedCount > 0;
    }
}
