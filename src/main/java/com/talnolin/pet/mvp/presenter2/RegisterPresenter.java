package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.OrderContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.LoginPresenter;

/**
 * Forwards OrderView calls to the LoginPresenter in the presenter package. That is a different
 * class from this package's LoginPresenter of the same name.
 */
public class RegisterPresenter extends BasePresenter<BaseBean, NetworkException> implements OrderContract.OrderView {

    private OrderContract.OrderPresenter model6 = new LoginPresenter(this);
    private OrderContract.OrderListener view7;

    public RegisterPresenter(OrderContract.OrderListener view7) {
        this.view7 = view7;
        // model6 already exists from its field initializer, and detach disposes it.
        super.attach(model6, this.view7);
    }

    @Override
    public void registerWithCode(int method, String type, String phone, String password) {
        model6.requestLogin(method, type, phone, password);
    }

    @Override
    public void register(String type, String phone, String password, String params) {
        model6.requestRegister(type, phone, password, params);
    }

    @Override
    public void resetPassword(String phone, String password, String vcode, String tips) {
        model6.requestResetPassword(phone, password, vcode, tips);
    }

    @Override
    public void sendCode(String phone, String vcode) {
        model6.requestSendCode(phone, vcode);
    }

}
