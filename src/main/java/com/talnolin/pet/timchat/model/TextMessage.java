/*
 * Wraps a text or emoticon IM message, either received or built from typed text for sending.
 * getSummary assembles its text from all elements in order. That text is used both in the chat
 * bubble and in the conversation list.
 */
package com.talnolin.pet.timchat.model;

import android.content.Context;
import android.widget.TextView;

import com.talnolin.pet.timchat.adapter.ChatAdapter;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.Charset;

/**
 * 文字消息(含表情)
 */
public class TextMessage extends ChatMessage {

    public TextMessage(TIMMessage message) {
        super(message);
    }

    /**
     * Builds an outgoing message holding one text element with the given text.
     */
    public TextMessage(String text) {
        super(new TIMMessage());
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        // The bubble is fetched first because getBubbleView clears the row; the status marks are
        // set after it.
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    /**
     * The text elements in order; an emoticon shows as its name in brackets.
     */
    @Override
    public String getSummary() {
        StringBuilder text = new StringBuilder();
        // Elements other than text and face are skipped. Example: text "hi", a face whose data
        // reads "smile", then text "!" gives "hi[smile]!".
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) elem).getText());
            } else if (elem.getType() == TIMElemType.Face) {
                byte[] data = ((TIMFaceElem) elem).getData();
                // Face data is read as UTF-8, and a face without data shows as "[]".
                text.append('[').append(data == null ? "" : new String(data, Charset.forName("UTF-8"))).append(']');
            }
        }
        return text.toString();
    }
}
