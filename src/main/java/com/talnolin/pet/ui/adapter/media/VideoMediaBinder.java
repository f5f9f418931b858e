/*
 * Fills a video row: the player gets the bean's URL and poster, and a tap on its surface opens the
 * full video screen through the router with the same URL.
 */
package com.talnolin.pet.ui.adapter.media;

import android.view.View;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.video.VideoPlayer;

public class VideoMediaBinder implements MediaContentBinder {

    @Override
    public void bind(View view , MediaBean mediaBean) {

        VideoPlayer videoView = view.findViewById(R.id.video);
        videoView.setUrl(mediaBean.getUrl());
        videoView.setCover(mediaBean.getPoster());
        videoView.setOnSurfaceClickListener(v -> playVideo(mediaBean , v));
    }

    private static void playVideo(MediaBean mediaBean , View v) {
        AppRouter.openPetVideo(mediaBean.getUrl());
    }
}
