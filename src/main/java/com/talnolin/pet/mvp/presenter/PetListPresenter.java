/*
 * Loads the topics offered for publishing via TopicPublishApi.getPublishTopics and reports them as
 * code 107001 through BasePresenter.subscribe. The publish calls in PetRegisterPresenter use the
 * next code, 107002.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.TopicPublishApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.FavoriteContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.SettingPresenter;

public class PetListPresenter extends BasePresenter<BaseBean, NetworkException> implements
        FavoriteContract.FavoritePresenter {
    private TopicPublishApi api;

    public PetListPresenter(SettingPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(TopicPublishApi.class);
    }

    @Override
    public void requestPublishTopics() {
        subscribe(ApiCodes.CODE_107001, api.getPublishTopics());
    }
}
