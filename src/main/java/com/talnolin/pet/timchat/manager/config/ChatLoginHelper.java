package com.talnolin.pet.timchat.manager.config;

import com.talnolin.pet.timchat.common.TimChatConfig;
import com.talnolin.pet.timchat.event.IMLoginEvent;
import com.talnolin.pet.timchat.event.LoginSuccessEvent;
import com.talnolin.pet.timchat.im.login.ImLoginManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMUserConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录与注册后取得IM签名时登录IM, 登录成功后通知消息页
 */
public class ChatLoginHelper {
    private static final ChatLoginHelper instance = new ChatLoginHelper();

    public static ChatLoginHelper getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig userConfig) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return userConfig;
    }

    /**
     * ImSignEvent extends IMLoginEvent, so a sign-up reaches here too.
     */
    @Subscribe
    public void onIMLoginEvent(IMLoginEvent event) {
        TimChatConfig.identifier = event.identifier;
        ImLoginManager.login(event.identifier, event.sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new LoginSuccessEvent());
            }
        });
    }
}
