/* Stand-in for the Tencent IM SDK (not served): a conversation of the logged-in user with one peer, kept in memory. A message sent is stored here, and a copy,
   unread, in the peer's conversation with the sender. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        if (!owner.equals(manager.getLoginUser()) || owner.isEmpty()) {
            msg.markFailed();
            callback.onError(6014, "not logged in");
            return;
        }
        msg.markSent(manager.nextMsgId(), owner, this);
        synchronized (this) {
            messages.add(msg);
        }
        manager.moveToTop(this);
        if (type == TIMConversationType.C2C && !peer.equals(owner)) {
            manager.conversationOf(peer, type, owner).receive(msg);
        }
        manager.notifyNewMessages(Collections.singletonList(msg));
        callback.onSuccess(msg);
    }

    private void receive(TIMMessage sent) {
        synchronized (this) {
            messages.add(new TIMMessage(sent, this));
            unread++;
        }
        TIMManager.getInstance().moveToTop(this);
    }

    /**
     * The newest messages, newest first.
     */
    public synchronized List<TIMMessage> getLastMsgs(long count) {
        return older(null, (int) count);
    }

    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        getLocalMessage(count, lastMsg, callback);
    }

    /**
     * Up to count messages sent before lastMsg (or the newest when it is null), newest first.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result;
        synchronized (this) {
            result = older(lastMsg, count);
        }
        callback.onSuccess(result);
    }

    private List<TIMMessage> older(TIMMessage lastMsg, int count) {
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        if (end < 0) {
            end = messages.size();
        }
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        return result;
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    /**
     * Marks the whole conversation read.
     */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        synchronized (this) {
            unread = 0;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    synchronized boolean hasMessages() {
        return !messages.isEmpty();
    }

    String getOwner() {
        return owner;
    }
}
