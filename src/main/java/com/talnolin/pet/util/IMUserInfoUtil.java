/*
 * Pushes the signed-in user's avatar and nickname to the IM profile, reading them from the current
 * user's home-page data.
 */
package com.talnolin.pet.util;

import android.util.Log;

import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.timchat.business.profile.TimProfileHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

public class IMUserInfoUtil {
    private static String TAG = "IMUtil";

    /**
     * 修改im昵称头像
     */
    public static void updateTimUserInfo() {
        // Only the home-page bean is null-checked; when it is null the IM profile is left as is
        // and no callback runs.
        UserHomePageBean user = AppState.currentUser.getHomePage();
        if (user != null) {
            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
            param.setFaceUrl(user.getAvatar())
                    .setNickname(user.getNickname());
            // Both outcomes are only logged, so a failed update is not retried or reported to the
            // caller.
            TimProfileHelper.modifyProfile(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "update tim user info fail, reason: " + s);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "update tim user info success");
                }
            });

        }
    }

}
