/*
 * Turns every batch of new IM messages into an empty ConversationEvent on the EventBus, which
 * ConversationFragment answers by rebuilding its list. init adds the listener and returns the user
 * config unchanged.
 */
package com.talnolin.pet.timchat.manager.config;

import com.talnolin.pet.timchat.event.ConversationEvent;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 会话监听: 有新消息时通知会话列表刷新
 */
public class SessionConfigHelper {
    private static final SessionConfigHelper instance = new SessionConfigHelper();

    public static SessionConfigHelper getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig userConfig) {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                // Posted for every batch, including one holding only the user's own messages, with
                // unread left null.
                EventBus.getDefault().post(new ConversationEvent());
                return false;
            }
        });
        return userConfig;
    }
}
