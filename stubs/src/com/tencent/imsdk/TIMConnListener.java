/* Stand-in for the Tencent IM SDK (not served): told of the connection state; onConnected comes at each login. */
package com.tencent.imsdk;

public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
