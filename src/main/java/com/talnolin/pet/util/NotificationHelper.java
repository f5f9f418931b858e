package com.talnolin.pet.util;

import android.app.NotificationManager;
import android.content.Context;

import com.talnolin.pet.App;

/**
 * 通知栏的消息通知
 */
public class NotificationHelper {

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 清除本应用的全部通知
     */
    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
