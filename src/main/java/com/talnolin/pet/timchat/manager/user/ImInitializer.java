package com.talnolin.pet.timchat.manager.user;

import android.content.Context;

import com.talnolin.pet.timchat.common.TimChatConfig;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * IM SDK初始化
 */
public class ImInitializer {
    /**
     * The app's IM app id is not in the sources; the in-memory IM takes any.
     */
    private static final int SDK_APP_ID = 0;

    public static void init(Context context) {
        TimChatConfig.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TIMManager.getInstance().init(context, new TIMSdkConfig(SDK_APP_ID));
    }
}
