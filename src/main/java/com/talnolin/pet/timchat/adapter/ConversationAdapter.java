/*
 * BaseQuickAdapter that binds each Conversation to an item_conversation row. The nickname comes
 * from TimProfileHelper through a callback; that callback writes it into the row and also caches
 * it on the Conversation. The avatar, last-message summary, formatted time and unread badge are
 * set directly from the Conversation's identifier and fields.
 */
package com.talnolin.pet.timchat.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.timchat.business.profile.TimProfileHelper;
import com.talnolin.pet.timchat.model.Conversation;
import com.talnolin.pet.timchat.util.AvatarLoader;
import com.talnolin.pet.timchat.view.CircleImageView;
import com.talnolin.pet.util.DateUtil;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {



    public ConversationAdapter(List<Conversation> data){
        super(R.layout.item_conversation, data);
        imageLoader = new AvatarLoader();

    }

    private AvatarLoader imageLoader;

    @Override
    protected void convert(final BaseViewHolder helper, final Conversation content){
            // The name is set only when the profile callback runs, after convert has started the
            // lookup.
            TimProfileHelper.getProfile(content.getIdentifier(),new TimProfileHelper.ProfileCallback() {
                @Override
                public void onProfile(TIMUserProfile user) {
                    helper.setText(R.id.name,user.getNickName());
                    content.setName(user.getNickName());
                }
            });

            CircleImageView avatar = helper.getView(R.id.avatar);
            imageLoader.loadConversationAvatar(content.getIdentifier(),avatar);

            helper.setText(R.id.last_message,content.getLastMessageSummary());
            helper.setText(R.id.message_time, DateUtil.formatTime(content.getLastMessageTime()));

            // How the unread badge is chosen: 0 or less hides it, 7 shows "7" on point1, 42 shows
            // "42" on point2, and 150 shows the time_more string on point2.
            long num = content.getUnreadNum();
            TextView unreadTips = helper.getView(R.id.unread_num);
            if(num <= 0){
                // INVISIBLE rather than GONE keeps the badge's space in the row layout.
                unreadTips.setVisibility(View.INVISIBLE);
            }else{
                unreadTips.setVisibility(View.VISIBLE);
                String unread = String.valueOf(num);
                if(num < 10){
                    unreadTips.setBackground(mContext.getResources().getDrawable(R.drawable.point1));
                }else{
                    unreadTips.setBackground(mContext.getResources().getDrawable(R.drawable.point2));
                    if(num > 99){
                        // Counts above 99 replace the number with the time_more string resource.
                        unread = mContext.getResources().getString(R.string.time_more);
                    }
                }
                unreadTips.setText(unread);
            }
    }
}
