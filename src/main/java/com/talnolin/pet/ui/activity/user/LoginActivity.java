/*
 * Login screen that signs a user in by phone and password, by phone and SMS code, or through a
 * third-party platform, then loads the user's data before closing. Every login path calls
 * loginPresenter.registerWithCode with a type number. Results arrive at onSuccess/onError with a
 * numeric tag, and onBeanResult/onRequestError route them by that tag. A successful login stores
 * the user in AppState. For a new third-party user, the platform avatar is first downloaded,
 * uploaded through avatarUploader and sent to thirdPartyPresenter. The presenters and the uploader
 * are created in handleIntentExtras, and the click handlers and result callbacks use them.
 */
package com.talnolin.pet.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.user.IMBean;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.mvp.contract.CartContract;
import com.talnolin.pet.mvp.contract.LoginContract;
import com.talnolin.pet.mvp.contract.MyContract;
import com.talnolin.pet.mvp.contract.OrderContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.MyInfoPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.mvp.presenter2.RegisterPresenter;
import com.talnolin.pet.mvp.presenter2.TagPresenter;
import com.talnolin.pet.timchat.event.IMLoginEvent;
import com.talnolin.pet.user.base.LoginInfo;
import com.talnolin.pet.user.base.LoginUser;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.GlideManagerUtil;
import com.talnolin.pet.util.IMUserInfoUtil;
import com.talnolin.pet.util.OssUploader;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ResourceUtil;
import com.talnolin.pet.util.ShareLoginListener;
import com.talnolin.pet.util.SmsCountdownUtil;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.countrypicker.Country;
import com.talnolin.pet.view.countrypicker.PickActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxSPTool;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/LoginActivity")
public class LoginActivity extends BaseActivity implements CartContract.CartListener , OrderContract.OrderListener , MyContract.MyListener , PetContract.PetListener {


    @BindView(R.id.ll_login_phone)
    LinearLayout llLoginPhone;
    @BindView(R.id.et_phone_number_by_sms)
    EditText etPhoneNumberBySms;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_fetchSms)
    TextView tvFetchSms;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login_account)
    LinearLayout llLoginAccount;
    @BindView(R.id.et_phone_number_by_account)
    EditText etPhoneNumberByAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    String TAG = "LoginActivity";

    /**
     * Login mode values. Besides choosing which form is shown, they are passed as the platformType
     * to registerWithCode for phone logins, apart from the LOGIN_TYPE values 1 to 4 used for
     * platform logins.
     */
    private static final int MODE_ACCOUNT = 5;

    private static final int MODE_SMS = 6;

    /**
     * Platform type numbers sent to registerWithCode for third-party logins; loginByPlatform maps
     * each SHARE_MEDIA value to one of them.
     */
    private static final int LOGIN_TYPE_WECHAT = 1;

    private static final int LOGIN_TYPE_FACEBOOK = 2;

    private static final int LOGIN_TYPE_QQ = 3;
    private static final int LOGIN_TYPE_SINA = 4;

    /**
     * Profile returned by the last platform login. doLogin resets it to null, so a phone login
     * never takes the new-user avatar branch in onBeanResult.
     */
    private LoginInfo thirdPartyUser;
    @BindView(R.id.txt_country_code)
    TextView txt_country_code;
    @BindView(R.id.txt_country_code_account)
    TextView txt_country_code_account;

    /**
     * Holds the SMS countdown subscriptions so onDestroy can dispose them and stop updating
     * tvFetchSms.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private RegisterPresenter loginPresenter;
    private MyInfoPresenter thirdPartyPresenter;
    private PetTabPresenter accountPresenter;
    private TagPresenter smsPresenter;

    /**
     * Listener entry points that only cast and forward. A result that is not a BaseBean, or an
     * error that is not a NetworkException, throws ClassCastException here.
     */
    @Override
    public void onSuccess(int tag, Object beanResult) {
        onBeanResult(tag, (BaseBean) beanResult);
    }

    @Override
    public void onError(int errorCode, Object obj) {
        onRequestError(errorCode, (NetworkException) obj);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // Both number fields are prefilled with the number saved after the last successful login
        // (empty the first time), then the password form is shown.
        etPhoneNumberByAccount.setText(RxSPTool.getString(this, "MOBILE_NUMBER", ""));
        etPhoneNumberBySms.setText(RxSPTool.getString(this, "MOBILE_NUMBER", ""));
        switchLoginMode(MODE_ACCOUNT);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleIntentExtras(Bundle urlExtras) {
        // Each presenter gets this activity as its listener and is registered for lifecycle
        // callbacks. The uploader is set up here too, before loadAvatar can need it.
        loginPresenter = new RegisterPresenter(this);
        thirdPartyPresenter = new MyInfoPresenter(this);
        accountPresenter = new PetTabPresenter(this);
        smsPresenter = new TagPresenter(this);
        addLifecycleCallback(loginPresenter);
        addLifecycleCallback(thirdPartyPresenter);
        addLifecycleCallback(accountPresenter);
        addLifecycleCallback(smsPresenter);
        initUploader();
    }

    /**
     * Routes a successful result by its tag. Tag 100002 stores the user, and 108005 goes straight
     * to onLoginDone. Tag 100004 ends the flow, and 113001 forwards IM credentials. Any other tag,
     * including 100003, only hides the loading indicator.
     */
    public void onBeanResult(int tag, BaseBean bean) {
        switch (tag) {
            case 100003:
                dismissLoading();
                break;
            case 100002:
                if (!(bean instanceof LoginUser)) {
                    return;
                }
                LoginUser user = (LoginUser) bean;
                AppState.currentUser.setUser(user);
                // getNewUser() == 1 with a stored platform profile sends the avatar through the
                // download and upload chain first, instead of calling onLoginDone here.
                if (user.getNewUser() == 1 && thirdPartyUser != null) {
                    loadAvatar();
                } else {
                    onLoginDone();
                }
                // Saved under the key that initViews reads, so the next visit prefills the number.
                // For a platform login, this is whatever the current form holds.
                RxSPTool.putString(this, "MOBILE_NUMBER", getPhoneNumber());
                break;
            case 108005:
                onLoginDone();
                break;

            case 100004:
                dismissLoading();
                // The profile is stored only when the result is a UserHomePageBean, but the login
                // event is posted and the screen closed either way.
                if (bean instanceof UserHomePageBean) {
                    UserHomePageBean userProfile = (UserHomePageBean) bean;
                    AppState.currentUser.setHomePage(userProfile);
                    IMUserInfoUtil.updateTimUserInfo();
                }
                EventBus.getDefault().post(new LoginEvent("USER_LOGIN"));
                // finish() runs 300 ms later through tvLogin's message queue rather than at once.
                tvLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
                break;
            case 113001:
                // Cast without a type check, so a tag-113001 result must be an IMBean.
                IMBean imBean = (IMBean) bean;
                EventBus.getDefault().post(new IMLoginEvent(imBean.getIdentifier(), imBean.getSig()));
                break;
            default:
                dismissLoading();
                break;
        }
    }

    /**
     * Follow-up after login: keeps the loading indicator up while it asks accountPresenter for
     * page 0 and smsPresenter to load.
     */
    private void onLoginDone() {
        showLoading();
        accountPresenter.showPage(0);
        smsPresenter.load();
    }

    /**
     * Any error hides loading and shows the server message when there is one. An error with tag
     * 100004 closes the screen, just as a success with that tag does.
     */
    public void onRequestError(int tag, NetworkException exception) {
        dismissLoading();
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
        if (100004 == tag) {
            finish();
        }
    }

    @OnClick({R.id.txt_country_code,R.id.txt_country_code_account, R.id.tv_fetchSms, R.id.tv_login, R.id.tv_title_switch_account, R.id.tv_title_switch_phone, R.id.rl_facebook, R.id.rl_qq, R.id.rl_sina, R.id.rl_wechat, R.id.tv_register, R.id.tv_forget_pwd})
    public void click(View view) {
        // Rapid repeated taps are ignored, so one tap cannot start two requests or open two
        // pickers.
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_country_code:
            case R.id.txt_country_code_account:
                // Both country labels open the same picker with request code 111, which
                // onActivityResult checks.
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
                break;
            case R.id.tv_register:
                AppRouter.openRegister(); //跳转到 注册页面
                break;
            case R.id.rl_wechat:
                loginByPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_facebook:
                loginByPlatform(SHARE_MEDIA.FACEBOOK);
                break;

            case R.id.rl_sina:
                loginByPlatform(SHARE_MEDIA.SINA);
                break;

            case R.id.rl_qq:
                loginByPlatform(SHARE_MEDIA.QQ);
                break;

            // The switch ids map crosswise: tv_title_switch_phone shows the password form, and
            // tv_title_switch_account shows the SMS form.
            case R.id.tv_title_switch_phone:
                switchLoginMode(MODE_ACCOUNT);
                break;

            case R.id.tv_title_switch_account:
                switchLoginMode(MODE_SMS);
                break;

            case R.id.tv_login:
                doLogin();
                break;

            case R.id.tv_fetchSms:
                sendSms();
                break;

            case R.id.tv_forget_pwd:
                AppRouter.openForgetPassword();     //跳转到 找回密码页面
                break;

            default:
                break;
        }
    }

    /**
     * Starts as MODE_ACCOUNT. getPhoneNumber and doLogin read it to decide which form's fields
     * apply.
     */
    private int loginMode = MODE_ACCOUNT;

    /**
     * Shared by both forms and sent with login and SMS requests; onActivityResult replaces it.
     */
    private String countryCode = "+86";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from request 111 is used. For example, a country whose code is 44
        // yields "+44" on both labels.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("country");
            Country country = Country.fromString(code);
            countryCode = "+" + country.code;
            txt_country_code.setText(countryCode);
            txt_country_code_account.setText(countryCode);
        }
    }


    /**
     * Phone logins also pass through here, with MODE_ACCOUNT or MODE_SMS as the type and the phone
     * number plus password or code as uid and token.
     */
    private void thirdPartyLogin(int platformType, String uid, String token) {
        showLoading();
        loginPresenter.registerWithCode(platformType, uid, token,countryCode);
    }

    /**
     * Validates the active form before sending. The phone must be non-empty, and a password needs
     * at least 6 characters after trimming. An SMS code must be 4 to 6 characters: "12345" is
     * sent, while "123" only shows a toast.
     */
    private void doLogin() {
        thirdPartyUser = null;
        if (TextUtils.isEmpty(getPhoneNumber())) {
            ToastUtil.show(getString(R.string.input_login_phone_toast));
            return;
        }
        if (loginMode == MODE_ACCOUNT) {
            if (getPassword().length() < 6) {
                ToastUtil.show(getString(R.string.password_error_tip));
            } else {
                thirdPartyLogin(MODE_ACCOUNT, getPhoneNumber(), getPassword());
            }
        } else if (loginMode == MODE_SMS) {
            if (getSmsCode().length() >= 4 && getSmsCode().length() <= 6) {
                thirdPartyLogin(MODE_SMS, getPhoneNumber(), getSmsCode());
            } else {
                ToastUtil.show(getString(R.string.input_login_code_toast));
            }
        }
    }

    /**
     * Copies the number from the hidden form into the one being shown, with the cursor at its end,
     * so switching keeps what was typed. The shown form slides in.
     */
    private void switchLoginMode(int mode) {
        loginMode = mode;
        if (loginMode == MODE_ACCOUNT) {
            etPhoneNumberByAccount.setText(etPhoneNumberBySms.getText());
            etPhoneNumberByAccount.setSelection(etPhoneNumberByAccount.length());
            llLoginPhone.setVisibility(View.GONE);
            llLoginAccount.setVisibility(View.VISIBLE);
            llLoginAccount.setAnimation(AnimationUtils.makeInAnimation(this, false));
        } else if (loginMode == MODE_SMS) {
            etPhoneNumberBySms.setText(etPhoneNumberByAccount.getText());
            etPhoneNumberBySms.setSelection(etPhoneNumberBySms.length());
            llLoginAccount.setVisibility(View.GONE);
            llLoginPhone.setVisibility(View.VISIBLE);
            llLoginPhone.setAnimation(AnimationUtils.makeInAnimation(this, false));
        }
    }


    /**
     * Shows loading, then on platform success stores the profile for the avatar step. It sends the
     * profile's identifier and sig as uid and token, with the matching LOGIN_TYPE value.
     */
    private void loginByPlatform(final SHARE_MEDIA platform) {
        showLoading();
        new ShareLoginListener().login(activity, platform, new LoginContract() {

            @Override
            public void loginUser(LoginInfo user) {
                thirdPartyUser = user;
                dismissLoading();
                // Starts at the WeChat value, so a platform outside the four checked ones is sent
                // as type 1.
                int loginType = LOGIN_TYPE_WECHAT;
                if(platform == SHARE_MEDIA.WEIXIN) {
                    loginType = LOGIN_TYPE_WECHAT;
                }else if (platform == SHARE_MEDIA.QQ) {
                    loginType = LOGIN_TYPE_QQ;
                } else if (platform == SHARE_MEDIA.SINA) {
                    loginType = LOGIN_TYPE_SINA;
                } else if (platform == SHARE_MEDIA.FACEBOOK) {
                    loginType = LOGIN_TYPE_FACEBOOK;
                }
                thirdPartyLogin(loginType, user.identifier, user.sig);
            }

            @Override
            public void loadUser() {

            }

            @Override
            public void loginWithToken(String appToken) {
                dismissLoading();
                ToastUtil.show(getString(R.string.cancel)+appToken+"登录！");
            }
        });
    }


    /**
     * Needs a number in the active form. The code request is sent and the countdown on tvFetchSms
     * starts at the same time; its disposable is kept for onDestroy.
     */
    public void sendSms() {
        if (TextUtils.isEmpty(getPhoneNumber())) {
            ToastUtil.show(ResourceUtil.getString(R.string.input_login_phone_toast));
            return;
        }
        showLoadingMessage(getString(R.string.sending));
        loginPresenter.sendCode(countryCode, getPhoneNumber());
        disposables.add(SmsCountdownUtil.startCountdown(tvFetchSms));
    }


    /**
     * Reads the trimmed number from whichever form loginMode selects; any other mode yields an
     * empty string.
     */
    public String getPhoneNumber() {
        if (loginMode == MODE_SMS) {
            return etPhoneNumberBySms.getText().toString().trim();
        } else if (loginMode == MODE_ACCOUNT) {
            return etPhoneNumberByAccount.getText().toString().trim();
        }
        return "";
    }

    public String getPassword() {
        return etPwd.getText().toString().trim();
    }

    public String getSmsCode() {
        return etPhoneCode.getText().toString().trim();
    }

    /**
     * Downloads the platform avatar as a bitmap for a 480x800 target and hands a non-null result
     * to avatarUploader. A failed load skips the avatar and calls onLoginDone, while a
     * GlideException only hides loading.
     */
    private void loadAvatar() {
        showLoading();
        try {
            GlideManagerUtil.get(activity).asBitmap()
            .load(thirdPartyUser.avatar)
            .apply(new RequestOptions())
            .into(new SimpleTarget<Bitmap>(480,800) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    onLoginDone();
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    if (resource != null)
                        avatarUploader.uploadBitmap(resource);
                }
            });
        } catch (GlideManagerUtil.GlideException e) {
            e.printStackTrace();
            dismissLoading();
        }

    }

    /**
     * Called from the uploader's success callback. It sends the platform nickname, the uploaded
     * URL and the user id as text to thirdPartyPresenter, and does nothing if thirdPartyUser has
     * been cleared.
     */
    private void onAvatarUploaded(String url) {
        if (thirdPartyUser != null)
        thirdPartyPresenter.updateAvatar(thirdPartyUser.nickname, url, thirdPartyUser.userId + "");
    }

    private OssUploader avatarUploader;
    /**
     * Upload success continues the avatar chain through onAvatarUploaded; failure only hides the
     * loading indicator.
     */
    private void initUploader() {
        avatarUploader = new OssUploader(activity);
        avatarUploader.setProgressCallback(new OssUploader.UploadCallback() {
            @Override
            public void onProgress(long progress, long size) {

            }

            @Override
            public void onSuccess(String url, int width, int height) {
                onAvatarUploaded(url);
            }

            @Override
            public void onFailure() {
                                dismissLoading();
            }

            @Override
            public void onAllComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending SMS countdowns. The uploader callback is detached so a late
        // upload result no longer calls into this activity.
        disposables.dispose();
        if (avatarUploader != null) {
            avatarUploader.setProgressCallback(null);
        }
    }
}
