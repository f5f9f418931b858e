/*
 * Static pass-throughs to the IM manager's login and logout, which report their outcome to the
 * given TIMCallBack.
 */
package com.talnolin.pet.timchat.im.login;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * IM登录与登出
 */
public class ImLoginManager {

    public static void login(String identifier, String sig, TIMCallBack callback) {
        TIMManager.getInstance().login(identifier, sig, callback);
    }

    public static void logout(TIMCallBack callback) {
        TIMManager.getInstance().logout(callback);
    }
}
