/* Stand-in for the Tencent IM SDK (not served): told when the login is taken over or its signature expires (never, in memory). */
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
