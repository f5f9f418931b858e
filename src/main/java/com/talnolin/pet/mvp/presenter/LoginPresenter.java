package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.OrderContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

/**
 * Login, registration, password reset and code sending for a RegisterPresenter view. Replies come
 * back under 1000xx codes.
 */
public class LoginPresenter extends BasePresenter<BaseBean, NetworkException> implements
        OrderContract.OrderPresenter {
    private UserService api;

    public LoginPresenter(com.talnolin.pet.mvp.presenter2.RegisterPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(UserService.class);
    }

    @Override
    public void requestLogin(int mobile, String sort, String code, String username) {
        // requestLogin takes mobile as an int, unlike the String taken by the other three calls.
        subscribe(ApiCodes.CODE_100002, api.login(mobile, sort, code, username));
    }


    @Override
    public void requestRegister(String mobile, String sort, String code, String page) {
        subscribe(ApiCodes.CODE_100001, api.register(mobile, sort, code, page));
    }


    @Override
    public void requestResetPassword(String mobile, String sort, String code, String id) {
        subscribe(ApiCodes.CODE_100007, api.resetPassword(mobile, sort, code, id));
    }


    @Override
    public void requestSendCode(String checksum, String passwordConfirm) {
        subscribe(ApiCodes.CODE_100003, api.sendCode(checksum, passwordConfirm));
    }
}
