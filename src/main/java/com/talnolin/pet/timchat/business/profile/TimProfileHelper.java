package com.talnolin.pet.timchat.business.profile;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

/**
 * 修改自己的IM资料
 */
public class TimProfileHelper {

    public static void modifyProfile(TIMFriendshipManager.ModifyUserProfileParam param, TIMCallBack callback) {
        TIMFriendshipManager.getInstance().modifyProfile(param, callback);
    }
}
