/*
 * Sends a notification for each incoming message from someone else while the app is in the
 * background. init adds one IM message listener that asks AppLifecycleHelper for the foreground
 * state on every batch. The state is not stored, so a batch that arrives just after the app leaves
 * the foreground is already notified.
 */
package com.talnolin.pet.timchat.manager.config;

import com.talnolin.pet.timchat.util.AppLifecycleHelper;
import com.talnolin.pet.util.NotificationHelper;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;

/**
 * 新消息监听: 应用在后台时收到对方的消息发出通知
 */
public class MessageConfigHelper {
    private static final MessageConfigHelper instance = new MessageConfigHelper();

    public static MessageConfigHelper getInstance() {
        return instance;
    }

    public void init(TIMUserConfig userConfig) {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                if (!AppLifecycleHelper.isForeground()) {
                    for (TIMMessage msg : msgs) {
                        // Messages the SDK marks as this account's own get no notification.
                        if (!msg.isSelf()) {
                            NotificationHelper.getInstance().showNotification(msg);
                        }
                    }
                }
                // The same false is returned whether or not any notification was shown.
                return false;
            }
        });
    }
}
