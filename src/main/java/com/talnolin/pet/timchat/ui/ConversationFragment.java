/*
 * Lists the current IM account's one-to-one conversations and opens a ChatActivity for the one
 * tapped. refresh rebuilds the list each time from the IM SDK's conversation list, wrapping each
 * C2C conversation in a Conversation that snapshots its last message. It runs on every resume and
 * on every ConversationEvent. The fragment registers with the EventBus along with its view and
 * unregisters when the view is destroyed.
 */
package com.talnolin.pet.timchat.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.timchat.adapter.ConversationAdapter;
import com.talnolin.pet.timchat.event.ConversationEvent;
import com.talnolin.pet.timchat.model.Conversation;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表: 当前IM账号的单聊会话, 最近的在前
 */
public class ConversationFragment extends BaseFragment {

    private ConversationAdapter adapter;
    /**
     * The same list the adapter shows; click positions index into it, so it must only change
     * together with a notifyDataSetChanged.
     */
    private final List<Conversation> conversations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = getView().findViewById(R.id.list);
        adapter = new ConversationAdapter(conversations);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Paired with the unregister in onDestroyView, because registering a second time without
        // it would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(attachedActivity, ChatActivity.class);
                intent.putExtra("identify", conversations.get(position).getIdentifier());
                // ChatActivity reads this back as a serialized TIMConversationType.
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // Cleared and refilled each time, so each Conversation's last message is only as current
        // as this call.
        conversations.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            // Group and other conversation types are left out.
            if (conversation.getType() == TIMConversationType.C2C) {
                conversations.add(new Conversation(conversation));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * MAIN mode delivers the event on the main thread, since it can be posted from an IM listener
     * and refresh touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationEvent(ConversationEvent event) {
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
