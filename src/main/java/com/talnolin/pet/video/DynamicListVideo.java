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

import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.vondear.rxtool.RxSPTool;

import java.util.LinkedHashMap;

/**
 * List-cell player with a rounded clip. The mute choice is stored under "video_mute", the same key
 * DynamicVideo and JiaoziVideo use, so muting in any of them carries over to the others.
 */
public class DynamicListVideo extends JzvdStd implements VideoPlayer {
    private VideoSizeListener videoSizeListener;
    private int cornerRadius = 0;
    public RelativeLayout rootLayout;
    private String url;
    private ImageView muteIcon;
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
    public void c(Context context) {
        super.c(context);
        // Built with the radius known at this point. setCornerRadius later swaps in a new
        // provider, so the clip follows the latest radius.
        setOutlineProvider(new ListVideoRoundOutline(cornerRadius));
        // Without this the outline only shapes the shadow; with it, children are clipped to the
        // rounded rect.
        setClipToOutline(true);
        Jzvd.setVideoImageDisplayType(2);
        muteIcon = (ImageView) findViewById(R.id.iv_mute);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        progressText = (TextView) findViewById(R.id.txt_progress);
        muteLayout = (LinearLayout) findViewById(R.id.ly_mute);
        setSlidingControl(false);
        setupMuteButton();
    }

    private void setupMuteButton() {
        muted = RxSPTool.getBoolean(getContext(), "video_mute", false);
        muteIcon.setSelected(muted);
        muteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no JZMediaManager.instance().i there is nothing to apply volume to, so the click changes
                // neither the icon nor the stored preference.
                if (JZMediaManager.instance().i == null) {
                    return;
                }
                muted = !muted;
                muteIcon.setSelected(muted);
                // Muting sets both channels to 0; unmuting restores both to full volume 1.
                if (muted)
                    JZMediaManager.instance().i.a(0.0f, 0.0f);
                else
                    JZMediaManager.instance().i.a(1.0f, 1.0f);
                // Saved after applying so the next g() in any player restores the same state.
                RxSPTool.putBoolean(getContext(), "video_mute", muted);
            }
        });
    }

    @Override
    public void o() {
        super.o();
        f();
    }

    @Override
    public void f() {
        // The display type is set through a static call, and JiaoziVideo sets it to 0, so 2 is
        // applied again before every start rather than only in c().
        Jzvd.setVideoImageDisplayType(2);
        super.f();
    }

    @Override
    public void X() {
        if (F == 3) {
            I.setVisibility(VISIBLE);
            I.setImageResource(R.drawable.jz_click_pause_selector);
            az.setVisibility(GONE);
        } else if (F == 7) {
            I.setVisibility(INVISIBLE);
            az.setVisibility(GONE);
        } else if (F == 6) {
            I.setVisibility(VISIBLE);
            I.setImageResource(R.drawable.jz_click_replay_selector);
            az.setVisibility(VISIBLE);
        } else {
            I.setImageResource(R.drawable.jz_click_play_selector);
            az.setVisibility(GONE);
        }
    }

    @Override
    public void a(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // topCon and bottomPro are ignored; O and ar are always made visible whatever the caller
        // passes.
        O.setVisibility(VISIBLE);
        P.setVisibility(bottomCon);
        I.setVisibility(startBtn);
        as.setVisibility(loadingPro);
        au.setVisibility(thumbImg);
        ar.setVisibility(VISIBLE);
        aD.setVisibility(retryLayout);
    }

    @Override
    public void setBackground(@DrawableRes int id) {
        // rootLayout is only assigned in c(), so this must not run before c().
        rootLayout.setBackgroundResource(id);
        aE.setBackgroundResource(id);
        au.setBackgroundResource(id);
    }

    @Override
    public void setSource(String url, int displaymode) {
        this.url = url;
        loadVideo(displaymode);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        // The list player defaults to display mode 2, while JiaoziVideo.setUrl uses 1.
        loadVideo(2);
    }


    private void loadVideo(int displaymode) {
        LinkedHashMap map = new LinkedHashMap();
        // All three quality keys map to the same proxied URL, so picking a different quality never
        // changes the source. LinkedHashMap keeps "高清" first.
        String finalUrl = App.getVideoProxy().getProxyUrl(url);
        map.put("高清", finalUrl);
        map.put("标清", finalUrl);
        map.put("普清", finalUrl);
        JZDataSource dataSourceTmp = new JZDataSource(map, "");
        dataSourceTmp.f = true;
        dataSourceTmp.b = 2;
        dataSourceTmp.e.put("key", "value");
        a(dataSourceTmp, displaymode);
    }

    @Override
    public void setOnVideoSizeChangeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void w() {
        super.w();
        if (this.videoSizeListener != null) {
            // Height is passed first, then width.
            int height = JZMediaManager.d.b_4;
            int width = JZMediaManager.d.c;
            this.videoSizeListener.onVideoSizeChanged(height, width);
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        setOutlineProvider(new ListVideoRoundOutline(radius));
    }

    @Override
    public void setCover(String url) {
        // With no cover URL the thumbnail comes from the video URL, so setSource or setUrl must
        // run first; otherwise this.url is still null.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.loadImage(url, au);
        } else {
            ImageLoadUtil.loadVideoThumb(this.url, au);
        }
    }

    @Override
    public void startPlayback() {
        // Only F values 5, 0 and 1 start playback; any other value makes this a no-op.
        if (F == 5
                || F == 0
                || F == 1) {
            f();
        }
    }

    @Override
    public void setNeedControlView(boolean isNeed) {

    }

    @Override
    public void a(JZDataSource dataSource, int screen) {
        super.a(dataSource, screen);
        K.setImageResource(R.drawable.jz_enlarge);
    }

    @Override
    public void a(int progress, long position, long duration) {
        super.a(progress, position, duration);
        // Shows the time left, for example duration 60000 and position 15000 give 45000. This is
        // skipped when position passes duration, so a negative value is never formatted.
        if (duration >= position)
            progressText.setText(JZUtils.stringForTime(duration - position));
    }

    @Override
    public void n() {
        super.n();
        // Overrides whatever super.n() left in L with a zeroed time.
        L.setText("00:00");
    }

    @Override
    public void g() {
        super.g();
        // The preference is read again on each call so a change made in another player applies
        // here. The icon and muteLayout update even when there is no JZMediaManager.instance().i to set volume on.
        muted = RxSPTool.getBoolean(getContext(), "video_mute", false);
        muteIcon.setSelected(muted);
        muteLayout.setVisibility(View.VISIBLE);
        if (JZMediaManager.instance().i == null) {
            return;
        }
        if (muted)
            JZMediaManager.instance().i.a(0.0f, 0.0f);
        else
            JZMediaManager.instance().i.a(1.0f, 1.0f);
    }

    @Override
    public void aa() {
    }


    @Override
    public void setMute(boolean isMute) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // With a URL, fullscreen opens a separate video screen instead of the default handling; an
        // empty URL falls through to super.
        if (i == R.id.fullscreen && !TextUtils.isEmpty(url)) {
            AppRouter.openPetVideo(url);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void pausePlayback() {
        e();
    }

    @Override
    public void resetPlayer() {
        a();
    }

    @Override
    public void setOnSurfaceClickListener(OnClickListener listener) {
        super.setOnSurfaceClickListener(listener);
        // The listener is kept in aG as well as passed to super.
        this.aG = listener;
    }

    @Override
    public void a(int what, int extra) {
        super.a(what, extra);
        // 10001: video rotation changed
        if (what == 10001) {
            // Any exception from applying the rotation is discarded so this callback never throws.
            try {
                JZMediaManager.d.setRotation(extra);
            } catch (Exception e) {
            }
        }
    }

    private class ListVideoRoundOutline extends ViewOutlineProvider {
        private float radius;

        public ListVideoRoundOutline(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outLine) {
            view.getGlobalVisibleRect(new Rect());
            // Local bounds from 0,0, so the outline covers the whole view whatever its position on
            // screen.
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            outLine.setRoundRect(rect, radius);
        }
    }
}
