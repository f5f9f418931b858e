/*
 * Reports IM connection changes. A connection posts a LoginSuccessEvent on the EventBus so message
 * screens can refresh, while a disconnect or a Wi-Fi network that needs sign-in is only logged.
 */
package com.talnolin.pet.timchat.common;

import android.util.Log;

import com.talnolin.pet.timchat.event.LoginSuccessEvent;
import com.tencent.imsdk.TIMConnListener;

import org.greenrobot.eventbus.EventBus;

/**
 * IM连接状态监听: 登录IM连上后通知消息页刷新会话
 */
public class ConnectionObserver implements TIMConnListener {
    private static final String TAG = "ConnectionObserver";

    @Override
    public void onConnected() {
        // Posted on each onConnected call, with no check of the earlier state.
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    @Override
    public void onDisconnected(int code, String desc) {
        Log.i(TAG, "IM disconnected: " + code + " " + desc);
    }

    @Override
    public void onWifiNeedAuth(String name) {
        Log.i(TAG, "wifi needs auth: " + name);
    }
}
