/*
 * Stand-in for Umeng share (not served), plain, not rebuilt: no platform app or SDK is present,
 * so share() reports onStart and then onError with "platform not available" to the app's listener.
 * Nothing is sent anywhere.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA media = platform;
        final UMShareListener callback = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart(media);
            callback.onError(media, new IllegalStateException(media + " is not available"));
        });
    }
}
