/* Stand-in for the Tencent IM SDK (not served): the sending state of a message. */
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail
}
