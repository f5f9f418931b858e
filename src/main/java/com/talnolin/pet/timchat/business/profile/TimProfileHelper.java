/*
 * Thin wrappers over the IM friendship manager: one updates the user's own profile, the other
 * fetches a single user's profile. getProfile asks for a one-element list and passes on only its
 * first entry. The callback therefore runs at most once, and not at all when the result list is
 * empty.
 */
package com.talnolin.pet.timchat.business.profile;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

/**
 * IM资料: 修改自己的昵称头像, 查询对方的资料
 */
public class TimProfileHelper {

    public interface ProfileCallback {
        void onProfile(TIMUserProfile profile);
    }

    public static void modifyProfile(TIMFriendshipManager.ModifyUserProfileParam param, TIMCallBack callback) {
        // The outcome goes straight to the caller's TIMCallBack.
        TIMFriendshipManager.getInstance().modifyProfile(param, callback);
    }

    /**
     * A failed query leaves the callback uncalled.
     */
    public static void getProfile(String identifier, final ProfileCallback callback) {
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identifier), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // An empty result, like an error, leaves the callback uncalled.
                if (!profiles.isEmpty()) {
                    callback.onProfile(profiles.get(0));
                }
            }
        });
    }
}
