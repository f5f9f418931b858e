/* Stand-in for the Tencent IM SDK (not served): a message: its elements, sender, time and state. The sender and time are set when it is sent. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements;
    private String msgId;
    private String sender = "";
    private boolean self;
    private long timestamp;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;

    public TIMMessage() {
        elements = new ArrayList<>();
    }

    /**
     * The copy a peer receives: the same elements and id, seen from the other side.
     */
    TIMMessage(TIMMessage sent, TIMConversation conversation) {
        elements = sent.elements;
        msgId = sent.msgId;
        sender = sent.sender;
        timestamp = sent.timestamp;
        status = sent.status;
        this.conversation = conversation;
    }

    /**
     * Returns 0 on success.
     */
    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * In seconds.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void markSent(String msgId, String sender, TIMConversation conversation) {
        this.msgId = msgId;
        this.sender = sender;
        this.self = true;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = TIMMessageStatus.SendSucc;
        this.conversation = conversation;
    }

    void markFailed() {
        status = TIMMessageStatus.SendFail;
    }
}
