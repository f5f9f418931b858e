/*
 * Contract for scheduling video playback in a RecyclerView, with lifecycle hooks and a lookup for
 * the player view. AutoPlayManager implements it.
 */
package com.talnolin.pet.video;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;

/**
 * des:VideoPlayManager
 */
public interface VideoPlayManager {
    void onStart();
    void onPause();
    void onDestroy();
    VideoPlayer findVideoView(RecyclerView list, @IdRes int viewId);
    void autoPlay(RecyclerView list, @IdRes int viewId);
    void playDelayed(RecyclerView list, @IdRes int viewId, int delay);
}
