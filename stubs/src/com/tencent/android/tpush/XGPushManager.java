/*
 * Stand-in for XG push (Tencent; not served), plain, not rebuilt: there is no push service, so no
 * Activity is ever started by a push notification.
 */
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {

    /** The click that started this Activity from a notification; always null: not started by push. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
