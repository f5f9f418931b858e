/*
 * Plays one video, whose URL arrives in the launching intent, in a full-screen player under a
 * transparent status bar. Playback starts when the extras are handled, pauses whenever the
 * activity pauses, and the player is reset when the activity is destroyed.
 */
package com.talnolin.pet.ui.activity.pet;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.video.VideoPlayer;

@Route(path = "/pet/PetVideoActivity")
public class PetVideoActivity extends BaseActivity {

    @BindView(R.id.video)
    VideoPlayer mVideo;

    String url;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The URL is read from the activity's own intent under the FLAG_URL key, not from the
        // extras bundle passed in.
        url = getIntent().getStringExtra("FLAG_URL");
        mVideo.setBackground(R.color.black);
        // A null or empty URL leaves the black player idle; otherwise it starts muted, with its
        // controls shown, in full-screen window mode.
        if (!TextUtils.isEmpty(url)){
            mVideo.setMute(true);
            mVideo.setNeedControlView(true);
            mVideo.setSource(url, Jzvd.SCREEN_WINDOW_FULLSCREEN);
            mVideo.startPlayback();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pet_video;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initStatusBar() {
      // Light status bar text on a transparent bar that does not fit system windows, so the player
      // can draw beneath the bar.
      immersionBar.statusBarDarkFont(false,0f)
              .fitsSystemWindows(false)
              .statusBarColor(R.color.transparent)
              .init();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideo.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the bound player field may already be null at this point.
        if (mVideo != null){
            mVideo.resetPlayer();
        }
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }
}
