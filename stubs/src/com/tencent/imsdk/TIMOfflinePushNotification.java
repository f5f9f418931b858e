/* Stand-in for the Tencent IM SDK (not served): an offline push, handed to TIMOfflinePushListener. None arrives in memory. */
package com.tencent.imsdk;

import android.content.Context;

public class TIMOfflinePushNotification {
    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    TIMOfflinePushNotification() {
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }

    /**
     * Posts nothing: there is no push payload to show.
     */
    public void doNotify(Context context, int iconRes) {
    }
}
