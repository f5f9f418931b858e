package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.KennelApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.Map;

/**
 * Kennel requests for a SearchPresenter view, each tagged with its own 1040xx code. The codes do
 * not follow method order here. When matching replies in the view, check the ApiCodes values, not
 * the position.
 */
public class MessagePresenter extends BasePresenter<BaseBean, NetworkException> implements
        FeedContract.FeedPresenter {
    private KennelApi api;

    public MessagePresenter(com.talnolin.pet.mvp.presenter2.SearchPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(KennelApi.class);
    }

    @Override
    public void requestSameCityKennelsPage(String page) {
        // The paged same-city list uses 104001, and the unpaged one below uses 104002. Keep them
        // distinct so the view can tell which list arrived.
        subscribe(ApiCodes.CODE_104001, api.listSameCityKennelsPage(page));
    }


    @Override
    public void requestBestKennels(String size) {
        subscribe(ApiCodes.CODE_104006, api.listBestKennels(size));
    }


    @Override
    public void requestSameCityKennels() {
        subscribe(ApiCodes.CODE_104002, api.listSameCityKennels());
    }


    @Override
    public void requestKennelHomePage(int query) {
        subscribe(ApiCodes.CODE_104003, api.getKennelHomePage(query));
    }


    @Override
    public void requestRecommendedPets(int category, String page) {
        subscribe(ApiCodes.CODE_104007, api.listRecommendedPets(category, page));
    }


    @Override
    public void requestHotPets(int category, String page) {
        subscribe(ApiCodes.CODE_104008, api.listHotPets(category, page));
    }


    @Override
    public void requestKennelFilter(int category) {
        subscribe(ApiCodes.CODE_104013, api.getKennelFilter(category));
    }


    @Override
    public void requestKennelPets(int page, int size, Map<String, Integer> sort, String sort1) {
        // The filter map is passed through to the api as given.
        subscribe(ApiCodes.CODE_104010, api.listKennelPets(page, size, sort, sort1));
    }


    @Override
    public void requestNewPets(int kennel) {
        subscribe(ApiCodes.CODE_104011, api.getNewPets(kennel));
    }


    @Override
    public void requestKennelFeeds(int size, String sort) {
        subscribe(ApiCodes.CODE_104009, api.listKennelFeeds(size, sort));
    }


    @Override
    public void requestPetHonor(int query) {
        subscribe(ApiCodes.CODE_104005, api.getPetHonor(query));
    }


    @Override
    public void requestKennelMedia(int kennel, int page) {
        subscribe(ApiCodes.CODE_104012, api.getKennelMedia(kennel, page));
    }


    @Override
    public void requestMyKennels(String size) {
        subscribe(ApiCodes.CODE_104014, api.listMyKennels(size));
    }
}
