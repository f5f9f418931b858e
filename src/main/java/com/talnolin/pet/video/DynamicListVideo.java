/*
 * A list-item video player built on JzvdStd that loops its clip, shares a mute setting through the
 * stored "video_mute" preference, and shows the time left instead of the time played. init() finds
 * the extra views and wires the mute button. setUrl() or setSource() then stores the url, and
 * loadVideo() builds a three-key data source and hands it to setUp(). onPrepared() applies the
 * stored mute state to the shared JZMediaManager media interface, and onAutoCompletion() starts
 * the clip again. A tap on the fullscreen button sends the url to AppRouter.openPetVideo() instead
 * of entering the library's fullscreen, and the player is clipped to a rounded outline whose
 * radius setCornerRadius() sets.
 */
package com.talnolin.pet.video;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.talnolin.pet.R;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.vondear.rxtool.RxSPTool;

import java.util.LinkedHashMap;

public class DynamicListVideo extends JzvdStd implements VideoPlayer {
    private VideoSizeListener videoSizeListener;
    /**
     * Corner radius in pixels for the rounded outline. init() builds the outline from this field,
     * and setCornerRadius() replaces both the field and the provider.
     */
    private int cornerRadius = 0;
    public RelativeLayout rootLayout;
    /**
     * Video url stored by setUrl() or setSource(). loadVideo(), setCover() and the fullscreen
     * click all read it, so it stays null until one of those setters runs.
     */
    private String url;
    private ImageView muteIcon;
    /**
     * Local copy of the "video_mute" preference. setupMuteButton() and onPrepared() reload it, and
     * the mute button flips it.
     */
    private boolean muted;
    private TextView progressText;
    public LinearLayout muteLayout;

    public DynamicListVideo(Context context) {
        super(context);
    }

    public DynamicListVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_dynamic_list_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The outline uses the cornerRadius value as it stands at init time, and a later
        // setCornerRadius() installs a new provider. Clipping to the outline rounds the corners of
        // all drawn content, the video texture included.
        setOutlineProvider(new ListVideoRoundOutline(cornerRadius));
        setClipToOutline(true);
        Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        muteIcon = (ImageView) findViewById(R.id.iv_mute);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        progressText = (TextView) findViewById(R.id.txt_progress);
        muteLayout = (LinearLayout) findViewById(R.id.ly_mute);
        // Passing false detaches this player as the surface's touch listener, so only taps handled
        // through setOnSurfaceClickListener() act on the surface.
        setSlidingControl(false);
        // Runs after the findViewById calls because it dereferences muteIcon.
        setupMuteButton();
    }

    private void setupMuteButton() {
        // Reads the shared preference, which defaults to false so a first run plays with sound,
        // and shows it through the icon's selected state.
        muted = RxSPTool.getBoolean(getContext(), "video_mute", false);
        muteIcon.setSelected(muted);
        muteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no JZMediaManager.instance().jzMediaInterface there is nothing to apply volume to, so the click changes
                // neither the icon nor the stored preference.
                if (JZMediaManager.instance().jzMediaInterface == null) {
                    return;
                }
                muted = !muted;
                muteIcon.setSelected(muted);
                if (muted)
                    JZMediaManager.instance().jzMediaInterface.setVolume(0.0f, 0.0f);
                else
                    JZMediaManager.instance().jzMediaInterface.setVolume(1.0f, 1.0f);
                // Saved after applying so the next onPrepared() in any player restores the same state.
                RxSPTool.putBoolean(getContext(), "video_mute", muted);
            }
        });
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Starting again right after completion, together with the looping flag on the data
        // source, makes the clip repeat inside the list.
        startVideo();
    }

    @Override
    public void startVideo() {
        // The display type is set through a static call, and JiaoziVideo sets it to 0, so 2 is
        // applied again before every start rather than only in init().
        Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        super.startVideo();
    }

    @Override
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while the error
            // state hides it.
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(VISIBLE);
        } else {
            // Other states set the play icon but leave startButton's visibility as
            // setAllControlsVisiblity() or the library last set it.
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(GONE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // topCon and bottomPro are ignored; topContainer and bottomProgressBar are always made visible whatever the caller
        // passes.
        topContainer.setVisibility(VISIBLE);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(VISIBLE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void setBackground(@DrawableRes int id) {
        // rootLayout is only assigned in init(), so this must not run before init().
        rootLayout.setBackgroundResource(id);
        textureViewContainer.setBackgroundResource(id);
        thumbImageView.setBackgroundResource(id);
    }

    @Override
    public void setSource(String url, int displaymode) {
        // The url must be stored before loadVideo(), which reads the field and takes no url
        // parameter.
        this.url = url;
        loadVideo(displaymode);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        // setUrl() always uses SCREEN_WINDOW_FULLSCREEN as the screen mode, while setSource() lets
        // the caller choose it.
        loadVideo(SCREEN_WINDOW_FULLSCREEN);
    }


    /**
     * Builds a LinkedHashMap with three clarity keys that all map to the same url, so whichever
     * entry is chosen plays the same source. currentUrlIndex 2 selects the third key in insertion
     * order, and looping is set on the source before setUp() receives it.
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
    }

    @Override
    public void setOnVideoSizeChangeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void onVideoSizeChanged() {
        // super handles the size change first. The texture's currentVideoWidth then goes to the
        // listener as the first argument and currentVideoHeight as the second. Without a listener,
        // only super runs.
        super.onVideoSizeChanged();
        if (this.videoSizeListener != null) {
            int height = JZMediaManager.textureView.currentVideoWidth;
            int width = JZMediaManager.textureView.currentVideoHeight;
            this.videoSizeListener.onVideoSizeChanged(height, width);
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        // Stores the radius and installs a fresh outline provider built with it. Clipping to the
        // outline was already turned on in init().
        this.cornerRadius = radius;
        setOutlineProvider(new ListVideoRoundOutline(radius));
    }

    @Override
    public void setCover(String url) {
        // TextUtils.isEmpty() is true for both null and "", so either one falls back to
        // loadVideoThumb() with the stored video url. Call this after setUrl() or setSource(),
        // otherwise this.url is still null.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.loadImage(url, thumbImageView);
        } else {
            ImageLoadUtil.loadVideoThumb(this.url, thumbImageView);
        }
    }

    @Override
    public void startPlayback() {
        // Only currentState values 5, 0 and 1 start playback; any other value makes this a no-op.
        if (currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_NORMAL
                || currentState == CURRENT_STATE_PREPARING) {
            startVideo();
        }
    }

    /**
     * Does nothing in this player. Touch control on the surface stays off, as init() left it.
     */
    @Override
    public void setNeedControlView(boolean isNeed) {

    }

    @Override
    public void setUp(JZDataSource dataSource, int screen) {
        super.setUp(dataSource, screen);
        // Set after super.setUp(), so the enlarge icon is the one left on the fullscreen button
        // once setup ends.
        fullscreenButton.setImageResource(R.drawable.jz_enlarge);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // The check keeps the time left from going negative. For example, a duration of 60000 ms
        // and a position of 15000 ms show the text for 45000 ms, while a position past the
        // duration leaves the previous text in place.
        if (duration >= position)
            progressText.setText(JZUtils.stringForTime(duration - position));
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Overrides whatever super.onStateAutoComplete() left in currentTimeTextView with a zeroed time.
        currentTimeTextView.setText("00:00");
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The preference is read again on each call so a change made in another player applies
        // here. The icon and muteLayout update even when there is no JZMediaManager.instance().jzMediaInterface to set volume on.
        muted = RxSPTool.getBoolean(getContext(), "video_mute", false);
        muteIcon.setSelected(muted);
        muteLayout.setVisibility(View.VISIBLE);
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
    public void onClick(View v) {
        int i = v.getId();
        // The fullscreen button opens the url through AppRouter.openPetVideo() instead of the
        // library's fullscreen. With an empty url, or for any other view, the click goes to
        // super.onClick().
        if (i == R.id.fullscreen && !TextUtils.isEmpty(url)) {
            AppRouter.openPetVideo(url);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void pausePlayback() {
        // Delegates to the library's goOnPlayOnPause(), in the same way that resetPlayer() hands
        // off to releaseAllVideos().
        goOnPlayOnPause();
    }

    @Override
    public void resetPlayer() {
        releaseAllVideos();
    }

    @Override
    public void setOnSurfaceClickListener(OnClickListener listener) {
        // The listener takes the taps on the surface.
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

    /**
     * Outline provider that rounds the player's corners with one fixed radius. A radius of 0 gives
     * square corners.
     */
    private class ListVideoRoundOutline extends ViewOutlineProvider {
        private float radius;

        public ListVideoRoundOutline(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outLine) {
            view.getGlobalVisibleRect(new Rect());
            // The rectangle spans the view's own bounds from (0,0) to its width and height. For
            // example, a 300x200 view with radius 16 gets a 300x200 rounded rectangle with 16 px
            // corners.
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            outLine.setRoundRect(rect, radius);
        }
    }
}
