/*
 * Records video clips of up to 60 seconds with a CameraView and passes finished clips to a
 * listener as a one-item LocalMedia list. initView wires the click handlers and the camera
 * listener, then initData sizes the bottom panel and calls switchRatio. switchRatio toggles
 * between a square preview framed by animated cover views and a full-screen 9:16 preview. The
 * record button alternates captureVideo between starting and stopping, and a countdown bar started
 * one second later feeds the elapsed-seconds field that gates manual stops. The camera opens and
 * closes with resume, pause and hidden changes, and resume and pause are gated by isShow.
 */
package com.luck.picture.lib;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.luck.picture.lib.widget.CountDownProgressBar;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Mode;
import com.otaliastudios.cameraview.SizeSelector;
import com.otaliastudios.cameraview.SizeSelectors;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.CameraListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideoFragment
        extends BaseFragment implements View.OnClickListener {
    private final static String TAG = "VideoFragment";

    private CameraView cameraView;
    private ImageView img_video, camera_square;
    private RelativeLayout rl_camera_square;
    private RelativeLayout rl_camera_close;
    private RelativeLayout homecamera_bottom_relative;
    private View homeCustom_cover_top_view, homeCustom_cover_bottom_view;
    /**
     * Formats elapsed seconds with one decimal and at least one integer digit, so 15 shows as 15.0
     * and 7.36 as 7.4.
     */
    private DecimalFormat fnum;
    private ImageView video_cancel;

    /**
     * RATIO_1_1 is also used as both sides of the square aspect ratio in switchRatio and
     * setVideoSize1. RATIO_16_9 is the mode value stored once the full-screen 9:16 layout is in
     * place.
     */
    private final int RATIO_1_1 = 1;
    private final int RATIO_16_9 = 2;
    /**
     * Changes only when a ratio animation ends, so a tap during the 300 ms transition still sees
     * the previous mode.
     */
    private int mCurrentRatio = RATIO_1_1;

    private int screenWidth;
    private int screenHeight;
    private int menuPopviewHeight;
    private ObjectAnimator objectAnimator;
    private ObjectAnimator objectAnimator1;

    private TextView tv_time1;
    /**
     * Seconds recorded so far, as shown in tv_time1. It is reset to 0 when recording starts, and
     * captureVideo refuses a manual stop until it exceeds 5.
     */
    private float result;
    private LinearLayout ll_config;
    private CountDownProgressBar take_video_progress;

    @Override
    protected void initView() {

        fnum = new DecimalFormat("##0.0");
        ll_config = (LinearLayout) mMainView.findViewById(R.id.ll_config);
        cameraView = (CameraView) mMainView.findViewById(R.id.camera);

        tv_time1 = (TextView) mMainView.findViewById(R.id.tv_time1);

        rl_camera_square = (RelativeLayout) mMainView.findViewById(R.id.rl_camera_square);
        rl_camera_close = (RelativeLayout) mMainView.findViewById(R.id.rl_camera_close);

        camera_square = mMainView.findViewById(R.id.camera_square);
        homecamera_bottom_relative = mMainView.findViewById(R.id.homecamera_bottom_relative);

        homeCustom_cover_top_view = mMainView.findViewById(R.id.homeCustom_cover_top_view);
        homeCustom_cover_bottom_view = mMainView.findViewById(R.id.homeCustom_cover_bottom_view);

        img_video = (ImageView) mMainView.findViewById(R.id.img_video);

        video_cancel = (ImageView) mMainView.findViewById(R.id.video_cancel);

        take_video_progress = (CountDownProgressBar) mMainView.findViewById(R.id.take_video_progress);

        // On notched screens the settings row is pushed down by 20 dp.
        if (NotchUtils.hasNotchScreen(getActivity())) {
            ll_config.setPadding(0, ScreenUtils.dip2px(getActivity(), 20), 0, 0);
        }

        img_video.setOnClickListener(this);
        rl_camera_square.setOnClickListener(this);
        rl_camera_close.setOnClickListener(this);
        video_cancel.setOnClickListener(this);
        mMainView.findViewById(R.id.rl_camera_frontback).setOnClickListener(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // A cancelled recording still ends through stopVideo, so its result arrives here
                // and the file is removed instead of delivered.
                if (isCancel) {
                    if (result!=null) {
                        result.getFile().delete();//取消录制,删除录制文件
                    }
                } else {
                    if (result != null) {
                        // The shared list is emptied first, so the listener receives exactly the
                        // newest clip, in the same list object each time.
                        if (list.size() > 0) {
                            list.clear();
                        }
                        Log.e(TAG, result.getFile().getPath());
                        LocalMedia media = new LocalMedia();
                        media.setPath(result.getFile().getPath());
                        media.setWidth(result.getSize().getWidth());
                        media.setHeight(result.getSize().getHeight());
                        Log.e(TAG, "rotation==" + result.getRotation());
                        media.setMimeType(2);
                        list.add(media);
                        if (mNextListener != null) {
                            mNextListener.next(list);
                        }
                    }
                }
            }
        });
        // Must run after the view lookups above, because it sets layout params on
        // homecamera_bottom_relative and animates the cover views.
        initData();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. At density 3, 44 dp gives 132.5,
     * which becomes 132.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void initData() {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // For a 1080x1920 screen at density 3 this is 1920 - 1440 - 132 = 348 px: the height left
        // under a full-width 3:4 area, above the 44 dp bottom margin.
        menuPopviewHeight = screenHeight - screenWidth * 4 / 3 - dp2px(mActivity, 44);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuPopviewHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        layoutParams.setMargins(0, 0, 0, dp2px(mActivity, 44));
        homecamera_bottom_relative.setLayoutParams(layoutParams);
        // Because mCurrentRatio starts at RATIO_1_1, this first call switches to the full-screen
        // 9:16 layout.
        switchRatio();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the camera only while the host has marked this page as shown through setIsShow, so
        // a hidden page does not hold the camera.
        if (isShow) {
            Log.e(TAG, "onResume");
            cameraView.open();
        } else {
            Log.e(TAG, "no Show onResume");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike onResume and onPause, this path ignores isShow and follows the hidden state
        // directly.
        if (hidden) {
            cameraView.close();

        } else {
            cameraView.open();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (isShow) {
            Log.e(TAG, "onPause");
            cameraView.close();
        } else {
            Log.e(TAG, "no show onPause");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNextListener != null) {
            mNextListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_camera_square) {
            // The ratio cannot be switched while cameraView.isTakingVideo() holds. The same check guards
            // switchFacing and chooses between stop and start in captureVideo.
            if (cameraView.isTakingVideo()) {
                return;
            }
            switchRatio();
        } else if (id == R.id.rl_camera_frontback) {
            switchFacing();
        } else if (id == R.id.img_video) {
            captureVideo();
        } else if (id == R.id.rl_camera_close) {
            mActivity.finish();
        } else if (id == R.id.video_cancel) {
            // Marks the clip for deletion and reuses the stop path of captureVideo. If 5 seconds
            // have not passed yet, captureVideo clears the flag again and recording continues.
            isCancel=true;
            captureVideo();
        }
    }

    private boolean isCancel;
    private void captureVideo() {
        if (cameraView.isTakingVideo()) {
            // A manual stop needs more than 5 recorded seconds. Otherwise only a toast is shown
            // and the camera keeps recording.
            if (result > 5) {
                take_video_progress.stop();
                tv_time1.setVisibility(View.GONE);
                video_cancel.setVisibility(View.GONE);
                cameraView.stopVideo();
                take_video_progress.setVisibility(View.GONE);
                img_video.setImageDrawable(mActivity.getDrawable(R.drawable.btn_video));
                fadeInConfig();
            } else {
                isCancel = false;
                ToastManage.s(mActivity, getString(R.string.video_min_time));
            }
        } else {
            isCancel=false;
            // Cleared so a value left from the previous clip cannot allow an early stop of the new
            // one.
            result = 0;
            video_cancel.setVisibility(View.VISIBLE);
            cameraView.setVideoMaxDuration(60000);
            // Each clip gets a file named by the current time in milliseconds, under the
            // app-specific external DCIM directory.
            String fileName = mActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + System.currentTimeMillis() + ".mp4";
            File file = new File(fileName);
            // The 60000 ms limit is given both here and through setVideoMaxDuration above, which
            // matches the 60 s countdown and the "60.0" label.
            cameraView.takeVideo(file, 60000);
            img_video.setImageDrawable(mActivity.getDrawable(R.drawable.btn_video_taking));
            take_video_progress.setVisibility(View.VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(ll_config, "alpha", 1, 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
            if (commonTabLayout != null) {
                objectAnimator1 = ObjectAnimator.ofFloat(commonTabLayout, "alpha", 1, 0);
                objectAnimator1.setDuration(300);
                objectAnimator1.start();
            }
            // The countdown bar and its readout start one second after takeVideo is called. The
            // handler keeps this runnable until it runs, or until onDestroyView removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    take_video_progress.setDuration(60000, new CountDownProgressBar.OnFinishListener() {
                        @Override
                        public void onProgress(int currentTime, int totalTime) {
                            // Worked example: with totalTime 60000 and currentTime 45000, result
                            // is 15000 * 60 / 60000 = 15.0, and the label shows "15.0|60.0".
                            result = (totalTime - currentTime) * 60.0f / totalTime;
                            // When currentTime still equals totalTime, nothing has elapsed and the
                            // readout stays hidden.
                            if (totalTime != currentTime) {
                                String resultStr = fnum.format(result);
                                tv_time1.setVisibility(View.VISIBLE);
                                tv_time1.setText(resultStr + "|" + "60.0");
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Stops only if cameraView.isTakingVideo() still holds, since a manual stop may
                            // already have come first.
                            if (cameraView.isTakingVideo()) {
                                cameraView.stopVideo();
                                take_video_progress.setVisibility(View.GONE);
                                img_video.setImageDrawable(mActivity.getDrawable(R.drawable.btn_video));
                                tv_time1.setVisibility(View.GONE);
                                take_video_progress.stop();
                                video_cancel.setVisibility(View.GONE);
                                fadeInConfig();
                            }
                        }
                    });

                }
            }, 1000);

        }
    }

    /**
     * Fades the settings row, and the tab layout if one was set, back in over 300 ms. The start
     * branch of captureVideo fades them out the same way.
     */
    private void fadeInConfig() {
        objectAnimator = ObjectAnimator.ofFloat(ll_config, "alpha", 0, 1);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        if (commonTabLayout != null) {
            objectAnimator1 = ObjectAnimator.ofFloat(commonTabLayout, "alpha", 0, 1);
            objectAnimator1.setDuration(300);
            objectAnimator1.start();
        }
    }


    /**
     * Created with the looper of the thread that constructs the fragment. The delayed countdown
     * start in captureVideo is posted here.
     */
    Handler handler = new Handler();

    private void switchFacing() {
        if (cameraView.isTakingVideo()) {
            return;
        }
        switch (cameraView.getFacing()) {
            case BACK:
                break;

            case FRONT:
                break;
        }
    }

    /**
     * Defaults to true, so the camera opens on resume unless the host calls setIsShow(false)
     * first.
     */
    private boolean isShow = true;


    private void switchRatio() {
        // The 1:1 selector is built on every call only to test whether the camera supports a
        // square video size.
        SizeSelector size = SizeSelectors.aspectRatio(com.otaliastudios.cameraview.AspectRatio.of(RATIO_1_1, RATIO_1_1), 0);
        boolean captureSize = cameraView.isSizeSupported(Mode.VIDEO, size);
        Log.e(TAG, "captureSize ==" + captureSize);
        if (mCurrentRatio == RATIO_1_1) {
            setVideoSize916();
        } else {
            // The layout returns to square only when a 1:1 video size is supported. Otherwise it
            // stays in full-screen 9:16.
            if (captureSize) {
                setVideoSize1();
            }
        }
    }

    /**
     * Shrinks both cover views to zero height over 300 ms while the preview is resized to the full
     * screen. The top animator's listener does the resize at start and commits the new mode and
     * icon at the end.
     */
    private void setVideoSize916() {
        SizeSelector size = SizeSelectors.aspectRatio(com.otaliastudios.cameraview.AspectRatio.of(9, 16), 0);
        cameraView.setVideoSize(size);
        //为上部控件设置动画
        ValueAnimator valueAnimator_top = null;
        valueAnimator_top = ValueAnimator.ofInt(dp2px(mActivity, 64), 0);
        valueAnimator_top.setDuration(300);
        valueAnimator_top.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The animated value is an Integer; it is parsed from its string form to
                        // get the int height.
                        int currentValue = Integer.parseInt(animation.getAnimatedValue().toString());
                        RelativeLayout.LayoutParams layoutParams_top = new RelativeLayout.LayoutParams(screenWidth, currentValue);
                        layoutParams_top.setMargins(0, 0, 0, 0);
                        homeCustom_cover_top_view.setLayoutParams(layoutParams_top);
                    }
                });
        valueAnimator_top.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The preview is hidden while it is resized and shown again when the top animation
                // ends.
                cameraView.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                layoutParams.setMargins(0, 0, 0, 0);
                cameraView.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                cameraView.setVisibility(View.VISIBLE);
                mCurrentRatio = RATIO_16_9;
                camera_square.setImageDrawable(mActivity.getDrawable(R.drawable.icon_camera_ratio_9_16_white));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // On a 1080x1920 screen at density 3 the bottom cover starts at 1920 - 1080 - 192 = 648
        // px, the strip below a 1080 px square placed under the 192 px top cover.
        ValueAnimator valueAnimator_bottom = ValueAnimator.ofInt(screenHeight - screenWidth - dp2px(mActivity, 64), 0);
        valueAnimator_bottom.setDuration(300);
        valueAnimator_bottom.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = Integer.parseInt(animation.getAnimatedValue().toString());
                        RelativeLayout.LayoutParams layoutParams_top = new RelativeLayout.LayoutParams(screenWidth, currentValue);
                        // The top margin of screenHeight minus the height keeps the cover flush
                        // with the bottom edge. At 648 px the margin is 1272.
                        layoutParams_top.setMargins(0, screenHeight - currentValue, 0, 0);
                        homeCustom_cover_bottom_view.setLayoutParams(layoutParams_top);
                    }
                });
        // Both animators run together for 300 ms. Only the top one carries the listener that
        // changes mCurrentRatio.
        valueAnimator_bottom.start();
        valueAnimator_top.start();
    }

    /**
     * Reverses setVideoSize916: both cover views grow from zero height to frame a screen-wide
     * square preview placed 64 dp from the top.
     */
    private void setVideoSize1() {
        SizeSelector size = SizeSelectors.aspectRatio(com.otaliastudios.cameraview.AspectRatio.of(RATIO_1_1, RATIO_1_1), 0);
        cameraView.setVideoSize(size);
        //为上部控件设置动画
        ValueAnimator valueAnimator_top = null;
        valueAnimator_top = ValueAnimator.ofInt(0, dp2px(mActivity, 64));
        valueAnimator_top.setDuration(300);
        valueAnimator_top.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = Integer.parseInt(animation.getAnimatedValue().toString());
                        RelativeLayout.LayoutParams layoutParams_top = new RelativeLayout.LayoutParams(screenWidth, currentValue);
                        layoutParams_top.setMargins(0, 0, 0, 0);
                        homeCustom_cover_top_view.setLayoutParams(layoutParams_top);
                    }
                });
        valueAnimator_top.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                cameraView.setVisibility(View.INVISIBLE);
                // The preview is sized screenWidth by screenWidth and placed under the 64 dp top
                // cover, so the covers hide the rest of the screen.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                layoutParams.setMargins(0, dp2px(mActivity, 64), 0, 0);
                cameraView.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentRatio = RATIO_1_1;
                cameraView.setVisibility(View.VISIBLE);
                camera_square.setImageDrawable(mActivity.getDrawable(R.drawable.icon_camera_ratio_1_1_white));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Grows to the same 648 px end value as in the 1080x1920 example, filling the area below
        // the square.
        ValueAnimator valueAnimator_bottom = ValueAnimator.ofInt(0, screenHeight - screenWidth - dp2px(mActivity, 64));
        valueAnimator_bottom.setDuration(300);
        valueAnimator_bottom.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = Integer.parseInt(animation.getAnimatedValue().toString());
                        RelativeLayout.LayoutParams layoutParams_top = new RelativeLayout.LayoutParams(screenWidth, currentValue);
                        layoutParams_top.setMargins(0, screenHeight - currentValue, 0, 0);
                        homeCustom_cover_bottom_view.setLayoutParams(layoutParams_top);
                    }
                });
        valueAnimator_bottom.start();
        valueAnimator_top.start();
    }

    /**
     * Reused for every delivered clip and cleared before each one.
     */
    private ArrayList<LocalMedia> list = new ArrayList<>();

    public void setmNextListener(nextListener mNextListener) {
        this.mNextListener = mNextListener;
    }

    /**
     * Called from onVideoTaken when a recording is not cancelled. onDestroy sets it to null, so
     * clips that finish later are not delivered.
     */
    public nextListener mNextListener;

    /**
     * Receives the list holding the single newly recorded clip.
     */
    public interface nextListener {
        void next(ArrayList<LocalMedia> imageList);
    }

    /**
     * Read only by onResume and onPause to decide whether to open or close the camera.
     */
    public void setIsShow(boolean show) {
        this.isShow = show;
    }

    public void setCommonTabLayout(FrameLayout commonTabLayout) {
        this.commonTabLayout = commonTabLayout;
    }

    /**
     * Optional view that fades out with the settings row while recording and fades back in
     * afterwards. Each use checks it for null.
     */
    private FrameLayout commonTabLayout;

    /**
     * Releases the camera and detaches the progress callback before the views go away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cameraView.destroy();
        take_video_progress.setOnFinishListener(null);
        // Drops the pending countdown start, so it cannot touch the progress bar after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
