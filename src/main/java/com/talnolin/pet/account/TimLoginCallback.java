/*
 * Only logs the IM login result under the tag TimLoginCallback: the error code and description at
 * error level, or a success line at info level.
 */
package com.talnolin.pet.account;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;

/**
 * 开屏时IM登录的回调
 */
public class TimLoginCallback implements TIMCallBack {
    private static final String TAG = "TimLoginCallback";

    @Override
    public void onError(int code, String desc) {
        Log.e(TAG, "IM login failed: " + code + " " + desc);
    }

    @Override
    public void onSuccess() {
        Log.i(TAG, "IM login succeeded");
    }
}
