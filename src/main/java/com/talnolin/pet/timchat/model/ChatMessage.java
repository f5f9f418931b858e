package com.talnolin.pet.timchat.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.talnolin.pet.timchat.adapter.ChatAdapter;
import com.talnolin.pet.util.DateUtil;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

/**
 * 聊天消息: 包装一条IM消息, 在聊天列表的一行中显示
 */
public abstract class ChatMessage {
    /**
     * Messages further apart than this show their time above them.
     */
    private static final long TIME_GAP = 300;

    protected TIMMessage message;
    private boolean hasTime;

    ChatMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * The chat message for an IM message, by its first element; null for the kinds the chat does not show.
     */
    public static ChatMessage of(TIMMessage message) {
        TIMElem elem = message.getElement(0);
        if (elem == null) {
            return null;
        }
        if (elem.getType() == TIMElemType.Text || elem.getType() == TIMElemType.Face) {
            return new TextMessage(message);
        }
        if (elem.getType() == TIMElemType.Custom) {
            return new CustomMessage(message);
        }
        return null;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * Shows the time when this message comes more than TIME_GAP seconds after the previous one (or first).
     */
    public void setHasTime(TIMMessage previous) {
        hasTime = previous == null || message.timestamp() - previous.timestamp() > TIME_GAP;
    }

    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * The text shown for this message in the conversation list.
     */
    public abstract String getSummary();

    /**
     * Clears the row, shows the sender's side and returns the bubble to fill.
     */
    protected RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(DateUtil.formatTime(message.timestamp()));
        viewHolder.leftMessage.removeAllViews();
        viewHolder.rightMessage.removeAllViews();
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.sender.setVisibility(View.GONE);
            return viewHolder.leftMessage;
        }
    }

    /**
     * The sending spinner and the failure mark of an own message.
     */
    protected void showStatus(ChatAdapter.ViewHolder viewHolder) {
        TIMMessageStatus status = message.status();
        viewHolder.sendingProgress.setVisibility(status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.sendError.setVisibility(status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }
}
