/*
 * Publishes image and video feeds through FeedPublishApi, forwarding every argument in order and
 * reporting the reply through BasePresenter.subscribe.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.FeedPublishApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.ComposeContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class PetRegisterPresenter extends BasePresenter<BaseBean, NetworkException> implements
        ComposeContract.ComposePresenter {
    private FeedPublishApi api;

    public PetRegisterPresenter(com.talnolin.pet.mvp.presenter2.PetInfoPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(FeedPublishApi.class);
    }

    @Override
    public void requestPublishImageFeed(String content, String imgs, int topicId, float lat, float lng, String addr, int asPet) {

        // Both publish methods report under 107002, so the view receives image and video results
        // under the same code.
        subscribe(ApiCodes.CODE_107002, api.publishImageFeed(content, imgs, topicId, lat, lng, addr, asPet));
    }


    @Override
    public void requestPublishVideoFeed(String content, String video, int videoWidth, int videoHeight, int topicId, float lat, float lng, String addr, int asPet, int logistics, String videoPoster) {
        // Adds the video, its width and height, a logistics int and a poster to the fields of the
        // image call. lat and lng stay floats as passed.
        subscribe(ApiCodes.CODE_107002, api.publishVideoFeed(content, video, videoWidth, videoHeight, topicId, lat, lng, addr, asPet, logistics, videoPoster));
    }
}
