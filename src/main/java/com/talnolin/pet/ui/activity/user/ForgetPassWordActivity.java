/*
 * Resets a password with an SMS code. The user enters a phone number and asks for a code, which
 * sends it with the selected country prefix and starts a countdown on the send button. Then they
 * submit phone, code and new password after local length checks. Both requests go through
 * RegisterPresenter, and results return through onSuccess and onError by request code. The country
 * prefix defaults to +86 and is replaced by the picker's result. Countdown subscriptions are
 * collected and disposed when the activity is destroyed.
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
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.OrderContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.RegisterPresenter;
import com.talnolin.pet.util.SmsCountdownUtil;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.countrypicker.Country;
import com.talnolin.pet.view.countrypicker.PickActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 忘记密码
 */
@Route(path = "/user/ForgetPassWordActivity")
public class ForgetPassWordActivity extends BaseActivity implements OrderContract.OrderListener {

    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_code) EditText etCode;
    @BindView(R.id.tv_fetchSms) TextView tvFetchSms;
    @BindView(R.id.et_pwd) EditText etPwd;
    @BindView(R.id.txt_country_code) TextView txt_country_code;

    RegisterPresenter presenter;
    /**
     * Sent with both the code request and the reset request. It starts as +86 and is only changed
     * by a successful picker result.
     */
    private String countryCode = "+86";
    /**
     * Holds the countdown subscriptions so that onDestroy can dispose them.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The listener hands over Object, so the cast assumes each success payload is a BaseBean.
        handleResult(requestCode, (BaseBean) data);
    }

    @Override
    public void onError(int requestCode, Object data) {
        handleError(requestCode, (NetworkException) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password ;

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        presenter = new RegisterPresenter(this);
        addLifecycleCallback(this.presenter);
    }

    @Override
    protected void initData() {

    }

    //网络数据请求
    public void handleResult(int requestCode, BaseBean result) {
        // Loading is dismissed for every result. Request codes other than the two below do nothing
        // more.
        dismissLoading();
        switch (requestCode) {
            case 100003:
                ToastUtil.show(getString(R.string.login_fetch_sms_ok));
                break;
            case 100007:
                // After a successful reset, the server's toast text is shown when it is present,
                // and the screen closes either way.
                if(!TextUtils.isEmpty(result.getToast())){
                    ToastUtil.show(result.getToast());
                }
                finish();
                break;
        }

    }

    //网络数据请求失败
    public void handleError(int requestCode, NetworkException error) {
        dismissLoading();
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    //点击事件
    @OnClick({R.id.tv_fetchSms, R.id.tv_forget_pwd,R.id.txt_country_code})
    public void click(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.tv_fetchSms:
                //检测手机号码是否为空
                String sendPhone = etPhone.getText().toString().trim();
                // Only the phone number is checked before sending; the countdown starts as soon as
                // the request is made, without waiting for its result.
                if(TextUtils.isEmpty(sendPhone)){
                    ToastUtil.show(getString(R.string.input_login_phone_toast));
                    return;
                }

                showLoadingMessage(getString(R.string.sending));
                presenter.sendCode(countryCode, sendPhone);
                disposable.add(SmsCountdownUtil.startCountdown(tvFetchSms));

                break;

            //修改密码
            case R.id.tv_forget_pwd:
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();

                // Checks run in order, and the first failure shows its toast and stops. For
                // example, password "abc12" fails the length check even with a valid code.
                if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)||TextUtils.isEmpty(pwd)){
                    ToastUtil.show(getString(R.string.info_input_tips));
                    return;
                }

                if(pwd.length()<6){
                    ToastUtil.show(getString(R.string.ps_least_6));
                    return;
                }

                // A code is accepted only with 4 to 6 characters, so "123" and "1234567" are both
                // rejected.
                if(code.length()<4||code.length()>6){
                    ToastUtil.show(getString(R.string.input_login_code_toast));
                    return;
                }
                // The argument order here differs from sendCode, with the country code last.
                presenter.resetPassword(phone,pwd,code,countryCode);
                break;

            case R.id.txt_country_code:
                // Request code 111 is matched again in onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class),111);
                break;
        }
    }

    //国家代码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result extra "country" is parsed with Country.fromString, and its code is shown with
        // a leading plus sign and used for later requests.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("country");
            Country c = Country.fromString(code);
            countryCode = "+" + c.code;
            txt_country_code.setText(countryCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any countdown still running.
        if (disposable != null) disposable.dispose();
    }
}
