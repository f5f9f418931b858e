/*
 * ArrayAdapter for the message list of one chat. getView reuses or inflates a row, caches the
 * row's child views in a ViewHolder kept in the view tag, and lets each ChatMessage render itself
 * into that holder. It then loads both avatars, sets the bubble background and attaches the avatar
 * click handlers. The peer is identified by userIdentifier, which is used to load the left avatar.
 * The left avatar opens a profile only after setUser has supplied the peer.
 */
package com.talnolin.pet.timchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.user.IMUIDBean;
import com.talnolin.pet.timchat.model.ChatMessage;
import com.talnolin.pet.timchat.model.CustomMessage;
import com.talnolin.pet.timchat.model.TextMessage;
import com.talnolin.pet.timchat.util.AvatarLoader;
import com.talnolin.pet.timchat.view.CircleImageView;
import com.talnolin.pet.util.AppRouter;

import java.util.List;

public class ChatAdapter extends ArrayAdapter<ChatMessage> {

    private final String TAG = "ChatAdapter";
    private int layoutResId;
    /**
     * currentView and holder are overwritten on every getView call; they hold the row being bound,
     * not state for any one position.
     */
    private View currentView;
    private ViewHolder holder;

    /**
     * 对方头像点击查询用户
     */

    private IMUIDBean user;

    /**
     * Until this is called, or when it is given null, clicking the peer avatar does nothing.
     */
    public void setUser(IMUIDBean user) {
        this.user = user;
    }

    public ChatAdapter(Context context, String userIdentifier, int layoutResourceId, List<ChatMessage> data) {
        // layoutResourceId is only stored and passed to super; getView always inflates
        // R.layout.item_message.
        super(context, layoutResourceId, data);
        layoutResId = layoutResourceId;
        this.userIdentifier = userIdentifier;
        imageLoader = new AvatarLoader();
    }

    private String userIdentifier;
    private AvatarLoader imageLoader;

    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sendingProgress;
        public ImageView sendError;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
        public CircleImageView leftAvatar;
        public CircleImageView rightAvatar;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder, which was stored as its tag when the row
        // was first inflated.
        if (convertView != null) {
            currentView = convertView;
            holder = (ViewHolder) currentView.getTag();
        } else {
            currentView = LayoutInflater.from(getContext()).inflate(R.layout.item_message, null);
            holder = new ViewHolder();
            holder.leftMessage = currentView.findViewById(R.id.leftMessage);
            holder.rightMessage = currentView.findViewById(R.id.rightMessage);
            holder.leftPanel = currentView.findViewById(R.id.leftPanel);
            holder.rightPanel = currentView.findViewById(R.id.rightPanel);
            holder.sendingProgress = currentView.findViewById(R.id.sending);
            holder.sendError = currentView.findViewById(R.id.sendError);
            holder.sender = currentView.findViewById(R.id.sender);
            holder.rightDesc = currentView.findViewById(R.id.rightDesc);
            holder.systemMessage = currentView.findViewById(R.id.systemMessage);
            holder.leftAvatar = currentView.findViewById(R.id.leftAvatar);
            holder.rightAvatar = currentView.findViewById(R.id.rightAvatar);
            currentView.setTag(holder);
        }

        // Guards getItem against a position past the end of the current data.
        if (position < getCount()) {
            final ChatMessage data = getItem(position);

            // The message writes its own content into the shared holder; the code below adds the
            // parts common to every message type.
            data.showMessage(holder, getContext());

            // Both avatars are loaded for every row, whichever side sent the message.
            imageLoader.loadPeerAvatar(userIdentifier,holder.leftAvatar);

            imageLoader.loadSelfAvatar(holder.rightAvatar);

            // Text and custom messages get a bubble, blue for self and gray for the peer. All
            // other types clear the background on their side. Clearing matters because rows are
            // recycled: without it, a row that once held a text message would keep its bubble.
            if (data instanceof TextMessage || data instanceof CustomMessage){
                if (data.isSelf()) holder.rightMessage.setBackgroundResource(R.drawable.bg_bubble_blue);
                else holder.leftMessage.setBackgroundResource(R.drawable.bg_bubble_gray);
            }
            else{
                if (data.isSelf()) holder.rightMessage.setBackground(null);
                else holder.leftMessage.setBackground(null);
            }

            // New listeners are attached on each bind. user is read at click time, so calling
            // setUser after the rows are bound still takes effect.
            holder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != user) {
                        AppRouter.openDetailsById(user.getUserId(), user.getKennelId());
                    }
                }
            });

            holder.rightAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the details of the signed-in user held in AppState.currentUser.
                    AppRouter.openUserDetails(AppState.currentUser.getUserId());
                }
            });
        }

        return currentView;


    }
}
