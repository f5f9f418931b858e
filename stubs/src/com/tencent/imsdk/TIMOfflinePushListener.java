/* Stand-in for the Tencent IM SDK (not served): told of an offline push. An in-memory IM gets none, so it is kept and never called. */
package com.tencent.imsdk;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
