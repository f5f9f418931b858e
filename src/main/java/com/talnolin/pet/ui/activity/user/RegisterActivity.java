/*
 * Runs the phone sign-up screen. It sends SMS codes, checks the form and submits the registration
 * through RegisterPresenter. On success it chains further requests through the other two
 * presenters and ends on the main screen. Every presenter result reaches this class through
 * onSuccess or onError, keyed by an integer tag, and handleResult or handleError picks the next
 * step from that tag. The chosen dialling prefix is kept in countryCode and passed to both the
 * code request and the registration.
 */
package com.talnolin.pet.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.user.IMBean;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.mvp.contract.CartContract;
import com.talnolin.pet.mvp.contract.MyContract;
import com.talnolin.pet.mvp.contract.OrderContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.mvp.presenter2.RegisterPresenter;
import com.talnolin.pet.mvp.presenter2.TagPresenter;
import com.talnolin.pet.timchat.event.IMLoginEvent;
import com.talnolin.pet.user.base.LoginUser;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.IMUserInfoUtil;
import com.talnolin.pet.util.SmsCountdownUtil;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.countrypicker.Country;
import com.talnolin.pet.view.countrypicker.PickActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/RegisterActivity")
public class RegisterActivity extends BaseActivity implements CartContract.CartListener, OrderContract.OrderListener, MyContract.MyListener, PetContract.PetListener {


    RegisterPresenter registerPresenter;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_fetchSms)
    TextView tvFetchSms;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.txt_country_code)
    TextView txt_country_code;
    /**
     * Prefix sent with the phone number. It starts as "+86" and is replaced only by a successful
     * country-picker result.
     */
    private String countryCode = "+86";
    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The three presenters are built here and passed to addLifecycleCallback. They share this
        // activity as their listener, so each of their callbacks lands in onSuccess or onError
        // below.
        registerPresenter = new RegisterPresenter(this);
        loginPresenter = new TagPresenter(this);
        userInfoPresenter = new PetTabPresenter(this);
        addLifecycleCallback(userInfoPresenter);
        addLifecycleCallback(registerPresenter);
        addLifecycleCallback(loginPresenter);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Every result first hides the loading indicator, even for tags this switch does not handle;
     * unhandled tags do nothing further. The bean is cast per tag, so each tag must deliver the
     * type cast here.
     */
    public void handleResult(int tag, BaseBean baseBean) {
        dismissLoading();
        switch (tag) {
            case 100003:
                ToastUtil.show(getString(R.string.sms_code_success));
                break;
            case 113001:{
                IMBean imBean=(IMBean)baseBean;
                // Posts the IMBean's identifier and sig on the default EventBus as an IMLoginEvent
                // for its subscribers.
                EventBus.getDefault().post(new IMLoginEvent(imBean.getIdentifier(),imBean.getSig()));
                break;
            }
            case 100001:
                ToastUtil.show(getString(R.string.register_success));
                // Stores the new user in AppState before asking userInfoPresenter for page 0 and
                // starting loginPresenter.load(), so those requests run with the user already set.
                LoginUser loginUser = (LoginUser) baseBean;
                AppState.currentUser.setUser(loginUser);
                userInfoPresenter.showPage(0);
                loginPresenter.load();
                break;
            case 100004:
                // If the bean is not a UserHomePageBean, the home page is not stored and the IM
                // info is not updated, but navigation to main still happens.
                if (baseBean instanceof UserHomePageBean) {
                    UserHomePageBean userBean = (UserHomePageBean) baseBean;
                    AppState.currentUser.setHomePage(userBean);
                    IMUserInfoUtil.updateTimUserInfo();
                }
                AppRouter.openMain();
                EventBus.getDefault().post(new LoginEvent("USER_LOGIN"));
                // Posted on tvRegister's message queue, so finish() runs 300 ms later, after
                // openMain and the LoginEvent post.
                tvRegister.postDelayed(() -> finish(), 300);
                break;
        }
    }

    /**
     * Shows the server's error message, or the generic register_fail text when the message is
     * empty.
     */
    public void handleError(int tag, NetworkException exception) {
        dismissLoading();
        if (!TextUtils.isEmpty(exception.getErrorMessage()))
            ToastUtil.show(exception.getErrorMessage());
        else ToastUtil.show(getString(R.string.register_fail));
        // A failed 100004 request still opens the main screen and closes this one, because the
        // user was already stored by tag 100001.
        if (100004 == tag) {
            AppRouter.openMain();
            finish();
        }
    }

    /**
     * Collects the countdown subscriptions so onDestroy can stop them all at once.
     */
    CompositeDisposable countdownTimer = new CompositeDisposable();

    @OnClick({R.id.tv_fetchSms, R.id.tv_register, R.id.txt_country_code})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_fetchSms:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.show(getString(R.string.input_login_phone_toast));
                    return;
                }
                registerPresenter.sendCode(countryCode,etPhone.getText().toString().trim());
                // The countdown on tvFetchSms starts as soon as the request is issued, without
                // waiting for its result.
                countdownTimer.add(SmsCountdownUtil.startCountdown(tvFetchSms));
                break;
            case R.id.tv_register:
                String mobile = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                // Checks run in this order on trimmed text: all fields filled, then password of at
                // least 6 characters, then code length 4 to 6. For example, password "abc12" is
                // rejected, and code "123" is rejected once the password passes.
                if (TextUtils.isEmpty(mobile)
                        || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    ToastUtil.show(getString(R.string.info_input_tips));
                } else {
                    if (password.length() < 6) {
                        ToastUtil.show(getString(R.string.ps_least_6));
                    } else {
                        if (code.length() < 4 || code.length() > 6) {
                            ToastUtil.show(getString(R.string.input_login_code_toast));
                        } else {
                            showLoading();
                            registerPresenter.register(mobile, password,code,countryCode);
                        }
                    }
                }
                break;
            case R.id.txt_country_code:
                // Request code 111 is the one onActivityResult matches to read the picked country.
                startActivityForResult(new Intent(getApplicationContext(),PickActivity.class),111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 111 && resultCode == Activity.RESULT_OK) {
                // The picker returns a "country" string extra. Country.fromString parses it, and
                // its code gets a "+" prefix; a code of 44 becomes "+44".
                countryCode = "+"+Country.fromString(data.getStringExtra("country")).code;
                txt_country_code.setText(countryCode);
        }
    }

    @Override
    public void onSuccess(int tag, Object object) {
        // Results arrive as Object and are cast to BaseBean before dispatch; errors are cast to
        // NetworkException.
        handleResult(tag, (BaseBean) object);
    }

    @Override
    public void onError(int tag, Object object) {
        handleError(tag, (NetworkException) object);
    }


    private TagPresenter loginPresenter;
    private PetTabPresenter userInfoPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any running countdown so it no longer updates tvFetchSms after the
        // activity is destroyed.
        if(null!=countdownTimer)
            countdownTimer.dispose();
    }
}
