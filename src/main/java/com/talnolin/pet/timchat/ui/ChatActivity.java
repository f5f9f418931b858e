/*
 * Shows a one-to-one chat with a single peer and sends text messages to it. The peer and the
 * conversation come from the intent extras. initData then loads the peer's nickname for the title
 * and up to LAST_MESSAGE_NUM earlier messages, and marks the conversation read. Every entry of
 * messages goes through addMessage, so each one knows whether to show its time. Sent messages are
 * appended at once, before the send finishes, and a PetTabPresenter's IMUIDBean result is handed
 * to the adapter.
 */
package com.talnolin.pet.timchat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.user.IMUIDBean;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.timchat.adapter.ChatAdapter;
import com.talnolin.pet.timchat.business.profile.TimProfileHelper;
import com.talnolin.pet.timchat.model.ChatMessage;
import com.talnolin.pet.timchat.model.TextMessage;
import com.talnolin.pet.util.ToastUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊: extras "identify" 对方IM账号, "type" 会话类型(TIMConversationType)
 */
public class ChatActivity extends BaseActivity implements PetContract.PetListener {
    /**
     * How many earlier messages are shown on opening.
     */
    private static final int LAST_MESSAGE_NUM = 20;

    /**
     * The peer's IM account, which is also the title until a nickname arrives.
     */
    private String identify;
    private TIMConversation conversation;
    /**
     * Kept oldest first, because addMessage compares each new entry with the last one here.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    private PetTabPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        identify = extras.getString("identify");
        // Must be a TIMConversationType; ConversationFragment passes C2C.
        TIMConversationType type = (TIMConversationType) extras.getSerializable("type");
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    @Override
    protected void initViews() {
        listView = findViewById(R.id.list);
        input = findViewById(R.id.input);
    }

    /**
     * Runs after handleIntentExtras, so the peer and the conversation are known.
     */
    @Override
    protected void initData() {
        // Built over messages, the list addMessage appends to, so each change to it is followed by
        // notifyDataSetChanged.
        adapter = new ChatAdapter(this, identify, R.layout.item_message, messages);
        listView.setAdapter(adapter);
        final TextView title = findViewById(R.id.tv_title);
        title.setText(identify);
        // The account stays as the title when the profile query fails, returns nothing, or has an
        // empty nickname.
        TimProfileHelper.getProfile(identify, new TimProfileHelper.ProfileCallback() {
            @Override
            public void onProfile(TIMUserProfile profile) {
                if (!TextUtils.isEmpty(profile.getNickName())) {
                    title.setText(profile.getNickName());
                }
            }
        });
        // Loads up to LAST_MESSAGE_NUM messages; when the load fails nothing is shown.
        conversation.getMessage(LAST_MESSAGE_NUM, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // Newest first: shown oldest first.
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    // Kinds that ChatMessage.of does not handle are dropped, so there can be fewer
                    // rows than messages. Example: newest-first [c, b, a] is added as a, b, c, and
                    // a shows its time because the list was empty.
                    ChatMessage message = ChatMessage.of(msgs.get(i));
                    if (message != null) {
                        addMessage(message);
                    }
                }
                adapter.notifyDataSetChanged();
                // Scrolls to the newest row.
                listView.setSelection(adapter.getCount() - 1);
            }
        });
        conversation.setReadMessage(null, null);
        // 对方的用户/犬舍id, 点击对方头像时打开其主页
        presenter = new PetTabPresenter(this);
        addLifecycleCallback(presenter);
        presenter.showToast(identify);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    /**
     * Blank text is not sent.
     */
    private void sendText() {
        String text = input.getText().toString();
        // The text is trimmed only for this check and is sent as typed. Example: "  hi " is sent
        // as "  hi ".
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtil.show(getString(R.string.chat_empty_message));
            return;
        }
        // The new TextMessage wraps a fresh TIMMessage holding one text element.
        ChatMessage message = new TextMessage(text);
        // Cleared before the send result is known, so the text of a failed message must be typed
        // again.
        input.setText("");
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(getString(R.string.chat_send_failed));
            }

            /**
             * The message is added to the list below either way; its state shows in its row.
             */
            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });
        // Added right away; showStatus in its row shows sending and failure from the message's own
        // status.
        addMessage(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private void addMessage(ChatMessage message) {
        // The last message is read before adding, so the gap is measured to the previous row.
        // Example: last at 1000 s and new at 1400 s gives 400 > 300, so the time shows; new at
        // 1200 s shows none.
        message.setHasTime(messages.isEmpty() ? null : messages.get(messages.size() - 1).getMessage());
        messages.add(message);
    }

    @Override
    public void onSuccess(int tag, Object bean) {
        // Other result types are ignored.
        if (bean instanceof IMUIDBean) {
            adapter.setUser((IMUIDBean) bean);
        }
    }

    /**
     * Without the peer's ids the left avatar simply opens nothing.
     */
    @Override
    public void onError(int tag, Object error) {
    }
}
