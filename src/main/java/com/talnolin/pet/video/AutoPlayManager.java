/*
 * Decides whether the first visible video in a RecyclerView should start by itself, and schedules
 * that start on the list's message queue. Playback is allowed on Wi-Fi when AppConfig.CURRENT_TAB
 * is 1, or off Wi-Fi when AppConfig.CURRENT_SUB_TAB is 1. autoPlay keeps at most one tracked task
 * in pendingList and pendingPlay, replacing any earlier one. onStart re-posts it, while onPause
 * and onDestroy cancel it and release all Jzvd videos. playDelayed posts a task that is not
 * tracked, and both paths use findVideoView to locate the player.
 */
package com.talnolin.pet.video;

import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;

import com.talnolin.pet.App;
import com.talnolin.pet.account.AppConfig;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxNetTool;

/**
 * des:自动检测是否可以播放Video
 */
public class AutoPlayManager implements VideoPlayManager {
    /**
     * Created eagerly, so the constructor reads the shared preferences through App.getContext() as
     * soon as the class is first loaded.
     */
    private static AutoPlayManager instance = new AutoPlayManager();

    /**
     * Auto play task that is posted but has not run yet, and the list it is posted to.
     */
    private RecyclerView pendingList;
    private Runnable pendingPlay;

    private AutoPlayManager() {
        // 0 is read as unset. Only then is the value filled from RxSPTool.getBoolean, with true giving 1 and
        // false giving 2.
        if (AppConfig.CURRENT_TAB == 0) {
            AppConfig.CURRENT_TAB = RxSPTool.getBoolean(App.getContext(), "wifi_auto_video", true)
                    ? 1 : 2;
        }
        if (AppConfig.CURRENT_SUB_TAB == 0) {
            AppConfig.CURRENT_SUB_TAB = RxSPTool.getBoolean(App.getContext(), "flow_auto_video", false)
                    ? 1 : 2;
        }
    }

    public static AutoPlayManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {
        // The fields are non-null only while a task from autoPlay is queued and has not yet run.
        // The removeCallbacks call keeps the task from being queued twice.
        if (pendingList != null && pendingPlay != null) {
            pendingList.removeCallbacks(pendingPlay);
            pendingList.postDelayed(pendingPlay, 1000L);
        }
    }

    @Override
    public void onPause() {
        if (pendingList != null && pendingPlay != null) {
            pendingList.removeCallbacks(pendingPlay);
        }
        // All Jzvd videos are released even when no task is pending.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        if (pendingList != null && pendingPlay != null) {
            pendingList.removeCallbacks(pendingPlay);
        }
        // Dropping both references means the singleton no longer holds the RecyclerView after
        // destroy.
        pendingList = null;
        pendingPlay = null;
        Jzvd.releaseAllVideos();
    }

    @Override
    public VideoPlayer findVideoView(RecyclerView list, @IdRes int viewId) {
        if (list != null) {
            // The list must use a LinearLayoutManager or a subclass of it, or this cast throws.
            LinearLayoutManager llm = (LinearLayoutManager) list.getLayoutManager();
            int currentFirstVisibleItem = llm.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when no item is visible, for example on an
            // empty list.
            if (currentFirstVisibleItem < 0) {
                return null;
            }
            View view = llm.findViewByPosition(currentFirstVisibleItem);
            if (view != null) {
                // The view found by viewId must implement VideoPlayer. A missing view gives null,
                // and the caller then skips playback.
                return (VideoPlayer) view.findViewById(viewId);
            }
        }
        return null;
    }


    @Override
    public void autoPlay(final RecyclerView list, @IdRes final int viewId) {
        // Plays only if RxNetTool.isWifiConnected holds with CURRENT_TAB 1, or RxNetTool.isWifi fails with CURRENT_SUB_TAB 1.
        // playDelayed uses the same test.
        if ((RxNetTool.isWifiConnected(App.getContext()) && AppConfig.CURRENT_TAB == 1)
                || (!RxNetTool.isWifi(App.getContext()) && AppConfig.CURRENT_SUB_TAB == 1)) {
            if (list != null) {
                // Only the most recent request stays queued, so a run of scroll events starts one
                // video rather than several.
                if (pendingList != null && pendingPlay != null) {
                    pendingList.removeCallbacks(pendingPlay);
                }
                pendingList = list;
                pendingPlay = new Runnable() {
                    @Override
                    public void run() {
                        // The shared state is cleared only if it still belongs to this task, so a
                        // newer request queued meanwhile is not wiped.
                        if (pendingPlay == this) {
                            pendingPlay = null;
                            pendingList = null;
                        }
                        // Uses the captured list, because the fields may already be null here.
                        VideoPlayer player = findVideoView(list, viewId);
                        if (player != null) {
                            player.startPlayback();
                        }
                    }
                };
                list.postDelayed(pendingPlay, 1000L);

            }
        }
    }

    @Override
    public void playDelayed(final RecyclerView list, @IdRes final int viewId, int delay) {
        // The network and flag test is the same one autoPlay makes.
        if ((RxNetTool.isWifiConnected(App.getContext()) && AppConfig.CURRENT_TAB == 1)
                || (!RxNetTool.isWifi(App.getContext()) && AppConfig.CURRENT_SUB_TAB == 1)) {
            if (list != null) {
                // This task is not stored in pendingPlay, so onPause and onDestroy cannot cancel
                // it. It runs after delay milliseconds even if the screen has paused by then.
                list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoPlayer player = findVideoView(list, viewId);
                        if (player != null) {
                            player.startPlayback();
                        }
                    }
                }, delay);

            }
        }
    }
}
