/* Stand-in for the Tencent IM SDK (not served): the kind of a conversation (an enum, so it can go in an Intent). */
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
