/*
 * Handles IM account status: being forced offline posts an IMKickedEvent on the EventBus, and an
 * expired signature logs out of IM.
 */
package com.talnolin.pet.timchat.common;

import com.talnolin.pet.timchat.event.IMKickedEvent;
import com.talnolin.pet.timchat.im.login.ImLoginManager;

import org.greenrobot.eventbus.EventBus;

/**
 * IM用户状态监听: 被踢下线时通知页面, 签名过期时登出IM
 */
public class UserStatusObserver implements com.tencent.imsdk.TIMUserStatusListener {

    @Override
    public void onForceOffline() {
        EventBus.getDefault().post(new IMKickedEvent());
    }

    @Override
    public void onUserSigExpired() {
        // With a null callback, the logout result is not reported.
        ImLoginManager.logout(null);
    }
}
