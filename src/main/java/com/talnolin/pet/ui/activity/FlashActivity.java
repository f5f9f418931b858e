/*
 * Runs the launch screen: it reads an optional banner from the launching link, asks for runtime
 * permissions, and once phone-state access is granted shows a cached launch ad (muted video or
 * image) and counts down before moving on. Denied phone-state access, the skip button and the end
 * of the countdown all lead to goToMain, which opens the main screen unless it is already in the
 * stack, opens the banner if one was parsed, and finishes. The countdown length is shared state:
 * showLaunchAd sets it and startCountdown reads it, so the ad must be loaded first. When a user is
 * logged in it also loads IM login data through the presenter and signs in to chat with it.
 */
package com.talnolin.pet.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.account.TimLoginCallback;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.LaunchBean;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.mvp.bean.user.IMBean;
import com.talnolin.pet.mvp.contract.CartContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.TagPresenter;
import com.talnolin.pet.timchat.common.TimChatConfig;
import com.talnolin.pet.timchat.im.login.ImLoginManager;
import com.talnolin.pet.util.ActivityStack;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.FileUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGPushManager;
import com.vondear.rxtool.RxSPTool;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 闪屏页
 */
@Route(path = "/activity/FlashActivity")
public class FlashActivity extends BaseActivity implements CartContract.CartListener {

    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.imageView_flash)
    ImageView imageView_flash;
    @BindView(R.id.videoView_flash)
    RelativeLayout videoView_flash;
    /**
     * Created in code only for video ads and added to videoView_flash; stays null otherwise, which
     * onStop checks before stopping playback.
     */
    private VideoView videoView;

    //倒计时时间
    private int countdown = 0;
    /**
     * Holds the running countdown timer so it can be cleared before a restart and disposed on skip
     * or destroy.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Requested together in requestPermissions; only the READ_PHONE_STATE result changes the flow,
     * and the results for the others are ignored.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Created in initViews; its load results come back through onSuccess and onError of the
     * CartListener interface.
     */
    TagPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initStatusBar() {
        immersionBar.statusBarDarkFont(false, 0.0f).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
    }

    /**
     * Parsed from the launching link's data parameter; when non-null, goToMain opens it after the
     * main screen.
     */
    BannerBean banner;

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A link without a data parameter, or with JSON that fails to parse, leaves banner
            // null because the exception is swallowed.
            String jsonData = uri.getQueryParameter("data");
            try {
                //解析scheme传递过来的字段
                Gson mgs = new Gson();
                banner = mgs.fromJson(jsonData, BannerBean.class);
            } catch (Exception e) {
            }
        }

        requestPermissions();
    }

    @Override
    protected void initViews() {
        presenter = new TagPresenter(this);
        checkLoginStatus();
    }

    private void checkLoginStatus() {
        //已经登录时才请求数据
        if (AppState.currentUser.getUser() != null) {
            // The presenter's reply arrives in onSuccess, which signs in to chat with it.
            requestLaunchData();
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        tv_skip.setVisibility(View.VISIBLE);
        // Drops any earlier timer so a second call cannot make two timers each call goToMain.
        subscriptions.clear();
        // Emits 0, 1, ... countdown-1 one second apart, the first at once, then completes; with
        // countdown 0, take(0) completes without any tick, so goToMain runs straight away, which
        // is what happens when no launch ad is cached.
        subscriptions.add(Observable.interval(0L, 1L, TimeUnit.SECONDS).take((long) countdown).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                Long t = (Long) o;
                onTick(t);
            }

            @Override
            public void onError(Throwable e) {
            }

            //倒计时结束跳转
            @Override
            public void onComplete() {
                goToMain();
            }

            // Turns the tick index into seconds left: with countdown 5, ticks 0 through 4 show 4,
            // 3, 2, 1, 0, and completion follows the last tick about four seconds after the start.
            public void onTick(Long mSecond) {
                //更新显示
                updateCountdownText(countdown - mSecond - 1);
            }
        }));
    }

    /**
     * 更新倒计时文字
     *
     * @param second 倒计时秒数
     */
    private void updateCountdownText(long second) {
        // Fills the count_second format string with the number as text.
        tv_skip.setText(String.format(getString(R.string.count_second), String.valueOf(second)));
    }

    private void goToMain() {
        // Opens main only when no MainActivity is in the activity stack, so a second main screen
        // is not stacked on an existing one.
        if (!ActivityStack.getInstance().containsActivity(MainActivity.class)) {
            AppRouter.openMain();
        }

        if (banner != null)
            AppRouter.openBanner(banner);

        // Finishing here means every exit path, including skip and permission denial, removes the
        // launch screen.
        finish();
    }

    @OnClick({R.id.tv_skip})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // Stops the timer first so its onComplete cannot call goToMain a second time; the
                // disposed container is not reused because the activity finishes.
                subscriptions.dispose();
                goToMain();
                break;
        }
    }


    private void requestPermissions() {
        // requestEach emits one Permission result per requested name, and each is handled on its
        // own.
        new RxPermissions(activity).requestEach(permissions).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((Permission) o);
            }

            public void handlePermission(Permission permission) {
                switch (permission.name) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        //获得读取手机状态权限后展示广告并开始倒计时
                        if (permission.granted) {
                            showLaunchAd();
                            startCountdown();
                        } else {
                            // Denial skips both the ad and the countdown and leaves immediately.
                            goToMain();
                        }
                        break;
                    case Manifest.permission.ACCESS_WIFI_STATE:
                        break;
                    case Manifest.permission.CAMERA:
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        break;
                }
            }
        });
    }

    /**
     * 展示开屏广告
     */
    private void showLaunchAd() {

        // Reads the ad description cached under the LaunchBean key; nothing here fetches it from
        // the network.
        String jsonData = RxSPTool.getString(App.getContext(), "LaunchBean", "");

        // 解析json字符串
        Gson mgs = new Gson();
        LaunchBean mLaunch = mgs.fromJson(jsonData, LaunchBean.class);

        if (mLaunch != null) {
            // Sets the length that startCountdown uses, which is why showLaunchAd is called before
            // it.
            countdown = mLaunch.getCountdown();

            // The media is read from a local file in FLASH_AD_DIR named by FileUtil.getFileName
            // from the ad URL; the URL itself is never opened here.
            String mFilePath = AppConfig.FLASH_AD_DIR + FileUtil.getFileName(mLaunch.getUrl());

            //如果是视频
            if (mLaunch.getType().equals("video")) {
                // Shows the video container and hides the image view; any type other than video
                // takes the image branch.
                videoView_flash.setVisibility(View.VISIBLE);
                imageView_flash.setVisibility(View.GONE);
                // Built from the application context rather than the activity.
                videoView = new VideoView(getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(layoutParams);
                // Index 0 puts the video beneath the container's other children, which are drawn
                // after it.
                videoView_flash.addView(videoView, 0);

                videoView.setVideoPath(mFilePath);
                // Playback waits for preparation; onStop removes this listener so a late
                // preparation cannot start it after the screen stops.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        //视频声音设置为0
                        mediaPlayer.setVolume(0, 0);
                        mediaPlayer.start();
                    }
                });
            } else {  //如果是图片
                File file = new File(mFilePath);
                Bitmap image = BitmapFactory.decodeFile(mFilePath);
                // decodeFile returns null for a missing or unreadable file; in that case the image
                // view keeps whatever the layout gives it.
                if (file.exists() && image != null) {
                    imageView_flash.setImageBitmap(image);
                }
            }
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            // Disposing ends the countdown so it cannot navigate from a destroyed activity.
            subscriptions.dispose();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止视频播放
        if (videoView != null) {
            // Removing the listener first keeps a pending preparation from starting playback after
            // stopPlayback.
            videoView.setOnPreparedListener(null);
            videoView.stopPlayback();
        }
    }

    private void requestLaunchData() {
        presenter.load();
    }

    /**
     * flag is unused; the identifier is stored in the static TimChatConfig field and then passed
     * to login along with the signature.
     */
    public void loginIm(int flag, IMBean data) {//登录IM
        TimChatConfig.identifier = data.getIdentifier();
        ImLoginManager.login(TimChatConfig.identifier, data.getSig(), new TimLoginCallback());
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void onNetworkData(int flag, NetworkException exception) {

    }


    @Override
    public void onSuccess(int flag, Object data) {
        // Casts without checking flag, so every successful load is taken to carry an IMBean.
        loginIm(flag, (IMBean) data);
    }

    @Override
    public void onError(int flag, Object data) {
        // The failure is passed on as a NetworkException to onNetworkData, which does nothing, so
        // a failed load is silently ignored.
        onNetworkData(flag, (NetworkException) data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 由推送启动且本Activity不是任务栈的根时, 结束本Activity, 不重复开启
        if (XGPushManager.onActivityStarted(FlashActivity.this) != null) {
            // Only a duplicate launch is closed; if this activity is the task root, the
            // push-started flow continues normally.
            if (!isTaskRoot()) {
                finish();
                return;
            }
        }
    }

    // audio服务改从ApplicationContext获取
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {

                // Only the exact name audio is redirected; every other service lookup goes to the
                // wrapped base context.
                return "audio".equals(name) ? getApplicationContext().getSystemService(name) : super.getSystemService(name);
            }
        });
    }

}
