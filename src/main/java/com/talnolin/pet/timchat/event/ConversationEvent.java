/*
 * Event telling conversation screens to refresh, with an optional unread string.
 */
package com.talnolin.pet.timchat.event;

/**
 * 会话列表有变化; unread为"0"时表示会话列表被隐藏, 没有未读提示
 */
public class ConversationEvent {
    public String unread;

    public ConversationEvent() {
    }

    public ConversationEvent(String unread) {
        this.unread = unread;
    }
}
