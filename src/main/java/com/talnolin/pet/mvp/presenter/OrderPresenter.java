/*
 * Handles the user's own profile through UserApi. It reads the tab data and order count, and it
 * updates the full profile, the short profile and the background image. Each reply is reported via
 * BasePresenter.subscribe under a 108xxx code.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.UserApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.MyContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.MyInfoPresenter;

public class OrderPresenter extends BasePresenter<BaseBean, NetworkException> implements
        MyContract.MyPresenter {
    private UserApi api;

    public OrderPresenter(MyInfoPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(UserApi.class);
    }

    @Override
    public void requestMyTab() {
        subscribe(ApiCodes.CODE_108002, api.getMyTab());
    }


    @Override
    public void requestOrderCount() {
        subscribe(ApiCodes.CODE_108001, api.getOrderCount());
    }


    @Override
    public void requestUpdateFullProfile(String nickname, String avatar, String sex, String slogan, String birthday, String location) {
        subscribe(ApiCodes.CODE_108003, api.updateFullProfile(nickname, avatar, sex, slogan, birthday, location));
    }


    @Override
    public void requestUpdateProfile(String nickname, String avatar, String sex) {
        // Sends only nickname, avatar and sex. The result is reported as 108005.
        subscribe(ApiCodes.CODE_108005, api.updateProfile(nickname, avatar, sex));
    }


    @Override
    public void requestUpdateBackground(String bgImage) {
        // Reported as 108003, the code requestUpdateFullProfile also uses, so the view cannot tell
        // a background update from a full profile update by code alone.
        subscribe(ApiCodes.CODE_108003, api.updateBackground(bgImage));
    }
}
