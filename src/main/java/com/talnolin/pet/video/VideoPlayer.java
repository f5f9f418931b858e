/*
 * Controls a single video view: its source, cover, mute state, shape and callbacks, plus starting,
 * pausing and resetting playback. AutoPlayManager finds implementations by view id in the first
 * visible list item and calls startPlayback.
 */
package com.talnolin.pet.video;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * des:VideoPlayer, video controller base
 */
public interface VideoPlayer {

    interface VideoSizeListener {
        /**
         * 视频大小发生了变化时会回调
         * @param videoWidth        视频的宽度
         * @param videoHeight       视频的高度
         */
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    void setMute(boolean isMute);

    void setBackground(@DrawableRes int drawableResId);

    void setSource(String url, int mode);

    void setUrl(String url);

    void setCover(String url);

    void setCornerRadius(int cornerRadius);

    void setOnSurfaceClickListener(View.OnClickListener surfaceClickListener);

    void setOnVideoSizeChangeListener(VideoSizeListener listener);

    void setNeedControlView(boolean flag);

    void startPlayback();

    void pausePlayback();

    void resetPlayer();

}
