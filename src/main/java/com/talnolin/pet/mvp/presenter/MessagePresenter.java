/*
 * Sends kennel queries through KennelApi and reports each result to the view under a 104xxx code
 * through BasePresenter.subscribe. Each method builds one request and forwards its arguments
 * unchanged, including the String next and nextPage values of the list calls. The codes do not
 * follow method order, so match results by the constants used here rather than by position.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.KennelApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.Map;

public class MessagePresenter extends BasePresenter<BaseBean, NetworkException> implements
        FeedContract.FeedPresenter {
    private KennelApi api;

    public MessagePresenter(com.talnolin.pet.mvp.presenter2.SearchPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(KennelApi.class);
    }

    @Override
    public void requestSameCityKennelsPage(String next) {
        // The paged same-city list reports as 104001, while the unpaged variant below reports
        // 104002, so the view can tell the two apart.
        subscribe(ApiCodes.CODE_104001, api.listSameCityKennelsPage(next));
    }


    @Override
    public void requestBestKennels(String next) {
        subscribe(ApiCodes.CODE_104006, api.listBestKennels(next));
    }


    @Override
    public void requestSameCityKennels() {
        subscribe(ApiCodes.CODE_104002, api.listSameCityKennels());
    }


    @Override
    public void requestKennelHomePage(int kennelId) {
        subscribe(ApiCodes.CODE_104003, api.getKennelHomePage(kennelId));
    }


    @Override
    public void requestRecommendedPets(int kennelId, String nextPage) {
        subscribe(ApiCodes.CODE_104007, api.listRecommendedPets(kennelId, nextPage));
    }


    @Override
    public void requestHotPets(int kennelId, String next) {
        subscribe(ApiCodes.CODE_104008, api.listHotPets(kennelId, next));
    }


    @Override
    public void requestKennelFilter(int kennelId) {
        subscribe(ApiCodes.CODE_104013, api.getKennelFilter(kennelId));
    }


    @Override
    public void requestKennelPets(int kennelId, int purpose, Map<String, Integer> heights, String next) {
        // kennelId, purpose, the heights map and next go to listKennelPets in that order. The
        // result is reported as 104010.
        subscribe(ApiCodes.CODE_104010, api.listKennelPets(kennelId, purpose, heights, next));
    }


    @Override
    public void requestNewPets(int kennelId) {
        subscribe(ApiCodes.CODE_104011, api.getNewPets(kennelId));
    }


    @Override
    public void requestKennelFeeds(int kennelId, String next) {
        subscribe(ApiCodes.CODE_104009, api.listKennelFeeds(kennelId, next));
    }


    @Override
    public void requestPetHonor(int honorId) {
        // Takes an honor id, not a kennel id like the calls around it. The result is reported as
        // 104005.
        subscribe(ApiCodes.CODE_104005, api.getPetHonor(honorId));
    }


    @Override
    public void requestKennelMedia(int kennelId, int type) {
        // Forwards kennelId and type as given and reports the result as 104012.
        subscribe(ApiCodes.CODE_104012, api.getKennelMedia(kennelId, type));
    }


    @Override
    public void requestMyKennels(String next) {
        // Reported as 104014, the highest kennel code.
        subscribe(ApiCodes.CODE_104014, api.listMyKennels(next));
    }
}
