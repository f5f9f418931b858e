package com.talnolin.pet.timchat.common;

import android.util.Log;

import com.tencent.imsdk.TIMConnListener;

/**
 * IM连接状态监听
 */
public class ConnectionObserver implements TIMConnListener {
    private static final String TAG = "ConnectionObserver";

    @Override
    public void onConnected() {
        Log.i(TAG, "IM connected");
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
