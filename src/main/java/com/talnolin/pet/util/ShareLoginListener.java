/*
 * Starts a sign-in on a third-party platform through UMShareAPI, with this object as the listener,
 * and turns the platform's reply into a call on the stored LoginContract. login must run first
 * because it sets the callback that every reply uses. onStart does nothing.
 */
package com.talnolin.pet.util;

import android.app.Activity;

import com.talnolin.pet.mvp.contract.LoginContract;
import com.talnolin.pet.user.base.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟第三方登录: 取得平台用户信息后交给 LoginContract, 失败或取消时以平台名回调 loginWithToken
 */
public class ShareLoginListener implements UMAuthListener {
    /**
     * Set by login and read by each reply. A second login replaces it, so one instance serves one
     * request at a time.
     */
    private LoginContract callback;

    public void login(Activity activity, SHARE_MEDIA platform, LoginContract callback) {
        this.callback = callback;
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, this);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        callback.loginUser(new LoginInfo(data.get("uid"), data.get("accessToken"), data.get("accessToken"),
                data.get("name"), 0, data.get("iconurl")));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        callback.loginWithToken(platform.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        callback.loginWithToken(platform.toString());
    }
}
