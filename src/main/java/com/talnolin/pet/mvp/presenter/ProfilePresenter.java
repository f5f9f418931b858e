/*
 * Loads topics through TopicApi: the topic list, one topic's detail, and a topic's feeds by
 * channel and nextPage. These are reported as 103002, 103003 and 103004 through
 * BasePresenter.subscribe.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.TopicApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PayContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class ProfilePresenter extends BasePresenter<BaseBean, NetworkException> implements
        PayContract.PayPresenter {
    private TopicApi api;

    /**
     * Takes a PayContract.PayView directly, unlike the presenters whose constructors take a
     * presenter2 type.
     */
    public ProfilePresenter(com.talnolin.pet.mvp.contract.PayContract.PayView view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(TopicApi.class);
    }

    @Override
    public void requestTopics() {
        subscribe(ApiCodes.CODE_103002, api.listTopics());
    }


    @Override
    public void requestTopicDetail(int topicId) {
        subscribe(ApiCodes.CODE_103003, api.getTopicDetail(topicId));
    }


    @Override
    public void requestTopicFeeds(int topicId, String channel, String nextPage) {
        subscribe(ApiCodes.CODE_103004, api.listTopicFeeds(topicId, channel, nextPage));
    }
}
