/*
 * Wraps one IM conversation for the conversation list and takes its last message once, when built.
 * The peer and the unread count are read live from the SDK on each call, while the summary and the
 * time come from that snapshot. A newer message therefore shows only in a newly built
 * Conversation.
 */
package com.talnolin.pet.timchat.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 会话列表中的一个会话
 */
public class Conversation {
    private final TIMConversation conversation;
    private final TIMMessage lastMessage;
    private String name;

    public Conversation(TIMConversation conversation) {
        this.conversation = conversation;
        List<TIMMessage> last = conversation.getLastMsgs(1);
        // Null when the conversation has no messages; the getters below turn that into "" and 0.
        lastMessage = last.isEmpty() ? null : last.get(0);
    }

    public String getIdentifier() {
        return conversation.getPeer();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastMessageSummary() {
        // The summary is also "" when the last message is a kind ChatMessage.of does not handle,
        // such as one whose first element is an image.
        ChatMessage message = lastMessage == null ? null : ChatMessage.of(lastMessage);
        return message == null ? "" : message.getSummary();
    }

    /**
     * In seconds; 0 without a message.
     */
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.timestamp();
    }

    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }
}
