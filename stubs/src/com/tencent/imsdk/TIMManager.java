/* Stand-in for the Tencent IM SDK (not served): the IM of this process, kept in memory. It holds the login state,
   each user's conversations and the message listeners; callbacks are called at once, on the caller's thread. */
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private String loginUser = "";
    private TIMUserConfig userConfig;
    private TIMOfflinePushListener offlinePushListener;
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    /**
     * Per user, the conversations by type and peer; the last one is the latest talked in.
     */
    private final Map<String, LinkedHashMap<String, TIMConversation>> conversations = new LinkedHashMap<>();
    private long lastMsgId;

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        // Both arguments are ignored and true always comes back, while the SDK sets itself up from
        // the given context and config.
        return true;
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    /**
     * Kept only, since nothing in this stub calls this listener, while the SDK reports offline
     * pushes through it.
     */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Any signature is accepted; an empty identifier is refused.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (identifier == null || identifier.isEmpty()) {
            callback.onError(6017, "identifier is empty");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        if (userConfig != null && userConfig.getConnectionListener() != null) {
            userConfig.getConnectionListener().onConnected();
        }
        callback.onSuccess();
    }

    public void logout(TIMCallBack callback) {
        synchronized (this) {
            loginUser = "";
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Empty when no one is logged in.
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(loginUser, type, peer);
    }

    /**
     * The logged-in user's conversations that hold a message, the latest talked in first.
     */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> result = new ArrayList<>();
        LinkedHashMap<String, TIMConversation> own = conversations.get(loginUser);
        if (own != null) {
            for (TIMConversation conversation : own.values()) {
                if (conversation.hasMessages()) {
                    result.add(conversation);
                }
            }
        }
        Collections.reverse(result);
        return result;
    }

    synchronized TIMConversation conversationOf(String owner, TIMConversationType type, String peer) {
        LinkedHashMap<String, TIMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        String key = type + "/" + peer;
        TIMConversation conversation = own.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(owner, type, peer);
            own.put(key, conversation);
        }
        return conversation;
    }

    synchronized void moveToTop(TIMConversation conversation) {
        LinkedHashMap<String, TIMConversation> own = conversations.get(conversation.getOwner());
        String key = conversation.getType() + "/" + conversation.getPeer();
        own.remove(key);
        own.put(key, conversation);
    }

    synchronized String nextMsgId() {
        return String.valueOf(++lastMsgId);
    }

    void notifyNewMessages(List<TIMMessage> msgs) {
        List<TIMMessageListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(messageListeners);
        }
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }
}
