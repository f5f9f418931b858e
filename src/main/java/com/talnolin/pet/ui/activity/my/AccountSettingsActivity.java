/*
 * Settings screen that shows the signed-in user's profile header, three stored switches, the cache
 * size and the app version, and reacts to taps on its menu rows. Switch states are read from
 * RxSPTool preferences in initViews, and initData installs listeners that write each change back
 * under the same key. Two presenters created in handleIntentExtras report through onSuccess and
 * onError: event 100004 fills the profile header and event 102002 carries the update check. Cache
 * clearing and cache sizing run on background threads, and the size is posted back to the UI
 * thread.
 */
package com.talnolin.pet.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.callback.ItemClickCallback;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.UpdateAPPBean;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.mvp.contract.CommentContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.AddressPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.timchat.im.login.ImLoginManager;
import com.talnolin.pet.ui.dialog.ApkUpdateDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.CacheUtil;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.DownloadUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.MenuSettingItemView;
import com.ruffian.library.widget.RImageView;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxSPTool;

@Route(path = "/my/AccountSettingsActivity")
public class AccountSettingsActivity extends BaseActivity implements CommentContract.CommentListener, PetContract.PetListener {
    @BindView(R.id.ed_ip)
    EditText ed_ip;
    @BindView(R.id.view_ip)
    LinearLayout view_ip;
    @BindView(R.id.iv_head)
    RImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.txt_url)
    TextView txt_url;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.rl_personal_setting)
    RelativeLayout rlPersonalSetting;
    @BindView(R.id.menu_updata_setting)
    MenuSettingItemView menu_updata_setting;
    @BindView(R.id.menu_account_security_setting)
    MenuSettingItemView menuAccountSecuritySetting;
    @BindView(R.id.menu_address_setting)
    MenuSettingItemView menuAddressSetting;
    @BindView(R.id.menu_privacy_setting)
    MenuSettingItemView menuPrivacySetting;
    @BindView(R.id.menu_clear_cache_setting)
    MenuSettingItemView menu_clear_cache_setting;
    @BindView(R.id.menu_wifi_video_setting)
    MenuSettingItemView menu_wifi_video_setting;
    @BindView(R.id.menu_flow_video_setting)
    MenuSettingItemView menu_flow_video_setting;
    @BindView(R.id.menu_push_setting)
    MenuSettingItemView menu_push_setting;

    /**
     * Used only for the update check; its result comes back as event 102002.
     */
    private AddressPresenter accountPresenter;
    /**
     * Used only to fetch the user's home page, which comes back as event 100004.
     */
    private PetTabPresenter userPresenter;

    @Override
    public void onSuccess(int event, Object data) {
        handleResult(event, (BaseBean) data);
    }

    @Override
    public void onError(int event, Object data) {
        handleError(event, (NetworkException) data);
    }

    @Override
    protected void initViews() {
        // The server address box is always hidden, yet btn_ip still reads ed_ip when tapped.
        view_ip.setVisibility(View.GONE);
        // Despite the name, this only computes the current cache size on a background thread and
        // shows it.
        clearCacheAsync();
        // Defaults when nothing is stored: wifi autoplay on, mobile-data autoplay off, push on.
        boolean isWifiAutoPlay = RxSPTool.getBoolean(activity, "wifi_auto_video", true);
        menu_wifi_video_setting.getBtn_switch().setCheckedImmediatelyNoEvent(isWifiAutoPlay);
        boolean isFlowAutoPlay = RxSPTool.getBoolean(activity, "flow_auto_video", false);
        menu_flow_video_setting.getBtn_switch().setCheckedImmediatelyNoEvent(isFlowAutoPlay);
        boolean isPush = RxSPTool.getBoolean(activity, "push_setting", true);
        menu_push_setting.getBtn_switch().setCheckedImmediatelyNoEvent(isPush);
    }

    @Override
    protected void initData() {
        title.setOnBackClickListener((view) -> onBackClick(view));
        menu_wifi_video_setting.getBtn_switch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RxSPTool.putBoolean(activity, "wifi_auto_video", isChecked);
                // Besides storing the switch, this sets AppConfig.CURRENT_TAB to 1 when on and 2
                // when off.
                AppConfig.CURRENT_TAB = isChecked ? 1 : 2;
            }
        });

        menu_flow_video_setting.getBtn_switch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RxSPTool.putBoolean(activity, "flow_auto_video", isChecked);
                // Same pattern for AppConfig.CURRENT_SUB_TAB: 1 when on, 2 when off.
                AppConfig.CURRENT_SUB_TAB = isChecked ? 1 : 2;
            }
        });

        menu_push_setting.getBtn_switch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RxSPTool.putBoolean(activity, "push_setting", isChecked);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        accountPresenter = new AddressPresenter(this);
        userPresenter = new PetTabPresenter(this);
        addLifecycleCallback(userPresenter);
        addLifecycleCallback(accountPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the version row is filled even before any update check.
        menu_updata_setting.setSubTile(RxDeviceTool.getAppVersionName(this));

        // The header comes from the cached home page; with none cached it shows the logged-out
        // look.
        UserHomePageBean bean = AppState.currentUser.getHomePage();
        if (bean != null) {
            ImageLoadUtil.loadAvatar120(bean.getAvatar(), ivHead);
            tvNickname.setText(bean.getNickname());
            tv_logout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getSlogan())) {
                tvSlogan.setText(bean.getSlogan());
                tvSlogan.setVisibility(View.VISIBLE);
            } else {
                tvSlogan.setVisibility(View.GONE);
            }
        } else {
            tv_logout.setVisibility(View.GONE);
            tvNickname.setText(getString(R.string.my_login_register));
            ivHead.setImageResource(R.drawable.svg_user_head_normal);
            // Logged in but without a cached home page, the page is fetched, and handleResult
            // fills the header when event 100004 arrives.
            if(AppState.currentUser.isLoggedIn()){
                userPresenter.showPage(0);
            }
        }
    }

    @OnClick({R.id.rl_personal_setting,
            R.id.menu_address_setting,
            R.id.menu_account_security_setting,
            R.id.menu_privacy_setting,
            R.id.btn_ip,
            R.id.btn_formal,
            R.id.menu_clear_cache_setting,
            R.id.menu_updata_setting,
            R.id.tv_logout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.menu_address_setting:
                // checkLogin gates the action; when it returns false this tap does nothing more
                // here.
                if (AppState.currentUser.checkLogin()) {
                    AppRouter.openManageAddress(false);
                }
                break;
            case R.id.menu_clear_cache_setting:
                DialogUtils.showConfirmDialog(activity, getString(R.string.clear_cache_tip), getString(R.string.cancel), getString(R.string.ok), null, new ItemClickCallback() {
                    @Override
                    public void itemClick() {
                        // The loading indicator is dismissed in computeCacheSize after the size
                        // has been recomputed.
                        showLoading();
                        // Glide requires clearDiskCache to run off the main thread, so clearing
                        // happens on a new thread, then clearCacheAsync recomputes the size on
                        // another one.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CacheUtil.clearAllCache(App.getInstance());
                                Glide.get(activity).clearDiskCache();
                                clearCacheAsync();
                            }
                        }).start();

                    }
                });
                break;
            case R.id.menu_updata_setting:
                // Starts the update check; the outcome is handled in handleResult under event
                // 102002.
                accountPresenter.loadData();
                break;
            case R.id.rl_personal_setting:
                if (AppState.currentUser.checkLogin()) {
                    // A login that passes checkLogin but has no home page yet is sent to the login
                    // screen rather than the profile editor.
                    if (AppState.currentUser.getHomePage() == null) {
                        AppRouter.openLogin();
                    } else {
                        AppRouter.openPersonalInfoConfig();
                    }
                }
                break;
            case R.id.btn_ip:
                switchServer("http://"+ed_ip.getText().toString().trim()+"/");
                break;
            case R.id.btn_formal:
                // Stores the literal "0" under the same key instead of a URL.
                switchServer("0");
                break;
            case R.id.tv_logout:
                if (AppState.currentUser.checkLogin()) {
                    // Resets the header in place to match the logged-out branch of onResume, then
                    // also logs out of the IM session.
                    AppState.currentUser.logout();
                    tv_logout.setVisibility(View.GONE);
                    tvNickname.setText(getString(R.string.my_login_register));
                    ivHead.setImageResource(R.drawable.svg_user_head_normal);
                    tvSlogan.setVisibility(View.GONE);
                    ImLoginManager.logout(null);
                }
                break;
            default:
                break;
        }
    }

    private void switchServer(String path){
        // Sets RetrofitClient.forceRebuild, stores the chosen server, logs the user out and closes
        // the screen, in that order.
        RetrofitClient.forceRebuild = true;
        RxSPTool.putString(activity,"switch_server_beta",path);
        AppState.currentUser.logout();
        finish();
    }

    private void clearCacheAsync() {
        new Thread(() -> computeCacheSize()).start();
    }

    private void computeCacheSize() {
        try {
            // Any exception is only printed, which skips both the size update and dismissLoading.
            String size = CacheUtil.getCacheSize(App.getInstance().getCacheDir());
            // The text view may only be changed on the UI thread, so the result is posted there.
            activity.runOnUiThread(() ->showCacheSize(size));
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCacheSize(String size) {
        menu_clear_cache_setting.getTvSubTitle().setText(size);
    }

    public void handleResult(int event, BaseBean data) {
        // 100004 carries the user's home page from userPresenter; 102002 carries the update check
        // from accountPresenter.
        if (event == 100004) {
            if (data instanceof UserHomePageBean) {
                UserHomePageBean homePageBean = (UserHomePageBean) data;
                AppState.currentUser.setHomePage(homePageBean);
                ImageLoadUtil.loadAvatar120(homePageBean.getAvatar(), ivHead);
                tvNickname.setText(homePageBean.getNickname());
                tv_logout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(homePageBean.getSlogan())) {
                    tvSlogan.setText(homePageBean.getSlogan());
                    tvSlogan.setVisibility(View.VISIBLE);
                } else {
                    tvSlogan.setVisibility(View.GONE);
                }
            }
        }else if (event == 102002) {
            if (data instanceof UpdateAPPBean) {
                UpdateAPPBean appBean = (UpdateAPPBean) data;
                if (appBean != null) {
                    // With an update flagged, the dialog appears only when ver_code exceeds 8, so
                    // a ver_code of 8 shows nothing; with none flagged, the latest-version toast
                    // is shown.
                    if (appBean.notifyUpdate()) {
                        if (appBean.getVer_code() > 8) {
                            // A download id of 0 means no download is recorded for this URL, so
                            // the dialog is offered; otherwise the updating toast is shown.
                            if (DownloadUtil.getDownloadId(activity, appBean.getUrl()) == 0L) {
                                new ApkUpdateDialog(activity, appBean).show();
                            } else {
                                ToastUtil.show(getString(R.string.updating));
                            }
                        }
                    } else {
                        ToastUtil.show(getString(R.string.news_version));
                    }
                } else {
                    ToastUtil.show(getString(R.string.nu_update));
                }
            }
        }
    }

    /**
     * Network errors for both events are ignored, so a failed profile fetch or update check gives
     * no feedback.
     */
    public void handleError(int event, NetworkException error) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_settings;
    }


}
