/* Stand-in for the Tencent IM SDK (not served): which profile fields the friendship chain loads; kept, nothing reads it. */
package com.tencent.imsdk;

public class TIMFriendshipSettings {
    private long flags;

    public TIMFriendshipSettings setFlags(long flags) {
        this.flags = flags;
        return this;
    }
}
