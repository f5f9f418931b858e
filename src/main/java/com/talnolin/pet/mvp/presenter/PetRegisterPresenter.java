package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.FeedPublishApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.ComposeContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

/**
 * Feed publishing for a PetInfoPresenter view.
 */
public class PetRegisterPresenter extends BasePresenter<BaseBean, NetworkException> implements
        ComposeContract.ComposePresenter {
    private FeedPublishApi api;

    public PetRegisterPresenter(com.talnolin.pet.mvp.presenter2.PetInfoPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(FeedPublishApi.class);
    }

    @Override
    public void requestPublishImageFeed(String longitude, String latitude, int emotion, float content, float images, String videos, int locationStr) {

        subscribe(ApiCodes.CODE_107002, api.publishImageFeed(longitude, latitude, emotion, content, images, videos, locationStr));
    }


    @Override
    public void requestPublishVideoFeed(String topicId, String interestIds, int atIds, int atType, int locationStr, float content, float images, String longitude, int latitude, int emotion, String videos) {
        // Video and image publishing both use 107002, so the view gets either reply under the same
        // code.
        subscribe(ApiCodes.CODE_107002, api.publishVideoFeed(topicId, interestIds, atIds, atType, locationStr, content, images, longitude, latitude, emotion, videos));
    }
}
