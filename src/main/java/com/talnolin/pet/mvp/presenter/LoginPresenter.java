/*
 * Handles account requests through UserService (login, registration, password reset and sending a
 * code). Each method sends one call and reports the reply under a 1000xx code via
 * BasePresenter.subscribe.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.OrderContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class LoginPresenter extends BasePresenter<BaseBean, NetworkException> implements
        OrderContract.OrderPresenter {
    private UserService api;

    public LoginPresenter(com.talnolin.pet.mvp.presenter2.RegisterPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(UserService.class);
    }

    @Override
    public void requestLogin(int type, String openId, String unionId, String zoneCode) {
        // requestLogin takes type as an int, unlike the String taken by the other three calls.
        subscribe(ApiCodes.CODE_100002, api.login(type, openId, unionId, zoneCode));
    }


    @Override
    public void requestRegister(String phone, String pwd, String code, String zoneCode) {
        subscribe(ApiCodes.CODE_100001, api.register(phone, pwd, code, zoneCode));
    }


    @Override
    public void requestResetPassword(String phone, String pwd, String code, String zoneCode) {
        // Reported as 100007, while register uses 100001. Both take phone, pwd, code and zoneCode
        // in the same order.
        subscribe(ApiCodes.CODE_100007, api.resetPassword(phone, pwd, code, zoneCode));
    }


    @Override
    public void requestSendCode(String zoneCode, String phone) {
        // Takes zoneCode before phone, the reverse of the other methods, and passes them to
        // sendCode in that order.
        subscribe(ApiCodes.CODE_100003, api.sendCode(zoneCode, phone));
    }
}
