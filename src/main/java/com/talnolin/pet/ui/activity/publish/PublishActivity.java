/*
 * Screen for composing a post from picked pictures or one video, with optional text, topic and
 * place. Media arrive from the launch extras (handleIntentExtras), a new intent (onNewIntent) or
 * picker results (onActivityResult). They fill pickedMedia, which the adapter shows and which
 * turns the publish button on or off. Publishing copies pickedMedia into pendingMedia; a video
 * first uploads a frame as cover through OssUploader's listener, and that listener's success
 * starts the batch upload that pictures start at once. Each finished file lands in uploadedMedia
 * and moves the progress ring; onAllComplete builds the request for PetInfoPresenter, whose result
 * returns through onSuccess/onError. initData uses the ossUploader created in initViews, so
 * initViews must run first.
 */
package com.talnolin.pet.ui.activity.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.publish.MediaUrlSize;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.contract.ComposeContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetInfoPresenter;
import com.talnolin.pet.ui.adapter.PublishMediaAdapter;
import com.talnolin.pet.util.ActivityStack;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.LocationManager;
import com.talnolin.pet.util.OssUploader;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.ruffian.library.widget.RTextView;
import com.vondear.rxtool.RxKeyboardTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/public/PublishActivity")
public class PublishActivity extends BaseActivity implements ComposeContract.ComposeListener, LocationManager.LocationCallback {

    @BindView(R.id.donut_progress)
    DonutProgress donut_progress;
    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_publish)
    RTextView tvPublish;
    @BindView(R.id.tv_add_topic)
    RTextView tvAddTopic;
    @BindView(R.id.tv_add_location)
    RTextView tvAddLocation;
    /**
     * Values for publishType. PICTURE posts the whole uploaded list as a JSON array through
     * savePetInfo. Other types post the first uploaded url plus the cover through savePetDetail,
     * passing 1 for SHOT and 0 for any other type.
     */
    public static final int PUBLISH_TYPE_PICTURE = 2;
    public static final int PUBLISH_TYPE_VIDEO = 3;
    public static final int PUBLISH_TYPE_SHOT = 4;

    private static final String TAG = "PublishActivity";
    /**
     * Shared by reference with mediaAdapter, so it is changed in place (clear/addAll) and then
     * notifyDataSetChanged is called, never reassigned.
     */
    private List<LocalMedia> pickedMedia = new ArrayList<>();        // 用户当前选择的media list
    /**
     * Filled in the order the per-file success callbacks arrive and cleared on each publish tap;
     * its size also counts finished files in the progress formula.
     */
    private ArrayList<MediaUrlSize> uploadedMedia = new ArrayList<>(); // 上传后的媒体url列表
    /**
     * Null means no place chosen; the post then uses the AppState coordinates and an empty
     * address.
     */
    private PoiInfo poiInfo; // 当前选择的位置信息
    /**
     * Null gives topicId 0 on publish; non-null also makes back press ask for confirmation.
     */
    TopicBean topic; // 当前选择的话题信息
    /**
     * Stays 0 in this class and is passed unchanged to both presenter calls.
     */
    private int extraType = 0;
    /**
     * A separate list, so clearing or refilling pickedMedia later does not change what the cover
     * listener hands to uploadMediaList.
     */
    private ArrayList<LocalMedia> pendingMedia; // 待上传的media list，发布时从已选列表复制
    /**
     * Read by inject(); 0 when the extra is absent. Unless it is SHOT, it is reset from the first
     * media item in handleIntentExtras and onNewIntent.
     */
    @Autowired(name = "publish_type")
    int publishType;
    @Autowired(name = "mediaList")
    ArrayList<LocalMedia> mediaList;
    private PetInfoPresenter petInfoPresenter;
    /**
     * Null until the cover upload succeeds; reset on each publish tap, and onAllComplete sends no
     * video post while it is null.
     */
    private MediaUrlSize mediaUrlSize;                  // 视频封面图上传后的url与尺寸
    private OssUploader ossUploader;
    private PublishMediaAdapter mediaAdapter;


    /**
     * ComposeListener callback for presenter requests; data is cast without a check, so a BaseBean
     * is expected here.
     */
    @Override
    public void onSuccess(int flag, Object data) {
        onPublishSuccess(flag, (BaseBean) data);
    }

    /**
     * The failure payload is cast to NetworkException without a check.
     */
    @Override
    public void onError(int flag, Object data) {
        onPublishError(flag, (NetworkException) data);
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initViews() {
        // Fills publishType and mediaList from the intent; code that reads them needs this to have
        // run.
        ARouter.getInstance().inject(this);

        initAdapter();

        // Adopts a topic preset in AppState; onDestroy clears AppState.currentTopic, so the preset
        // is used by one screen only.
        topic = AppState.currentTopic;
        if (topic != null && !TextUtils.isEmpty(topic.getTopic())) {
            showTopic(topic);
        }
        // Created here, before initData registers its callbacks on it.
        ossUploader = new OssUploader(activity);
        fl_progress.setVisibility(View.GONE);
    }

    private void initAdapter() {
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        PublishMediaAdapter.OnAddClickListener onAddClickListener = new PublishMediaAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // In SHOT mode the add tile opens the gallery for videos only, at most one, with
                // the current pick preselected.
                if (publishType == PUBLISH_TYPE_SHOT) {
                    openGallery(PictureMimeType.ofVideo(), 1, pickedMedia);
                } else {
                    // With nothing picked yet, the picker is opened through AppRouter.openPicker
                    // with request 1. Once items exist, openImagePicker is used, and it passes a
                    // layout hint taken from the first item.
                    if (pickedMedia.size() == 0) {
                        PictureSelector.create(activity)
                                .openGallery(1)
                                .theme(R.style.picture_QQ_style)
                                .maxSelectNum(9)
                                .imageSpanCount(4)
                                .isCamera(false)
                                .selectionMode(PictureConfig.MULTIPLE);
                        AppRouter.openPicker(activity, 1);

                    } else {
                        openImagePicker(PictureMimeType.ofImage(), 9, pickedMedia);
                    }
                }
            }
        };
        mediaAdapter = new PublishMediaAdapter(activity, pickedMedia, onAddClickListener);
        mediaAdapter.setOnItemActionListener(new PublishMediaAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // Collects the cropped path of every pick so the pager can page across all of
                // them, starting at pos.
                ArrayList<String> list = new ArrayList<>();
                for (LocalMedia media : pickedMedia) {
                    list.add(media.getCutPath());
                }

                AppRouter.openImagePager(list,pos);
            }

            @Override
            public void onEmptyChanged(boolean isEmpty) {

                tvPublish.setAlpha(0.2f);
                tvPublish.setClickable(false);
            }
        });
        recyclerPhoto.setAdapter(mediaAdapter);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Closes picker and preview activities still on the stack. It then starts a location fix
        // whose result lands in onLocation.
        ActivityStack.getInstance().finishActivity(PickerActivity.class);
        ActivityStack.getInstance().finishActivity(PicturePreviewActivity2.class);
        LocationManager.getInstance().locate(this);
        petInfoPresenter = new PetInfoPresenter(this);
        // Ties the presenter to this activity's lifecycle callbacks.
        addLifecycleCallback(petInfoPresenter);
        // SHOT mode is kept as passed. Otherwise the first item sets the type for the whole list:
        // mime type 0 checks the picture type prefix ("image/jpeg" gives PICTURE, "video/mp4"
        // gives VIDEO), 1 gives PICTURE, and any other value gives VIDEO.
        if (publishType != PUBLISH_TYPE_SHOT) {
            if (mediaList != null && mediaList.size() > 0) {
                if (mediaList.get(0).getMimeType() == 0) {
                    if (mediaList.get(0).getPictureType().startsWith("image")) {
                        publishType = PUBLISH_TYPE_PICTURE;
                    } else {
                        publishType = PUBLISH_TYPE_VIDEO;
                    }
                } else if (mediaList.get(0).getMimeType() == 1) {
                    publishType = PUBLISH_TYPE_PICTURE;
                } else {
                    publishType = PUBLISH_TYPE_VIDEO;
                }
                // Media came in with the intent, so the button is enabled and the list redrawn.
                pickedMedia.addAll(mediaList);
                tvPublish.setClickable(true);
                tvPublish.setAlpha(1f);
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode first. The topic screen (request 701) answers 702, the place
        // screen (703) answers 704, and the media picker answers RESULT_OK with CHOOSE_REQUEST.
        switch (resultCode) {
            case 702:
                if (requestCode == 701) {
                    showTopic(data.getParcelableExtra("TopicBean"));
                }
                break;
            case 704:
                if (requestCode == 703) {
                    // A null place keeps the earlier choice; a place with an empty name clears it
                    // in showLocation.
                    PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
                    if (poiInfo != null) {
                        showLocation(poiInfo);
                    }
                }
                break;
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // Replaces the selection with the picker's result rather than appending to
                        // it; an empty result disables publishing.
                        pickedMedia.clear();
                        List<LocalMedia> seltionMedias = PictureSelector.obtainMultipleResult(data);
                        pickedMedia.addAll(seltionMedias);

                        if (pickedMedia.size() > 0) {
                            tvPublish.setClickable(true);
                            tvPublish.setAlpha(1f);
                        } else {
                            tvPublish.setAlpha(0.2f);
                            tvPublish.setClickable(false);
                        }

                        mediaAdapter.notifyDataSetChanged();
                        break;
                }
                break;

        }
    }

    @Override
    protected void initData() {
        // The button stays dimmed and unclickable until pickedMedia holds something.
        if (pickedMedia.size() == 0) {
            tvPublish.setAlpha(0.2f);
            tvPublish.setClickable(false);
        }
        ossUploader.setProgressCallback(new OssUploader.UploadCallback() {
            // Called once per finished file of the batch started by uploadMediaList.
            @Override
            public void onSuccess(String url,int width,int height) {
                //单个文件上传成功，将url及尺寸添加到list中
                uploadedMedia.add(new MediaUrlSize(url,width,height));

            }

            @Override
            public void onAllComplete() {
                String address = "";
                if (uploadedMedia.size() > 0) {
                    float latitude;
                    float longitude;
                    // Without a chosen place, the last fix stored by onLocation (or whatever
                    // AppState holds) is sent with an empty address.
                    if (poiInfo == null) {
                        latitude = (float) AppState.latitude;
                        longitude = (float) AppState.longitude;
                    } else {
                        latitude = (float) poiInfo.getLocation().latitude;
                        longitude = (float) poiInfo.getLocation().longitude;
                        address = poiInfo.getAddress();
                    }
                    String content = etContent.getText().toString().trim();
                    int topicId;
                    if (topic != null) {
                        topicId = topic.getTopicId();
                    }else {
                        topicId = 0;
                    }
                    // Gson turns the whole uploadedMedia list into one JSON array string, in the
                    // order the uploads finished.
                    if (publishType == PUBLISH_TYPE_PICTURE) {
                        JsonArray jsonArray = new Gson().toJsonTree(uploadedMedia, new TypeToken<List<MediaUrlSize>>() {
                        }.getType()).getAsJsonArray();
                        petInfoPresenter.savePetInfo(content, jsonArray.toString(), topicId, latitude, longitude, address, extraType);
                    } else {
                        // A video post uses only the first uploaded url, with the cover's width
                        // and height as its size and the cover url as the last argument; without a
                        // cover, nothing is sent.
                        if (mediaUrlSize != null) {
                            if (publishType == PUBLISH_TYPE_SHOT) {

                                petInfoPresenter.savePetDetail(content, uploadedMedia.get(0).getUrl(), mediaUrlSize.getWidth()
                                        , mediaUrlSize.getHeight(), topicId, latitude, longitude, address, extraType, 1, mediaUrlSize.getUrl());
                            } else {

                                petInfoPresenter.savePetDetail(content, uploadedMedia.get(0).getUrl(), mediaUrlSize.getWidth(), mediaUrlSize.getHeight(), topicId, latitude, longitude, address, extraType, 0, mediaUrlSize.getUrl());
                            }
                        }
                    }
                }
            }

            @Override
            public void onProgress(long uploadedBytes, long totalBytes) {
                if (!PetUtils.isListEmpty(pickedMedia)) {
                    // Each file owns an equal share of 100. With 3 picks, single = 33. With one
                    // file done and half of the second sent, progress = 33*500/1000 + 33*1 = 16 +
                    // 33 = 49. Integer division caps 3 files at 99.
                    int single = 100 / pickedMedia.size(); //单个文件最大进度
                    int progress = (int) ((single * uploadedBytes / totalBytes) + (single * uploadedMedia.size()));
                    showProgress(progress);

                }
            }

            @Override
            public void onFailure() {
                ToastUtil.show(getString(R.string.upload_fail));
                hideProgress();
            }
        });
        //生成bitmap后的上传回调
        ossUploader.setListener(new OssUploader.UploadListener() {
            // Cover uploaded: its url and size are stored, and only then does the media batch
            // start, which makes the cover ready by onAllComplete.
            @Override
            public void onSuccess(String url,int width,int height) {
                mediaUrlSize = new MediaUrlSize(url,width,height);
                uploadMediaList(pendingMedia);
            }

            @Override
            public void onFailure() {
                ToastUtil.show(getString(R.string.upload_fail));
                hideProgress();
            }
        });


    }


    /**
     * Back, topic and place taps are dropped when PetUtils.isFastClick reports a repeat.
     * fl_progress has no case, so taps on the progress overlay do nothing.
     */
    @OnClick({R.id.img_back, R.id.tv_publish, R.id.tv_add_topic, R.id.tv_add_location, R.id.fl_progress})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (PetUtils.isFastClick()) {
                    return;
                }
                handleBackPress();
                break;

            case R.id.tv_add_topic:
                if (PetUtils.isFastClick()) {
                    return;
                }
                AppRouter.openTopicChoice(activity, 701);
                break;
            case R.id.tv_add_location:
                if (PetUtils.isFastClick()) {
                    return;
                }
                AppRouter.openPoiChoice(activity, 703);
                break;
            case R.id.tv_publish: {
                // Per-publish state is reset so that a retry after a failure does not mix in
                // results from the earlier attempt.
                uploadedMedia.clear();
                mediaUrlSize = null;
                pendingMedia = new ArrayList<>(pickedMedia);
                RxKeyboardTool.hideSoftInput(activity);
                // Only the first item decides the path. Mime type 0 with a "video" picture type,
                // or mime type 2, uploads a cover first; every other case goes straight to the
                // batch. pendingMedia.get(0) needs at least one item, which the button's clickable
                // state is tied to.
                if (pendingMedia.get(0).getMimeType() == 0) {
                    if (pendingMedia.get(0).getPictureType().startsWith("video")) {
                        //视频上传，先上传首帧封面
                        MediaMetadataRetriever retr = new MediaMetadataRetriever();
                        // Takes the sync frame closest to 1 microsecond, about the first frame, as
                        // the cover; its size is written onto the pending item, and the rotation
                        // is only logged.
                        retr.setDataSource(pendingMedia.get(0).getPath());
                        Bitmap bitmap = retr.getFrameAtTime(1,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        int width = bitmap.getWidth();
                        int higth = bitmap.getHeight();
                        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        Log.e(TAG, "width==" + width + "  height==" + higth + "  ROTATION==" + rotation);
                        pendingMedia.get(0).setHeight(higth);
                        pendingMedia.get(0).setWidth(width);
                        // The flow continues in the listener set in initData: its onSuccess stores
                        // the cover and calls uploadMediaList(pendingMedia).
                        ossUploader.uploadBitmapToListener(bitmap);
                        try {
                            retr.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Shows the overlay at 0 while the cover uploads.
                        showProgress(0);
                    } else {
                        uploadMediaList(pendingMedia);
                    }
                } else if (pendingMedia.get(0).getMimeType() == 2) {

                    //视频上传，先上传首帧封面
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    retr.setDataSource(pendingMedia.get(0).getPath());
                    Bitmap bitmap = retr.getFrameAtTime(1,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    int width = bitmap.getWidth();
                    int higth = bitmap.getHeight();
                    String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    Log.e(TAG, "width==" + width + "  height==" + higth + "  ROTATION==" + rotation);
                    pendingMedia.get(0).setHeight(higth);
                    pendingMedia.get(0).setWidth(width);
                    ossUploader.uploadBitmapToListener(bitmap);
                    try {
                        retr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showProgress(0);
                } else {
                    uploadMediaList(pendingMedia);
                }

            }

                break;
        }

    }

    /**
     * 上传媒体
     */
    public void uploadMediaList(List<LocalMedia> selectList) {
        // Results reach the progress callback registered in initData: onSuccess per file, then
        // onAllComplete.
        ossUploader.uploadImages(selectList);
    }


    /**
     * Used in SHOT mode; the result returns to onActivityResult under CHOOSE_REQUEST and replaces
     * pickedMedia.
     */
    private void openGallery(int mimeType, int maxCount, List<LocalMedia> selectionList) {

        PictureSelector.create(activity)
                .openGallery(mimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxCount)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)// 是否显示拍照按钮
                .isGif(true)// 是否显示gif图片
                .videoMaxSecond(30)// 显示多少秒以内的视频
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(selectionList)//当前已选中的图片 []
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    private void openImagePicker(int mimeType, int maxCount, List<LocalMedia> selectionList) {

        PictureSelector.create(activity)
                .openGallery(mimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxCount)
                .imageSpanCount(4)// 每行显示个数
                .isCamera(false)// 是否显示拍照按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(selectionList);//当前已选中的图片 []
        // Layout hint from the first selected item: equal sides give "full", wider gives "WIDTH",
        // taller gives "HEIGHT", e.g. 1080×720 gives "WIDTH"; with nothing selected it stays
        // empty.
        String layoutChoice = "";
        if (selectionList.size() > 0) {
            LocalMedia media = selectionList.get(0);
            int mediaWidth = media.getWidth();
            int mediaHeight = media.getHeight();
            if (mediaWidth == mediaHeight) {
                layoutChoice = "full";
            } else if (mediaWidth > mediaHeight) {
                layoutChoice = "WIDTH";
            } else {
                layoutChoice = "HEIGHT";
            }

        }

        AppRouter.openPickerImage(activity, PictureConfig.CHOOSE_REQUEST, layoutChoice);
    }

    /**
     * 发布成功回调
     *
     * @param flag tag
     * @param data 返回数据
     */
    public void onPublishSuccess(int flag, BaseBean data) {
        // Posts PublicUpdateEvent for subscribers and empties AppConfig.MEDIA_CACHE_DIR of files.
        // It then closes leftover picker and preview screens and finishes, and finish also cancels
        // uploads.
        hideProgress();
        ToastUtil.show(getString(R.string.public_success));
        //通知发布成功
        EventBus.getDefault().post(new PublicUpdateEvent());
        deleteRecursively(new File(AppConfig.MEDIA_CACHE_DIR));
        ActivityStack.getInstance().finishActivity(PickerActivity.class);
        ActivityStack.getInstance().finishActivity(PicturePreviewActivity2.class);
        finish();
    }

    /**
     * 发布失败回调
     *
     * @param flag          tag
     * @param networkException 错误信息
     */
    public void onPublishError(int flag, NetworkException networkException) {
        // The draft stays on screen; a toast shows only when the server gave a message.
        hideProgress();
        if (!TextUtils.isEmpty(networkException.getErrorMessage())) {
            ToastUtil.show(networkException.getErrorMessage());
        }
    }

    /**
     * An empty name resets the place to none and restores the default label, color and icon.
     */
    private void showLocation(PoiInfo poiInfo) {

        String locationName = poiInfo.getName();
        if (!TextUtils.isEmpty(locationName)) {
            this.poiInfo = poiInfo;
            tvAddLocation.setText(locationName);
            tvAddLocation.setTextColor(getResources().getColor(R.color._800099FF));
            tvAddLocation.getHelper().setIconNormal(getDrawable(R.drawable.svg_publish_location_sel));

        } else {
            this.poiInfo = null;
            tvAddLocation.setText(getString(R.string.publish_add_location));
            tvAddLocation.setTextColor(getResources().getColor(R.color._802C2954));
            tvAddLocation.getHelper().setIconNormal(getDrawable(R.drawable.svg_publish_location_add));
        }
    }

    private void showTopic(TopicBean topic) {
        // The topic is stored even when its name is empty, so its id is still sent and back press
        // still asks for confirmation.
        this.topic = topic;
        if (!TextUtils.isEmpty(topic.getTopic())) {
            tvAddTopic.setText(topic.getTopic());
            tvAddTopic.setTextColor(getResources().getColor(R.color._800099FF));
            tvAddTopic.getHelper().setIconNormal(getDrawable(R.drawable.svg_publish_topics_select));
        } else {
            tvAddTopic.setText(getString(R.string.publish_add_topic));
            tvAddTopic.setTextColor(getResources().getColor(R.color._802C2954));
            tvAddTopic.getHelper().setIconNormal(getDrawable(R.drawable.svg_publish_topics_add));
        }
    }

    @Override
    public void onLocation(BDLocation location) {

        // These coordinates are the fallback used by onAllComplete when no place is chosen.
        AppState.latitude = location.getLatitude();
        AppState.longitude = location.getLongitude();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        // Asks for confirmation when there is any draft (media, text, place, topic) or an upload
        // is showing progress; confirming calls exitPage, and cancelling does nothing.
        if (pickedMedia.size() > 0 || !TextUtils.isEmpty(etContent.getText().toString().trim())
                || poiInfo != null || topic != null || fl_progress.getVisibility() == View.VISIBLE) {
            DialogUtils.showConfirmDialog(activity,
                    getString(R.string.public_back_tip),
                    getString(R.string.cancel),
                    getString(R.string.ok),
                    null,
                    this::exitPage
            );
        } else {
            finish();

        }
    }

    private void exitPage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared topic so a later publish screen does not inherit it.
        if (AppState.currentTopic != null) {
            AppState.currentTopic = null;
        }
        if (ossUploader != null) {
            // Detaches both callbacks so uploads finishing later no longer call into this
            // activity.
            ossUploader.setProgressCallback(null);
            ossUploader.setListener(null);
        }
    }

    @Override
    public void finish() {
        // Every exit, whether back, confirm or publish success, passes through here, so pending
        // uploads are cancelled first.
        if (ossUploader != null) {
            ossUploader.cancelAll();
        }
        hideProgress();
        super.finish();
    }

    /**
     * Deletes files depth-first; the directories themselves are kept, and a path that does not
     * exist is ignored.
     */
    private void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        } else if (dir.exists()) {
            dir.delete();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old selection is dropped even when the new intent carries no media.
        pickedMedia.clear();

        // Here mediaList is read as a parcelable list into a local variable; the @Autowired field
        // is left unchanged.
        ArrayList<LocalMedia> mediaList = intent.getParcelableArrayListExtra("mediaList");
        // Same type rule as handleIntentExtras: SHOT is kept, otherwise the first item's mime type
        // decides.
        if (publishType != PUBLISH_TYPE_SHOT) {
            if (mediaList != null && mediaList.size() > 0) {
                if (mediaList.get(0).getMimeType() == 0) {
                    if (mediaList.get(0).getPictureType().startsWith("image")) {
                        publishType = PUBLISH_TYPE_PICTURE;
                    } else {
                        publishType = PUBLISH_TYPE_VIDEO;
                    }
                } else if (mediaList.get(0).getMimeType() == 1) {
                    publishType = PUBLISH_TYPE_PICTURE;
                } else {
                    publishType = PUBLISH_TYPE_VIDEO;
                }
            }
        }
        if (mediaList != null) {
            pickedMedia.addAll(mediaList);
        }
        if (pickedMedia.size() > 0) {
            tvPublish.setClickable(true);
            tvPublish.setAlpha(1f);
        } else {
            tvPublish.setAlpha(0.2f);
            tvPublish.setClickable(false);
        }
        mediaAdapter.notifyDataSetChanged();
    }


    public void showProgress(final int progress) {
        // Posted to the view's queue, so the change runs on the UI thread whatever thread the
        // upload callback used; negative values are clamped to 0.
        fl_progress.post(new Runnable() {
            @Override
            public void run() {

                fl_progress.setVisibility(View.VISIBLE);
                int pro;
                if (progress < 0) {
                    pro = 0;
                } else {
                    pro = progress;
                }

                donut_progress.setProgress(pro);
            }
        });
    }

    public void hideProgress() {
        // Unlike showProgress, this changes visibility directly without posting.
        fl_progress.setVisibility(View.GONE);
    }

}
