/* Stand-in for the Tencent IM SDK (not served): the listeners given to TIMManager before login. */
package com.tencent.imsdk;

public class TIMUserConfig {
    /**
     * Nothing here reads this listener, so no force-offline or expiry call ever comes, unlike the
     * SDK.
     */
    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connectionListener;
    private TIMFriendshipSettings friendshipSettings;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMUserConfig setFriendshipSettings(TIMFriendshipSettings settings) {
        this.friendshipSettings = settings;
        return this;
    }

    TIMConnListener getConnectionListener() {
        return connectionListener;
    }
}
