package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.UserApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.MyContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.MyInfoPresenter;

/**
 * Profile requests for a MyInfoPresenter view, tagged with 1080xx codes.
 */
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
    public void requestUpdateFullProfile(String page, String sort, String size, String query, String text, String extra) {
        subscribe(ApiCodes.CODE_108003, api.updateFullProfile(page, sort, size, query, text, extra));
    }


    @Override
    public void requestUpdateProfile(String page, String query, String size) {
        subscribe(ApiCodes.CODE_108005, api.updateProfile(page, query, size));
    }


    @Override
    public void requestUpdateBackground(String text) {
        // This shares 108003 with requestUpdateFullProfile, so the view receives both replies
        // under the same code.
        subscribe(ApiCodes.CODE_108003, api.updateBackground(text));
    }
}
