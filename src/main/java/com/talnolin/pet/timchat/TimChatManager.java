/*
 * Lazily created singleton that configures the IM SDK for this app. init registers the app
 * lifecycle helper, adds an offline push listener in the main process only, and creates the
 * user-status and connection observers. It then runs ImInitializer and builds one TIMUserConfig
 * that the message, session and login helpers each get to change. setUserConfig is called last, so
 * the settings from all three helpers are included when the config is applied. The observers are
 * kept in package-visible fields so the instance holds on to the objects it passed to the SDK.
 */
package com.talnolin.pet.timchat;

import android.app.Application;
import android.content.Context;

import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.timchat.common.ConnectionObserver;
import com.talnolin.pet.timchat.common.UserStatusObserver;
import com.talnolin.pet.timchat.manager.config.ChatLoginHelper;
import com.talnolin.pet.timchat.manager.config.MessageConfigHelper;
import com.talnolin.pet.timchat.manager.config.SessionConfigHelper;
import com.talnolin.pet.timchat.manager.user.ImInitializer;
import com.talnolin.pet.timchat.util.AppLifecycleHelper;
import com.tencent.imsdk.TIMFriendshipSettings;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

public class TimChatManager {


    /**
     * volatile is required for the double-checked locking in getInstance, so another thread cannot
     * see a reference to an instance that is only partly constructed.
     */
    private volatile static TimChatManager instance = null;

    private TimChatManager(){}

    public static TimChatManager getInstance(){
        if (instance == null) {
            synchronized (TimChatManager.class) {
                if (instance == null) {
                    instance = new TimChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Taken from App.getContext() when the singleton is created, and cast to Application in init,
     * so it must be the application context.
     */
    private Context context = App.getContext();

    UserStatusObserver userStatusListener;

    ConnectionObserver connectionListener;


    public void init() {
        AppLifecycleHelper.init(((Application) context));
        if (MsfSdkUtils.isMainProcess(context)) {
            // 注册离线推送监听
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // The system notification is shown only when the receive option is
                    // ReceiveAndNotify, and it uses the launcher icon.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        notification.doNotify(context, R.mipmap.ic_launcher);
                    }
                }
            });
        }
        userStatusListener = new UserStatusObserver();
        connectionListener = new ConnectionObserver();
        ImInitializer.init(context);
        // 设置用户状态和连接监听
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(userStatusListener).setConnectionListener(connectionListener);
        // 关系链设置
        TIMFriendshipSettings timFriendshipSettings = new TIMFriendshipSettings();
        timFriendshipSettings.setFlags(5L);
        userConfig.setFriendshipSettings(timFriendshipSettings);
        // The return value here, if there is one, is not used. The session and login helpers below
        // instead return the config that replaces userConfig.
        MessageConfigHelper.getInstance().init(userConfig);

        userConfig = SessionConfigHelper.getInstance().init(userConfig);

        // Runs after the session helper and receives its result, so the helpers are chained in
        // this order.
        userConfig = ChatLoginHelper.getInstance().init(userConfig);

        // 应用用户配置
        TIMManager.getInstance().setUserConfig(userConfig);
    }



}
