/* Stand-in for the Tencent IM SDK (not served): the result of a call that gives no value. */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
