/*
 * Shows a live camera preview on a TextureView, takes one still photo, crops it to a 3:4 or 1:1
 * frame, saves it to two locations and hands it to a listener as a one-item LocalMedia list. The
 * Camera is opened from several entry points (create, permission result, resume, un-hide, surface
 * available) and released on pause, hide, surface destruction and destroy. startPreview needs both
 * an open Camera and the view's SurfaceTexture. Heights computed once in initData feed both the
 * mask animations and the capture crop, so the saved image matches the area the masks leave
 * visible. index holds the ratio mode and light_num the flash mode, and both drive the icons and
 * the capture.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;
import com.luck.picture.lib.tools.BitmapUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.luck.picture.lib.widget.MCropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own SurfaceTextureListener and click listener, so texture lifecycle callbacks and
 * every registered button are routed into this instance.
 */
public class ShotFragment extends BaseFragment implements
        TextureView.SurfaceTextureListener, View.OnClickListener {
    private static final String TAG = "ShotFragment";
    private ImageView camera_close, camera_frontback, camera_light, camera_square;
    private TextureView surfaceView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Cleared and refilled with exactly one item on each capture; the same list object is passed
     * to the listener every time.
     */
    protected ArrayList<LocalMedia> selectionMedias = new ArrayList<>();
    //默认打开后置摄像头
    private int mCameraId = 0;
    private LinearLayout home_custom_top_relative;
    private View homeCustom_cover_top_view, homeCustom_cover_bottom_view;
    /**
     * Ratio mode: 0 means the 3:4 frame with the masks collapsed, 1 means the 1:1 frame with the
     * masks expanded; camera_square_0 increments it and camera_square_1 resets it to 0.
     */
    private int index;
    private RelativeLayout rl_camera_close, rl_camera_frontback, rl_camera_square, rl_camera_light;
    // 闪光灯
    private int light_num = 0;
    private RelativeLayout homecamera_bottom_relative;
    private ImageView img_camera;
    /**
     * Height of the bottom control area: the screen height minus a 3:4 preview of full screen
     * width, minus a 44dp bottom margin.
     */
    private int menuPopviewHeight;
    /**
     * Height each mask grows to in 1:1 mode; it is also the y offset where the square crop starts.
     */
    private int animHeight;
    private Camera mCamera;
    private SurfaceTexture surfaceTexture;
    /**
     * True once a preview has started and a capture is allowed; the shutter handler clears it so
     * that repeated taps are ignored until startPreview runs again.
     */
    private boolean isview = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //申请摄像头权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            // With the permission already granted the camera opens here, before the view exists;
            // the preview starts later, once the texture becomes available.
            mCamera = getCamera(mCameraId);
        }
    }

    @Override
    protected void initView() {
        // Registering the listener first means onSurfaceTextureAvailable can start the preview as
        // soon as the texture is ready.
        surfaceView = (TextureView) mMainView.findViewById(R.id.surfaceView);
        surfaceView.setSurfaceTextureListener(this);
        //关闭按钮
        camera_close = (ImageView) mMainView.findViewById(R.id.camera_close);
        //摄像头切换按钮
        camera_frontback = (ImageView) mMainView.findViewById(R.id.camera_frontback);
        //灯光按钮
        camera_light = (ImageView) mMainView.findViewById(R.id.camera_light);
        //方形按钮
        camera_square = (ImageView) mMainView.findViewById(R.id.camera_square);

        rl_camera_close = (RelativeLayout) mMainView.findViewById(R.id.rl_camera_close);
        rl_camera_frontback = (RelativeLayout) mMainView.findViewById(R.id.rl_camera_frontback);
        rl_camera_light = (RelativeLayout) mMainView.findViewById(R.id.rl_camera_light);
        rl_camera_square = (RelativeLayout) mMainView.findViewById(R.id.rl_camera_square);

        home_custom_top_relative = (LinearLayout) mMainView.findViewById(R.id.ll_config);
        // On notched screens the top bar is pushed down by 20dp; the mask animations and the
        // capture crop add the same 20dp so they stay aligned with it.
        if (NotchUtils.hasNotchScreen(getActivity())) {
            home_custom_top_relative.setPadding(0, ScreenUtils.dip2px(getActivity(), 20), 0, 0);
        }


        rl_camera_close.setOnClickListener(this);
        rl_camera_frontback.setOnClickListener(this);
        rl_camera_light.setOnClickListener(this);
        rl_camera_square.setOnClickListener(this);
        //拍照按钮
        img_camera = (ImageView) mMainView.findViewById(R.id.img_camera);
        img_camera.setOnClickListener(this);
        //拍摄底部
        homecamera_bottom_relative = (RelativeLayout) mMainView.findViewById(R.id.homecamera_bottom_relative);
        //2个遮罩层
        homeCustom_cover_top_view = mMainView.findViewById(R.id.homeCustom_cover_top_view);
        homeCustom_cover_bottom_view = mMainView.findViewById(R.id.homeCustom_cover_bottom_view);
        // Runs before initData, with light_num 0 and index 0, so the flash icon starts as the
        // white "off" variant.
        updateLightIcon();
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShow gates the reopen; when it is false, onPause also skips the release, so both sides
        // of the lifecycle stay in step.
        if (isShow) {
            if (mCamera == null) {
                mCamera = getCamera(mCameraId);
                // If the texture does not exist yet, onSurfaceTextureAvailable will start the
                // preview once it is created.
                if (surfaceView.getSurfaceTexture() != null) {
                    startPreview(mCamera, surfaceView.getSurfaceTexture());
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding frees the camera so that another screen can open it; showing again reopens the
        // same mCameraId.
        if (hidden) {
            Log.e(TAG,  " ShotFragment hidden ==" + hidden);
            releaseCamera();
        } else {
            if(mCamera==null){
                mCamera = getCamera(mCameraId);
                startPreview(mCamera, surfaceView.getSurfaceTexture());
            }
        }
    }

    private void initData() {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example with a 1080x1920 screen at density 3 (44dp = 132px): 1920 - 1080*4/3 - 132 =
        // 1920 - 1440 - 132 = 348.
        menuPopviewHeight = screenHeight - ((screenWidth * 4) / 3) - dp2px(mActivity, 44);
        // 遮罩层高度
        animHeight = (screenHeight - screenWidth - menuPopviewHeight - dp2px(mActivity, 44)) / 2;
        // 底部布局的高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, menuPopviewHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The 44dp bottom margin matches the 44dp subtracted in both height formulas above.
        layoutParams.setMargins(0, 0, 0, dp2px(mActivity, 44));
        homecamera_bottom_relative.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture_shot;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only opens when no camera is held, so a grant after the camera was already opened
        // elsewhere does not open it a second time.
        if (mCamera == null) {
            mCamera = getCamera(mCameraId);
            // surfaceView can still be null here if the result arrives before initView runs.
            if (surfaceView != null && surfaceView.getSurfaceTexture() != null) {
                startPreview(mCamera, surfaceView.getSurfaceTexture());
            }
        }
    }

    private Camera getCamera(int id) {
        Camera camera = null;
        try {
            // Camera.open throws when the camera is in use or the permission is missing; the catch
            // turns that into a null return.
            camera = Camera.open(id);
            if (camera == null) {
                camera = Camera.open();
            }
        } catch (Exception e) {
            Log.e(TAG, "没获取到camera");
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * 当切换页面，则停止相机
     */
    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared and the preview stopped before release; setting the field to
            // null is what lets onResume, onHiddenChanged and onSurfaceTextureAvailable reopen the
            // camera later.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开始相机预览
     */
    private void startPreview(Camera camera, SurfaceTexture surface) {
        try {
            // A null camera here means opening failed, which most often comes from a denied
            // permission, hence the toast text.
            if (camera == null) {
                ToastManage.s(mActivity, "相机权限已关闭,请手动打开");
            } else {
                // Parameters and view size are set before the texture is attached and the preview
                // starts, while the camera is not yet streaming.
                setupCamera(camera);
                //设置输出的SurfaceTexture
                camera.setPreviewTexture(surface);
                // Rotates the preview to match the display for the current camera id; without it
                // the preview would show the sensor's native orientation.
                CameraUtil.getInstance().setCameraDisplayOrientation(getActivity(), mCameraId, camera);
                camera.startPreview();

                // Enables the shutter button; it is reset in onClick and onPictureTaken.
                isview = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "preview bug");
        }
    }

    /**
     * Height of a full-width image at the chosen picture size's aspect; capture scales every photo
     * to screenWidth x picHeight before cropping.
     */
    private int picHeight;

    /**
     * 设置Camera对象的一些属性
     */
    private void setupCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Without parameters the view keeps its previous size and picHeight is not updated.
        if (parameters == null) {
            return;
        }

        // 自动对焦
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            Log.e(TAG, "supportedPreviewSizes" + "width = " + size.width + "  height = " + size.height);
        }

        // Preview and picture sizes are picked separately by the helper from the supported lists;
        // only the picture size decides the view height below.
        Camera.Size previewSize = CameraUtil.getInstance().getPropPreviewSize(parameters.getSupportedPreviewSizes(), 1000);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        Log.e(TAG, "previewSize =" + "width = " + previewSize.width + "  height = " + previewSize.height);
        Camera.Size pictrueSize = CameraUtil.getInstance().getPropPictureSize(
                parameters.getSupportedPictureSizes(), 1000);
        parameters.setPictureSize(pictrueSize.width, pictrueSize.height);
        camera.setParameters(parameters);
        Log.d("previewSize.width===", "" + previewSize.width);
        Log.d("previewSize.height===", "" + previewSize.height);
        // Sizes are reported in landscape, so width over height gives the portrait height: a
        // 4000x3000 picture on a 1080px-wide screen gives 1080*4000/3000 = 1440.
        picHeight = (screenWidth * pictrueSize.width) / pictrueSize.height;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, (screenWidth * pictrueSize.width) / pictrueSize.height);
        Log.e(TAG, "screenWidth = " + screenWidth);
        Log.e(TAG, "(screenWidth * pictrueSize.width) / pictrueSize.height = " + (screenWidth * pictrueSize.width) / pictrueSize.height);

        // Repeats the notch offset of the top bar so that the preview content starts below the
        // 20dp inset.
        if (NotchUtils.hasNotchScreen(getActivity())) {
            surfaceView.setPadding(0, ScreenUtils.dip2px(getActivity(), 20), 0, 0);
        }

        surfaceView.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        // Paired with the isShow check in onResume, so the camera is only released and reopened
        // while this fragment is the one shown.
        if (isShow) {
            releaseCamera();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_camera) {
            // The flash mode is applied just before the shot, because the light button sets
            // torch/auto/off only for the preview.
            if (isview) {
                switch (light_num) {
                    case 0:
                        CameraUtil.getInstance().turnLightOff(mCamera);
                        break;
                    case 1:
                        CameraUtil.getInstance().turnLightOn(mCamera);
                        break;
                    case 2:
                        CameraUtil.getInstance().turnLightAuto(mCamera);
                        break;
                }

                captrue();
            }
            // Cleared whether or not a capture ran, which blocks further shutter taps until the
            // next startPreview.
            isview = false;
        } else if (id == R.id.rl_camera_square) {
            // index 0 expands the masks into 1:1 and index 1 collapses them back to 3:4;
            // updateIcons runs afterwards, so it sees the new mode.
            if (index == 0) {
                camera_square_0();
            } else if (index == 1) {
                camera_square_1();
            }
            updateIcons();

        } else if (id == R.id.rl_camera_frontback) {
            switchCamera();
        } else if (id == R.id.camera_close) {
            mActivity.finish();
        } else if (id == R.id.rl_camera_light) {
            // The front camera (id 1) and a closed camera leave the flash mode and icon unchanged.
            if (mCameraId == 1 || mCamera == null) {
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            // Cycles 0 → 1 → 2 → 0, each step writing the matching flash mode to the running
            // camera.
            switch (light_num) {
                case 0:
                    light_num = 1;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    break;
                case 1:
                    light_num = 2;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    mCamera.setParameters(parameters);
                    break;
                case 2:
                    light_num = 0;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(parameters);
                    break;
            }
            updateLightIcon();

        } else if (id == R.id.rl_camera_close) {
            mActivity.finish();
        }
    }

    private void updateIcons() {
        updateLightIcon();
        // White icons suit the 3:4 mode, where they sit over the preview; black icons suit the 1:1
        // mode, where they sit over the expanded mask.
        if (index == 0) {
            camera_frontback.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_front_back_white));
            camera_close.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_close_white));
            camera_square.setImageDrawable(mActivity.getDrawable(R.drawable.icon_camera_ratio_3_4_white));
        } else {
            camera_frontback.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_front_back_black));
            camera_close.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_close_black));
            camera_square.setImageDrawable(mActivity.getDrawable(R.drawable.icon_camera_ratio_1_1_black));
        }
    }

    private void updateLightIcon() {
        // Picks the icon for the flash mode in the variant that matches the current ratio mode; a
        // light_num outside 0..2 leaves the icon unchanged.
        switch (light_num) {
            case 0:
                if (index == 0) {
                    camera_light.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_light_close_white));
                } else {
                    camera_light.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_light_close_black));
                }
                break;
            case 1:
                if (index == 0) {
                    camera_light.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_light_open_white));
                } else {
                    camera_light.setImageDrawable(mActivity.getDrawable(R.drawable.svg_camera_light_open_black));
                }
                break;
            case 2:
                if (index == 0) {
                    camera_light.setImageDrawable(mActivity.getDrawable(R.drawable.icon_camera_light_auto_white));
                } else {
                    camera_light.setImageDrawable(mActivity.getDrawable(R.drawable.icon_camera_light_auto_black));
                }
                break;
        }
    }

    // 切换摄像头
    public void switchCamera() {
        releaseCamera();
        // With two cameras the id goes 0 → 1 → 0; the old camera has to be released first, because
        // the next open would fail while it is still held.
        mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        mCamera = getCamera(mCameraId);
        startPreview(mCamera, surfaceView.getSurfaceTexture());
    }

    // 3：4 → 1：1，遮罩层逐渐展开
    public void camera_square_0() {
        if (NotchUtils.hasNotchScreen(getActivity())) {  //是否是刘海屏
            // On notched screens the top mask grows by 20dp more and the bottom mask by 20dp less,
            // which shifts the visible square down by the inset but keeps its size.
            ValueAnimator anim = ValueAnimator.ofInt(0, animHeight + dp2px(mActivity, 20));
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer
                            .parseInt(animation.getAnimatedValue().toString());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    layoutParams.setMargins(0, 0, 0, 0);
                    homeCustom_cover_top_view.setLayoutParams(layoutParams);

                }
            });
            anim.start();
            // Runs in parallel with the top animation, also over 300ms.
            ValueAnimator anim1 = ValueAnimator.ofInt(0, animHeight - dp2px(mActivity, 20));
            anim1.setDuration(300);
            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer
                            .parseInt(animation.getAnimatedValue().toString());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    // The top margin keeps the bottom mask's lower edge at the bottom of the 3:4
                    // area: with value 180 in the example, 1920 - 348 - 180 - 132 = 1260, so the
                    // mask spans 1260..1440.
                    layoutParams.setMargins(0, (screenHeight - menuPopviewHeight
                            - animatorValue - dp2px(mActivity, 44)), 0, 0);
                    homeCustom_cover_bottom_view.setLayoutParams(layoutParams);
                }
            });

            anim1.start();
        } else {
            // Without a notch one animator drives both masks, so they always have the same height.
            ValueAnimator anim = ValueAnimator.ofInt(0, animHeight);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer
                            .parseInt(animation.getAnimatedValue().toString());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    layoutParams.setMargins(0, 0, 0, 0);
                    homeCustom_cover_top_view.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    layoutParams2.setMargins(0, (screenHeight - menuPopviewHeight
                            - animatorValue - dp2px(mActivity, 44)), 0, 0);
                    homeCustom_cover_bottom_view.setLayoutParams(layoutParams2);

                }
            });
            anim.start();
        }
        // Brought to front so that the masks draw over the preview and the top bar draws over the
        // top mask.
        homeCustom_cover_top_view.bringToFront();
        home_custom_top_relative.bringToFront();
        homeCustom_cover_bottom_view.bringToFront();
        // Sets index to 1; callers only invoke this while index is 0.
        index++;

    }

    // 1：1 → 3：4，遮罩层逐渐收起
    public void camera_square_1() {
        if (NotchUtils.hasNotchScreen(getActivity())) {  //是否是刘海屏
            // Reverses the expand animation, starting from the same notch-adjusted heights.
            ValueAnimator anim = ValueAnimator.ofInt(animHeight + dp2px(mActivity, 20), 0);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer
                            .parseInt(animation.getAnimatedValue().toString());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    layoutParams.setMargins(0, 0, 0, 0);
                    homeCustom_cover_top_view.setLayoutParams(layoutParams);
                }
            });
            anim.start();

            ValueAnimator anim1 = ValueAnimator.ofInt(animHeight - dp2px(mActivity, 20), 0);
            anim1.setDuration(300);
            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer
                            .parseInt(animation.getAnimatedValue().toString());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    layoutParams.setMargins(0, (screenHeight - menuPopviewHeight
                            - animatorValue - dp2px(mActivity, 44)), 0, 0);
                    homeCustom_cover_bottom_view.setLayoutParams(layoutParams);

                }
            });

            anim1.start();
        } else {
            // Shrinks both masks from animHeight to 0 over 300ms.
            ValueAnimator anim = ValueAnimator.ofInt(animHeight, 0);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer
                            .parseInt(animation.getAnimatedValue().toString());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    layoutParams.setMargins(0, 0, 0, 0);
                    homeCustom_cover_top_view.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                            screenWidth, animatorValue);
                    layoutParams2.setMargins(0, (screenHeight - menuPopviewHeight
                            - animatorValue - dp2px(mActivity, 44)), 0, 0);
                    homeCustom_cover_bottom_view.setLayoutParams(layoutParams2);
                }
            });
            anim.start();
        }

        // Resets to 3:4 mode at once, even though the animation is still running.
        index = 0;
    }

    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 44dp at density 2.75 gives
        // 121.0 + 0.5 = 121.5, which becomes 121.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 拍照
     */
    private void captrue() {

        // Only the JPEG callback is supplied, so no shutter or raw callback runs.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                isview = false;
                selectionMedias.clear();
                // data is the JPEG from the sensor; it is decoded, rotated for the camera id, then
                // scaled to the same width and height as the preview view.
                Bitmap srcBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap setPic = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, srcBitmap);
                // After scaling, bitmap coordinates match screen pixels inside the preview, so the
                // mask heights can be used directly as crop offsets.
                Bitmap bitmap = Bitmap.createScaledBitmap(setPic, screenWidth, picHeight, true);
                Bitmap resizeBitmap;
                // Square mode crops a screenWidth square starting below the top mask: at y 180 in
                // the example, or at 180 plus 20dp on notched screens.
                if (index == 1) {// 1:1
                    if (NotchUtils.hasNotchScreen(getActivity())) {
                        resizeBitmap = Bitmap.createBitmap(bitmap, 0, animHeight + dp2px(mActivity, 20), screenWidth,
                                screenWidth);
                    } else {
                        resizeBitmap = Bitmap.createBitmap(bitmap, 0, animHeight, screenWidth,
                                screenWidth);
                    }
                } else {
                    // 3:4 mode keeps the top screenWidth x screenWidth*4/3 region, for example
                    // 1080x1440, which requires picHeight to be at least that tall.
                    resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, screenWidth, screenWidth * 4 / 3);
                }

                // The file name comes from the current time in milliseconds, inside the app's own
                // DCIM directory on external storage.
                String savePath = mActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()
                        + File.separator + System.currentTimeMillis() + ".jpg";
                BitmapUtils.saveJPGE_After(mActivity, resizeBitmap, savePath, 80);
                // Takes the last path segment and strips the extension, so ".../123.jpg" gives
                // "123"; the cache copy uses the same base name.
                String[] split = savePath.split("/");
                String name = split[split.length-1];
                String s = name.substring(0, name.lastIndexOf(".")); //去除后缀

                // The cache directory is created on demand; mkdirs also creates any missing
                // parents.
                File file = new File(MCropImageView.MEDIA_CACHE);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File fileCache = new File(file, s + ".jpg");
                String cacheFile = fileCache.getPath();
                // The same cropped bitmap is written a second time as the cut path, before the
                // bitmaps are recycled just below.
                BitmapUtils.saveJPGE_After(mActivity, resizeBitmap, cacheFile, 80);
                // The source bitmap and the crop are recycled once both files have been written,
                // because nothing reads them afterwards.
                if (!srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                }
                if (!resizeBitmap.isRecycled()) {
                    resizeBitmap.recycle();
                }

                LocalMedia lmp = new LocalMedia();
                lmp.setPath(savePath);
                lmp.setCutPath(cacheFile);
                // The reported height matches the crop: screenWidth for 1:1, screenWidth*4/3 for
                // 3:4; the width is always screenWidth.
                if (index == 1) {
                    lmp.setHeight(screenWidth);
                } else {
                    lmp.setHeight(screenWidth * 4 / 3);
                }
                lmp.setChecked(true);
                lmp.setWidth(screenWidth);
                lmp.setMimeType(1);
                selectionMedias.add(lmp);
                // Without a listener the photo is still saved, but no one is notified.
                if (mNextListener != null)
                    mNextListener.next(selectionMedias);

            }
        });
    }


    /**
     * The listener type is the one declared in VideoFragment, so both fragments can report to the
     * same receiver.
     */
    public void setmNextListener(VideoFragment.nextListener nextListener) {
        this.mNextListener = nextListener;
    }

    public VideoFragment.nextListener mNextListener;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The texture is kept in a field; the camera is opened here if none is held yet, and the
        // preview starts either way.
        this.surfaceTexture = surface;
        if (mCamera == null) {
            mCamera = getCamera(mCameraId);
            startPreview(mCamera, surface);
        } else {
            startPreview(mCamera, surface);
        }
    }

    private boolean isShow = true;

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Restarts the preview with the current camera, which resets the parameters and view size
        // for the new surface dimensions.
        startPreview(mCamera, surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning false tells TextureView not to release the SurfaceTexture itself after this
        // callback.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public interface nextListener {
        void next(ArrayList<LocalMedia> list);
    }

    /**
     * Set by the host to mark whether this fragment is the visible page, which controls the
     * release in onPause and the reopen in onResume.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera as a final step in case no earlier callback released it, and drops
        // the listener so it is not held past destruction.
        releaseCamera();
        if (mNextListener != null) {
            mNextListener = null;
        }
    }
}
