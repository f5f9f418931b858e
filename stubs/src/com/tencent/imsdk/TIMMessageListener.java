/* Stand-in for the Tencent IM SDK (not served): told of new messages. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /**
     * Returning true stops the listeners after this one.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
