/*
 * A full-height video player built on JzvdStd that picks its texture layout from a video size
 * given through setVideoSize(), loops its clip, and shares the "video_mute" preference with the
 * other players. init() finds the extra views, stretches rootLayout to App.screenHeight and wires
 * the mute button. setUrl() or setSource() then builds the data source and resizes the start
 * button. addTextureView() reads the stored width and height to choose between a centered
 * full-size texture, the library's adapter mode and a square surface as wide as the screen. An
 * optional FullScreenListener gets a boolean when the controls are toggled, when playback starts
 * and when the clip completes, and onMeasure() measures against the screen height while the player
 * is full screen or tiny.
 */
package com.talnolin.pet.video;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.util.ImageLoadUtil;
import com.vondear.rxtool.RxSPTool;

import java.util.LinkedHashMap;

/**
 * 动态video Player
 */

public class DynamicVideo extends JzvdStd implements VideoPlayer {
    private VideoSizeListener videoSizeListener;
    private int cornerRadius = 0;
    public RelativeLayout rootLayout;
    private String url;
    public FrameLayout surfaceContainer;
    /**
     * Set by setVideoSize() and read by addTextureView(). Both stay 0 until then, and
     * addTextureView() takes equal values as a square video.
     */
    private int videoWidth, videoHeight;
    private ImageView muteIcon;
    private boolean muted;
    /**
     * Receives onFullScreenChanged() calls from onAutoCompletion(), onClickUiToggle() and
     * onStatePlaying().
     */
    private FullScreenListener dynamicVideoListener;

    public DynamicVideo(Context context) {
        super(context);
    }

    public DynamicVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the FullScreenListener. Passing null is allowed because every use checks for it.
     */
    public void setmIDynamicVideo(FullScreenListener IDynamicVideo) {
        this.dynamicVideoListener = IDynamicVideo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_dynamic_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        setOutlineProvider(new DynamicVideoRoundOutline(cornerRadius));
        setClipToOutline(true);
        muteIcon = (ImageView) findViewById(R.id.iv_mute);
        // rootLayout must be assigned before the setBackground() call below, which dereferences
        // it, and before its height is changed.
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        surfaceContainer = (FrameLayout) findViewById(R.id.fl_surfac);
        // 设置背景色
        setBackground(R.color.transparent);
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // Stretches the root layout to the full screen height, in pixels, taken from
        // App.screenHeight.
        params.height = App.screenHeight;
        rootLayout.setLayoutParams(params);
        // Detaches the surface's touch listener, so the surface reacts only to clicks set through
        // setOnSurfaceClickListener().
        setSlidingControl(false);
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
    public void addTextureView() {
        Log.d("JZVD", "addTextureView [" + this.hashCode() + "] ");

        // Integer division decides the branch. Width 1080 and height 1920 give 1920/1080 = 1,
        // which takes the portrait path. Width 1920 and height 1080 give 0, so the adapter display
        // type is set and super adds the texture. Equal sizes, including 0 and 0 before
        // setVideoSize() runs, take the square path.
        if (videoWidth != videoHeight) {
            if (videoHeight / videoWidth >= 1) {
                FrameLayout.LayoutParams layoutParams;
                if (videoHeight / videoWidth >= 1) {
                    layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                }
                // The portrait branch adds JZMediaManager.textureView to textureViewContainer itself and returns
                // without calling super.addTextureView().
                textureViewContainer.addView(JZMediaManager.textureView, layoutParams);
                // Jzvd.setVideoImageDisplayType() is a static setting, so each branch sets it for
                // this video and does not rely on what another player left.
                Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                return;
            } else {
                Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }
        } else {
            // Square videos resize surfaceContainer to screenWidth by screenWidth and give the
            // same params object to thumbImageView, so the cover and the video share one square.
            // For example, a screen 1080 pixels wide gets a 1080x1080 surface.
            ViewGroup.LayoutParams params = surfaceContainer.getLayoutParams();
            params.width = App.screenWidth;
            params.height = App.screenWidth;
            surfaceContainer.setLayoutParams(params);
            thumbImageView.setLayoutParams(params);
            // CENTER_CROP fills the square thumbnail even when the cover image itself is not
            // square.
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        }
        super.addTextureView();
    }

    /**
     * Must be called before the texture is added, because addTextureView() reads these values at
     * that moment.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Restarts the clip right after completion, then reports true to the listener if one is
        // set.
        startVideo();
        if (dynamicVideoListener != null) {
            dynamicVideoListener.onFullScreenChanged(true);
        }
    }

    @Override
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.white_play);
            replayTextView.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            // INVISIBLE rather than GONE keeps the button's space while the error state hides it.
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.white_replay);
            replayTextView.setVisibility(VISIBLE);
        } else {
            // Any currentState other than 3, 7 or 6 shows white_stop.
            startButton.setImageResource(R.mipmap.white_stop);
            replayTextView.setVisibility(GONE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // topCon and bottomPro have no effect here: topContainer and bottomProgressBar stay
        // visible whatever the library passes for them.
        topContainer.setVisibility(VISIBLE);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(VISIBLE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void onClickUiToggle() {
        // When bottomContainer is hidden, setSystemTimeAndBattery() runs first and clarity is
        // refreshed from jzDataSource.getCurrentKey().
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            setSystemTimeAndBattery();
            clarity.setText(jzDataSource.getCurrentKey().toString());
        }
        if (dynamicVideoListener != null) {
            // The listener gets bottomContainer's visibility as it stands after the possible
            // setSystemTimeAndBattery() call above.
            dynamicVideoListener.onFullScreenChanged(bottomContainer.getVisibility() == View.VISIBLE);
        }
        // For currentState values 1, 3 and 5, bottomContainer's visibility decides which of the
        // paired calls runs; other values only notify.
        if (currentState == CURRENT_STATE_PREPARING) {
            // The preparing state shows the preparing UI and, if the bottom bar is still hidden,
            // refreshes time and battery again.
            changeUiToPreparing();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                setSystemTimeAndBattery();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            // Visible controls are cleared and hidden ones are shown, so each tap flips them. The
            // paused state below follows the same rule.
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (dynamicVideoListener != null) {
            // Reports the inverse of onClickUiToggle(): true when bottomContainer is not visible.
            dynamicVideoListener.onFullScreenChanged(bottomContainer.getVisibility() != View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void setBackground(@DrawableRes int id) {
        rootLayout.setBackgroundResource(id);
        textureViewContainer.setBackgroundResource(id);
        thumbImageView.setBackgroundResource(id);
    }

    @Override
    public void setSource(String url, int displaymode) {
        // The url is stored first because loadVideo() reads the field.
        this.url = url;
        loadVideo(displaymode);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        // setUrl() always loads with SCREEN_WINDOW_FULLSCREEN as the screen mode.
        loadVideo(SCREEN_WINDOW_FULLSCREEN);
    }


    /**
     * All three clarity keys map to the same url, so the entry selected by currentUrlIndex 2, the
     * third in insertion order, plays the same source as the others.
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
        // Resizes the start button after setUp(), using SmartUtil.dp2px() to turn 20 dp into
        // pixels for the device density.
        changeStartButtonSize(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F));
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
            // currentVideoHeight as the second, after super has run.
            int height = JZMediaManager.textureView.currentVideoWidth;
            int width = JZMediaManager.textureView.currentVideoHeight;
            this.videoSizeListener.onVideoSizeChanged(height, width);
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        setOutlineProvider(new DynamicVideoRoundOutline(radius));
    }

    @Override
    public void setCover(String url) {
        // null or "" falls back to a thumbnail loaded from the stored video url, so this should
        // follow setUrl() or setSource().
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.loadImageWithPlaceholder(url, 0, 0, thumbImageView);
        } else {
            ImageLoadUtil.loadVideoThumbWithPlaceholder(this.url, 0, 0, thumbImageView);
        }
    }

    @Override
    public void startPlayback() {
        // A call made while playing, after completion or in error falls through without restarting
        // anything.
        if (currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_NORMAL
                || currentState == CURRENT_STATE_PREPARING) {
            startVideo();
        }
    }

    @Override
    public void setNeedControlView(boolean isNeed) {

    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Reads the shared preference again so that a mute toggled in another player applies here.
        // Volume is then set only when a media interface exists.
        muted = RxSPTool.getBoolean(getContext(), "video_mute", false);
        muteIcon.setSelected(muted);
        if (JZMediaManager.instance().jzMediaInterface == null) {
            return;
        }
        if (muted)
            JZMediaManager.instance().jzMediaInterface.setVolume(0.0f, 0.0f);
        else
            JZMediaManager.instance().jzMediaInterface.setVolume(1.0f, 1.0f);
    }

    @Override
    public void dissmissControlView() {

    }


    @Override
    public void setMute(boolean isMute) {

    }

    @Override
    public void pausePlayback() {
        // Delegates pausing to the library's goOnPlayOnPause(), and resetPlayer() below hands off
        // to releaseAllVideos().
        goOnPlayOnPause();
    }

    @Override
    public void resetPlayer() {
        releaseAllVideos();
    }

    @Override
    public void setOnSurfaceClickListener(OnClickListener listener) {
        textureViewContainer.setOnClickListener(listener);
    }

    /**
     * Turns the surface's slide gestures (seek, volume, brightness) on or off; taps still reach the click listener.
     */
    private void setSlidingControl(boolean enabled) {
        textureViewContainer.setOnTouchListener(enabled ? this : null);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // 10001: video rotation changed
        if (what == 10001) {
            try {
                JZMediaManager.textureView.setRotation(extra);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When full screen or tiny, the screen height in pixels goes in as a raw height spec. Its mode
        // bits are zero, so Android reads it as UNSPECIFIED with that size.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN || currentScreen == SCREEN_WINDOW_TINY) {
            super.onMeasure(widthMeasureSpec, App.screenHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class DynamicVideoRoundOutline extends ViewOutlineProvider {
        private float radius;

        public DynamicVideoRoundOutline(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outLine) {
            view.getGlobalVisibleRect(new Rect());
            // The rounded rectangle covers the view's own bounds, so a radius of 0 leaves the
            // corners square.
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            outLine.setRoundRect(rect, radius);
        }
    }
}
