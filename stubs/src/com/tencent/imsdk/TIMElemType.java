/* Stand-in for the Tencent IM SDK (not served): the kind of a message element. */
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text,
    Image,
    Custom,
    Face
}
