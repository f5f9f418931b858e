/*
 * Routes OrderContract.OrderView calls to the presenter package's LoginPresenter, while this
 * package also has a class of that name. Each method forwards its strings unchanged, and the
 * OrderListener gets results and errors.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.OrderContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.LoginPresenter;

public class RegisterPresenter extends BasePresenter<BaseBean, NetworkException> implements OrderContract.OrderView {

    /**
     * LoginPresenter resolves to the imported class here, because a single-type import shadows the
     * same-named class of this package.
     */
    private OrderContract.OrderPresenter model = new LoginPresenter(this);
    private OrderContract.OrderListener view;

    public RegisterPresenter(OrderContract.OrderListener view) {
        this.view = view;
        // model already exists from its field initializer, and detach disposes it.
        super.attach(model, this.view);
    }

    @Override
    public void registerWithCode(int method, String type, String phone, String password) {
        model.requestLogin(method, type, phone, password);
    }

    @Override
    public void register(String type, String phone, String password, String params) {
        model.requestRegister(type, phone, password, params);
    }

    @Override
    public void resetPassword(String phone, String password, String vcode, String tips) {
        // tips is passed unchanged as the fourth argument, after the verification code.
        model.requestResetPassword(phone, password, vcode, tips);
    }

    @Override
    public void sendCode(String phone, String vcode) {
        model.requestSendCode(phone, vcode);
    }

}
