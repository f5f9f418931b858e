/*
 * Shows a custom IM message as plain text; its chat row and its conversation-list summary both use
 * the description of its first element.
 */
package com.talnolin.pet.timchat.model;

import android.content.Context;
import android.widget.TextView;

import com.talnolin.pet.timchat.adapter.ChatAdapter;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 自定义消息: 显示其描述
 */
public class CustomMessage extends ChatMessage {

    public CustomMessage(TIMMessage message) {
        super(message);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        // getBubbleView clears the row first, so a reused row never keeps an old text view.
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // The cast is unchecked; ChatMessage.of builds this class only when element 0 is Custom.
        String desc = ((TIMCustomElem) message.getElement(0)).getDesc();
        return desc == null ? "" : desc;
    }
}
