/*
 * Posts and clears a single IM message notification. Every call uses the same notification id, so
 * each new message replaces the previous one instead of stacking, and cancelNotification removes
 * whichever is showing. Tapping the notification opens ChatActivity with the conversation peer and
 * type as the "identify" and "type" extras.
 */
package com.talnolin.pet.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.timchat.model.ChatMessage;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.tencent.imsdk.TIMMessage;

/**
 * IM新消息通知: 应用在后台时提示, 进入消息页时清除
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "im_message";
    private static final int NOTIFICATION_ID = 1;
    private static final NotificationHelper instance = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return instance;
    }

    /**
     * One notification for the newest message; tapping it opens the chat with its sender.
     */
    public void showNotification(TIMMessage msg) {
        ChatMessage message = ChatMessage.of(msg);
        if (message == null) {
            // Messages that ChatMessage.of cannot convert produce no notification.
            return;
        }
        Context context = App.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required on Android 8.0 and later before notifying on this channel; repeating it for
            // an existing id leaves the channel as it is.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.im_notification_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", msg.getConversation().getPeer());
        intent.putExtra("type", msg.getConversation().getType());
        // Needed because the activity is started from the application context, outside any
        // existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap always opens the latest sender; FLAG_IMMUTABLE stops the receiver from
        // altering the intent.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.im_notification_title))
                .setContentText(message.getSummary())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
