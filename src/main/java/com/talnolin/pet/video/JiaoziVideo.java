/*
 * A list video player built on JzvdStd whose surface gestures stay off until
 * setNeedControlView(true) turns them on. It loops its clip and shares the "video_mute" preference
 * with the other players. init() switches the global display type to the adapter mode, finds the
 * mute icon and root layout, and wires the mute button. setUrl() loads in SCREEN_WINDOW_LIST mode,
 * while setSource() takes any mode. onPrepared() applies the stored mute state to the shared media
 * interface once playback is ready.
 */
package com.talnolin.pet.video;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.talnolin.pet.R;
import com.talnolin.pet.util.ImageLoadUtil;
import com.vondear.rxtool.RxSPTool;

import java.util.LinkedHashMap;

public class JiaoziVideo extends JzvdStd implements VideoPlayer {
    VideoSizeListener videoSizeListener;
    private int cornerRadius = 0;
    public RelativeLayout rootLayout;

    private String url;
    private ImageView muteIcon;
    private boolean muted;

    /**
     * Gates onTouch(). It is false by default, so touch gestures do nothing until
     * setNeedControlView(true) is called.
     */
    private boolean touchEnabled = false;

    public JiaoziVideo(Context context) {
        super(context);
    }

    public JiaoziVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // This display type is a static setting shared by all players. DynamicListVideo and
        // DynamicVideo set their own type again before they show video.
        Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        setOutlineProvider(new JiaoziVideoRoundOutline(cornerRadius));
        setClipToOutline(true);
        muteIcon = (ImageView) findViewById(R.id.iv_mute);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        setupMuteButton();
    }

    private void setupMuteButton() {
        muted = RxSPTool.getBoolean(getContext(), "video_mute", false);
        muteIcon.setSelected(muted);
        muteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JZMediaManager.instance().jzMediaInterface == null) {
                    return;
                }
                muted = !muted;
                muteIcon.setSelected(muted);
                if (muted)
                    JZMediaManager.instance().jzMediaInterface.setVolume(0.0f, 0.0f);
                else
                    JZMediaManager.instance().jzMediaInterface.setVolume(1.0f, 1.0f);
                RxSPTool.putBoolean(getContext(), "video_mute", muted);
            }
        });
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        // Unlike the other players here, setUrl() loads in SCREEN_WINDOW_LIST mode.
        loadVideo(SCREEN_WINDOW_LIST);
    }


    /**
     * Maps three clarity keys to the same url, so currentUrlIndex 2, the third key in insertion
     * order, plays the same source. Looping is set on the source before setUp().
     */
    private void loadVideo(int displaymode) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("高清", url);
        map.put("标清", url);
        map.put("普清", url);
        JZDataSource dataSourceTmp = new JZDataSource(map, "");
        dataSourceTmp.looping = true;
        dataSourceTmp.currentUrlIndex = 2;
        dataSourceTmp.headerMap.put("key", "value");
        setUp(dataSourceTmp, displaymode);
        // clarity is hidden again after every load, since setUp() runs first.
        clarity.setVisibility(View.GONE);
    }

    @Override
    public void setBackground(@DrawableRes int id) {
        rootLayout.setBackgroundResource(id);
        textureViewContainer.setBackgroundResource(id);
        thumbImageView.setBackgroundResource(id);
    }

    @Override
    public void setSource(String url, int displaymode) {
        this.url = url;
        loadVideo(displaymode);
    }


    @Override
    public void setOnVideoSizeChangeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        if (this.videoSizeListener != null) {
            // The texture's currentVideoWidth goes to the listener as the first argument and
            // currentVideoHeight as the second.
            int height = JZMediaManager.textureView.currentVideoWidth;
            int width = JZMediaManager.textureView.currentVideoHeight;
            this.videoSizeListener.onVideoSizeChanged(height, width);
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        setOutlineProvider(new JiaoziVideoRoundOutline(radius));
    }

    @Override
    public void setCover(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A null or empty cover url falls back to loadVideoThumb() with the url stored by
            // setUrl() or setSource().
            ImageLoadUtil.loadImage(url, thumbImageView);
        } else {
            ImageLoadUtil.loadVideoThumb(this.url, thumbImageView);
        }
    }

    @Override
    public void startPlayback() {
        // Only currentState values 5, 0 and 1 start playback.
        if (currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_NORMAL
                || currentState == CURRENT_STATE_PREPARING) {
            startVideo();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Reads the preference again each time, so a mute changed in another player carries over.
        muted = RxSPTool.getBoolean(getContext(), "video_mute", false);
        muteIcon.setSelected(muted);
        // The icon reflects the stored preference even when there is no JZMediaManager.instance().jzMediaInterface to set volume
        // on.
        if (JZMediaManager.instance().jzMediaInterface == null) {
            return;
        }
        if (muted)
            JZMediaManager.instance().jzMediaInterface.setVolume(0.0f, 0.0f);
        else
            JZMediaManager.instance().jzMediaInterface.setVolume(1.0f, 1.0f);
    }

    @Override
    public void setMute(boolean isMute) {

    }

    @Override
    public void pausePlayback() {
        goOnPlayOnPause();
    }

    @Override
    public void resetPlayer() {
        releaseAllVideos();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false without calling super leaves the event unconsumed, so the library's
        // seek, volume and brightness gestures never start while touchEnabled is false.
        if (touchEnabled) {
            return super.onTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void setNeedControlView(boolean isNeed) {
        // The other players here ignore this call. In this class it turns the touch gestures in
        // onTouch() on or off.
        this.touchEnabled = isNeed;
    }

    @Override
    public void setOnSurfaceClickListener(OnClickListener listener) {
        textureViewContainer.setOnClickListener(listener);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // 10001: video rotation changed
        if (what == 10001) {
            try {
                // extra goes straight to View.setRotation(), which takes degrees. Any exception is
                // caught and dropped, so onInfo() never throws from here.
                JZMediaManager.textureView.setRotation(extra);
            } catch (Exception e) {
            }
        }
    }

    private class JiaoziVideoRoundOutline extends ViewOutlineProvider {
        private float radius;

        public JiaoziVideoRoundOutline(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outLine) {
            view.getGlobalVisibleRect(new Rect());
            // The rounded rectangle covers the view's own bounds, from (0,0) to its width and
            // height, with corners of the given radius.
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            outLine.setRoundRect(rect, radius);
        }
    }
}
