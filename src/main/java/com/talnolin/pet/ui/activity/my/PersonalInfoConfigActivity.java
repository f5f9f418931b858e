/*
 * Shows the cached profile of the current user (avatar, nickname, gender, slogan, birthday) and
 * sends edits to the server through MyInfoPresenter. Edits come from child screens through
 * onActivityResult, from picker dialogs, or from an avatar upload to OSS. Each of these paths ends
 * in updateUserField, which writes the change into the user cached in AppState and then posts the
 * whole profile. The presenter replies through onSuccess or onError. On success the code syncs the
 * nickname and avatar to the TIM profile and snapshots the fields with keepSaved; on failure it
 * restores the cached user from that snapshot and redraws. A loading indicator is shown for each
 * upload or request, and these callbacks dismiss it.
 */
package com.talnolin.pet.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.UserInfoUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.mvp.contract.MyContract;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.MyInfoPresenter;
import com.talnolin.pet.timchat.business.profile.TimProfileHelper;
import com.talnolin.pet.user.base.UserProfile;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.OssUploader;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.MenuSettingItemView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 个人基本信息设置
 */
@Route(path = "/my/PersonalInfoConfigActivity")
public class PersonalInfoConfigActivity extends BaseActivity implements MyContract.MyListener {


    /**
     * These view fields are filled by PersonalInfoConfigActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.info_config_headimage)
    MenuSettingItemView infoConfigHeadimage;
    @BindView(R.id.info_config_nickname)
    MenuSettingItemView infoConfigNickname;
    @BindView(R.id.info_config_sex)
    MenuSettingItemView infoConfigSex;
    @BindView(R.id.info_config_slogan)
    MenuSettingItemView infoConfigSlogan;
    @BindView(R.id.info_config_birth)
    MenuSettingItemView infoConfigBirth;
    /**
     * The location row is bound and clickable, but click has no case for its id, and
     * handleIntentExtras never fills it.
     */
    @BindView(R.id.info_config_location)
    MenuSettingItemView infoConfigLocation;

    /**
     * These keys select the field that updateUserField writes; KEY_GENDER and KEY_BIRTHDAY match
     * no case there.
     */
    private static final String KEY_AVATAR = "avatar";           // 头像图片
    private static final String KEY_NICKNAME = "nickname";       // 用户名
    private static final String KEY_SLOGAN = "slogan";           // 个性签名
    private static final String KEY_LOCATION = "location";       // 所在地
    private static final String KEY_GENDER = "gender";           // 性别
    private static final String KEY_BIRTHDAY = "birthday";       // 生日

    /**
     * These request codes must stay different from PictureConfig.CHOOSE_REQUEST, because
     * onActivityResult checks that code first and then dispatches on the same requestCode again.
     */
    private static final int REQUEST_NICKNAME = 100;         // 用户名
    private static final int REQUEST_SLOGAN = 101;           // 个性签名

    private MyInfoPresenter presenter;
    private OssUploader avatarUploader;
    // The profile as last loaded or saved; put back on the cached user when an update fails.
    private String lastNickname;
    private String lastAvatar;
    private String lastSlogan;
    /**
     * The user's gender is kept as an int; handleIntentExtras shows 1 as the boy label and any
     * other value as the girl label.
     */
    private int lastGender;
    private String lastBirthday;

    @Override
    public void onSuccess(int code, Object obj) {
        // The cast throws ClassCastException unless the presenter passes a BaseBean (or null); the
        // code is passed through to onUpdateSuccess, which ignores it.
        onUpdateSuccess(code, (BaseBean)obj);
    }

    @Override
    public void onError(int code, Object obj) {
        // Expects a NetworkException (or null) from the presenter.
        onUpdateFailure(code, (NetworkException)obj);
    }

    @Override
    protected void initViews() {
        presenter = new MyInfoPresenter(this);
        // The presenter is registered through addLifecycleCallback, so it is tied to this
        // activity's lifecycle.
        addLifecycleCallback(presenter);

        // This uploader is the single channel for avatar uploads; its callback is detached in
        // onDestroy.
        avatarUploader = new OssUploader(activity);
        avatarUploader.setProgressCallback(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String path, int width, int height) {
                dismissLoading();

                // The upload returns a path relative to the bucket, so ossBaseUrl is prefixed to
                // it: a path of avatar/1.jpg is stored as ossBaseUrl followed by avatar/1.jpg.
                updateUserField(KEY_AVATAR, ApiPaths.ossBaseUrl + path);
            }

            @Override
            public void onFailure() {
                dismissLoading();

                // An upload failure changes nothing on the cached user, and no request is sent.
                ToastUtil.show(getString(R.string.upload_fail));
            }

            @Override
            public void onAllComplete() {

            }

            @Override
            public void onProgress(long progress, long total) {

            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initData() {
        title.setOnBackClickListener(v -> onBackClick(v));
    }

    @Override
    protected void handleIntentExtras(Bundle intentExtras) {
        // The bundle is never read: the screen is always filled from AppState's cached user, which
        // is why onUpdateFailure can call this with null to redraw.
        UserHomePageBean user = AppState.currentUser.getHomePage();
        if(user != null) {
            // The snapshot is taken before any edit, so a failed first update rolls the user back
            // to the values shown on entry.
            keepSaved(user);
            //头像
            infoConfigHeadimage.setIvHeadImage(user.getAvatar());

            //昵称
            infoConfigNickname.setSubTile(user.getNickname());

            //性别
            infoConfigSex.setSubTile(user.getGender() == 1 ? getString(R.string.boy) : getString(R.string.girl));

            //个性签名
            infoConfigSlogan.setSubTile(user.getSlogan());

            //生日
            infoConfigBirth.setSubTile(user.getBirthday());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_config;
    }

    @OnClick({R.id.info_config_headimage, R.id.info_config_nickname, R.id.info_config_sex, R.id.info_config_slogan, R.id.info_config_birth, R.id.info_config_location})
    public void click(View v) {
        // Drops a click that PetUtils treats as too fast, on top of the binder's debouncing.
        if (PetUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.info_config_nickname:
                // Opens the editor with type 1; its result returns under REQUEST_NICKNAME with the
                // value in the nickname extra.
                AppRouter.openSettingInfo(activity, 1, REQUEST_NICKNAME);
                break;
            case R.id.info_config_sex:
                UserHomePageBean user = AppState.currentUser.getHomePage();
                // Defaults to 1, the boy value, when no user is cached, so the picker still has a
                // starting gender.
                int gender = 1;
                if (user != null) {
                    gender = user.getGender();
                }
                DialogUtils.showGenderPicker(activity, infoConfigSex.getTvSubTitle(), gender, new DialogUtils.PickerCallback() {
                    @Override
                    public void onConfirm() {
                        // With an empty key, updateUserField sets no field itself; it posts the
                        // cached user's current values.
                        updateUserField("", "");
                    }
                });
                break;
            case R.id.info_config_slogan:
                AppRouter.openSettingInfo(activity, 2, REQUEST_SLOGAN);
                break;
            case R.id.info_config_birth:
                // Type 3 with today's Calendar as the start; on confirm the cached profile is
                // posted as in the gender case.
                DialogUtils.showDatePicker(activity, 3, infoConfigBirth.getTvSubTitle(), Calendar.getInstance(), new DialogUtils.PickerCallback() {
                    @Override
                    public void onConfirm() {
                        updateUserField("", "");
                    }
                });
                break;
            case R.id.info_config_headimage:
                // 头像
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)
                        .previewImage(false)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .isCamera(true)
                        .glideOverride(160, 160)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK pick starts an upload. The code takes the first entry, and single
        // selection mode is set in click.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia m = selectList.get(0);
            // Shows the cropped local file right away; the server URL is stored only after the
            // upload succeeds.
            ImageLoadUtil.loadAvatar(m.getCutPath(), infoConfigHeadimage.getIvHeadImage());

            avatarUploader.uploadMedia(m, true);
            showLoading();
        }

        // This switch does not check resultCode, only that data is not null, before it reads the
        // extra and posts the update.
        switch (requestCode) {

            // 用户名
            case REQUEST_NICKNAME:
                if (null != data) {
                    String str = data.getStringExtra("nickname");
                    infoConfigNickname.setSubTile(str);
                    updateUserField(KEY_NICKNAME, str);
                }
                break;

            // 个性签名
            case REQUEST_SLOGAN:
                if (null != data) {
                    String str = data.getStringExtra("slogan");
                    infoConfigSlogan.setSubTile(str);
                    updateUserField(KEY_SLOGAN, str);
                }
                break;
        }
    }

    private void updateUserField(String key, String val) {
        // With no cached user, this returns before any request, so showLoading is never called and
        // no callback needs to dismiss it.
        UserHomePageBean user = AppState.currentUser.getHomePage();
        if (user == null)
            return;

        switch (key) {
            case KEY_AVATAR:
                user.setAvatar(val);
                break;
            case KEY_NICKNAME:
                user.setNickname(val);
                break;
            case KEY_SLOGAN:
                user.setSlogan(val);
                break;
            case KEY_LOCATION:
                break;
        }
        // Every call sends the full profile, not just the edited field. Gender goes as a string,
        // so 2 becomes "2", and the last argument is always empty.
        presenter.updateInfo(user.getNickname(), user.getAvatar(), user.getGender() + "", user.getSlogan(), user.getBirthday(), "");
        // The loading indicator is dismissed by onUpdateSuccess or onUpdateFailure when the
        // presenter replies.
        showLoading();
    }

    /**
     * requestCode is not used. Every successful update pushes the nickname and avatar to the TIM
     * profile, notifies listeners through UserInfoUpdateEvent, and clears the picture selector
     * cache, including the cropped avatar file.
     */
    public void onUpdateSuccess(int requestCode, BaseBean bean) {
        // 同步腾讯用户信息
        UserHomePageBean user = AppState.currentUser.getHomePage();
        // The snapshot is refreshed only after the server accepts the update, so it always holds
        // the last values the server has taken.
        if(user != null) {
            syncTimProfile(user);
            keepSaved(user);
        }
        dismissLoading();

        // 更新成功后, 刷新个人中心界面
        EventBus.getDefault().post(new UserInfoUpdateEvent());

        /**
         * 清除选择得图片，并清除归档文件
         */
        PictureFileUtils.deleteCacheDirFile(activity);
    }

    /**
     * A package-private instance field used as the log tag by both TIM sync methods.
     */
    String TAG = "PersonalInfoConfigActivity";

    @Deprecated
    private void syncTimProfileLegacy(UserProfile obj) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(obj.getAvatar())
                .setNickname(obj.getNickname());
        TimProfileHelper.modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "update tim user info fail, reason: " + s);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "update tim user info success");
            }
        });
    }

    private void syncTimProfile(UserHomePageBean obj) {
        // Only the avatar URL and nickname are sent to TIM. The outcome is only logged and does
        // not affect the result of the profile update.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(obj.getAvatar())
                .setNickname(obj.getNickname());
        TimProfileHelper.modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "update tim user info fail, reason: " + s);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "update tim user info success");
            }
        });
    }

    public void onUpdateFailure(int requestCode, NetworkException exception) {
        dismissLoading();
        UserHomePageBean user = AppState.currentUser.getHomePage();
        // Puts every field back from the last snapshot, undoing the optimistic write made in
        // updateUserField.
        if (user != null) {
            user.setNickname(lastNickname);
            user.setAvatar(lastAvatar);
            user.setSlogan(lastSlogan);
            user.setGender(lastGender);
            user.setBirthday(lastBirthday);
        }
        // Redraws the rows from the restored user; this also replaces the locally loaded avatar
        // preview with the saved avatar.
        handleIntentExtras(null);
        ToastUtil.show(getString(R.string.upload_fail));
    }

    /**
     * Copies the five profile fields that onUpdateFailure restores; it is called on entry and
     * after each successful update.
     */
    private void keepSaved(UserHomePageBean user) {
        lastNickname = user.getNickname();
        lastAvatar = user.getAvatar();
        lastSlogan = user.getSlogan();
        lastGender = user.getGender();
        lastBirthday = user.getBirthday();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the upload callback, which refers to this activity, so a late upload result no
        // longer calls dismissLoading or updateUserField.
        if (avatarUploader != null)
            avatarUploader.setProgressCallback(null);
    }
}
