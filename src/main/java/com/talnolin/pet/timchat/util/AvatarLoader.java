/*
 * Loads avatar images into CircleImageViews from the face URL in an IM user profile. A peer's
 * profile comes through TimProfileHelper and the user's own from the SDK's self profile. Either
 * way the URL goes to ImageLoadUtil.loadAvatar. When a query fails, or a peer query returns no
 * profile, the view is left unchanged.
 */
package com.talnolin.pet.timchat.util;

import com.talnolin.pet.timchat.business.profile.TimProfileHelper;
import com.talnolin.pet.timchat.view.CircleImageView;
import com.talnolin.pet.util.ImageLoadUtil;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * 按IM账号加载头像(IM资料中的头像地址)
 */
public class AvatarLoader {

    public void loadPeerAvatar(String identifier, final CircleImageView view) {
        TimProfileHelper.getProfile(identifier, new TimProfileHelper.ProfileCallback() {
            @Override
            public void onProfile(TIMUserProfile profile) {
                // Runs at most once per call, and only when the profile query returned a profile.
                ImageLoadUtil.loadAvatar(profile.getFaceUrl(), view);
            }
        });
    }

    public void loadSelfAvatar(final CircleImageView view) {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                ImageLoadUtil.loadAvatar(profile.getFaceUrl(), view);
            }
        });
    }

    /**
     * Conversations are one-to-one, so a conversation's avatar is its peer's.
     */
    public void loadConversationAvatar(String identifier, CircleImageView view) {
        loadPeerAvatar(identifier, view);
    }
}
