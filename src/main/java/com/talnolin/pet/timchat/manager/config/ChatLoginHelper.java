/*
 * Ties IM sign-in to the app account. Once init has registered the singleton on the EventBus, each
 * LoginEvent named TYPE_LOGOUT logs out of IM. init hands the user config back unchanged so it can
 * sit in a chain of config setups.
 */
package com.talnolin.pet.timchat.manager.config;

import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.timchat.im.login.ImLoginManager;
import com.tencent.imsdk.TIMUserConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * IM登录状态跟随账号: 账号登出(含登录过期)时登出IM
 */
public class ChatLoginHelper {
    private static final ChatLoginHelper instance = new ChatLoginHelper();

    public static ChatLoginHelper getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig userConfig) {
        // The check lets init run more than once, because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return userConfig;
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (LoginEvent.TYPE_LOGOUT.equals(event.eventName)) {
            // No callback is passed, so the outcome of the IM logout is not reported.
            ImLoginManager.logout(null);
        }
    }
}
