/*
 * Requests an IM login from UserService and reports the reply as code 113001. It uses the same
 * UserService interface as LoginPresenter, obtained through its own createService call.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.CartContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class SettingsPresenter extends BasePresenter<BaseBean, NetworkException> implements
        CartContract.CartPresenter {
    private UserService api;

    public SettingsPresenter(com.talnolin.pet.mvp.presenter2.TagPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(UserService.class);
    }

    @Override
    public void requestImLogin() {
        subscribe(ApiCodes.CODE_113001, api.imLogin());
    }
}
