/* Stand-in for the Tencent IM SDK (not served): the profiles of the IM users, kept in memory. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * Changes the logged-in user's profile; a field left unset stays as it was.
     */
    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack callback) {
        // 6014 means no user is logged in. Every callback here runs at once on the calling thread,
        // where the SDK answers later.
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        synchronized (this) {
            TIMUserProfile profile = profileOf(user);
            if (param.nickname != null) {
                profile.setNickName(param.nickname);
            }
            if (param.faceUrl != null) {
                profile.setFaceUrl(param.faceUrl);
            }
        }
        callback.onSuccess();
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        TIMUserProfile profile;
        synchronized (this) {
            profile = profileOf(user);
        }
        callback.onSuccess(profile);
    }

    /**
     * A user who never set a profile comes back with an empty nickname and face url.
     */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callback) {
        // Profiles come only from memory, and a name not yet seen gets a new empty profile that is
        // kept. The SDK fetches profiles from its server instead.
        List<TIMUserProfile> result = new ArrayList<>();
        synchronized (this) {
            for (String user : users) {
                result.add(profileOf(user));
            }
        }
        callback.onSuccess(result);
    }

    private TIMUserProfile profileOf(String user) {
        TIMUserProfile profile = profiles.get(user);
        if (profile == null) {
            profile = new TIMUserProfile(user);
            profiles.put(user, profile);
        }
        return profile;
    }

    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }
}
