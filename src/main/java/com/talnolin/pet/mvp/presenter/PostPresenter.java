/*
 * Sends pet-listing requests through PetApi and reports each result under a 105xxx code via
 * BasePresenter.subscribe. Each method issues exactly one call and does no work of its own.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.PetApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;

import java.util.Map;

public class PostPresenter extends BasePresenter<BaseBean, NetworkException> implements
        MessageContract.MessagePresenter {
    private PetApi api;

    public PostPresenter(FeedPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(PetApi.class);
    }

    @Override
    public void requestTaoPets(String species, Map<String, Integer> filters, String nextPage) {
        // The filters map is passed to the api as given, next to the two String arguments.
        subscribe(ApiCodes.CODE_105001, api.listTaoPets(species, filters, nextPage));
    }


    @Override
    public void requestTaoMenu() {
        // Menu and channels use codes 105007 and 105008, which are out of line with method order,
        // so look codes up here rather than by position.
        subscribe(ApiCodes.CODE_105007, api.getTaoMenu());
    }


    @Override
    public void requestTaoChannels() {
        subscribe(ApiCodes.CODE_105008, api.getTaoChannels());
    }


    @Override
    public void requestTalnoLinPage(int subjectId, int subjectType) {
        // Takes a subjectId and subjectType pair and reports the result as 105002.
        subscribe(ApiCodes.CODE_105002, api.getTalnoLinPage(subjectId, subjectType));
    }


    @Override
    public void requestTaoBanner() {
        subscribe(ApiCodes.CODE_105003, api.getTaoBanner());
    }


    @Override
    public void requestTaoFilter() {
        subscribe(ApiCodes.CODE_105004, api.getTaoFilter());
    }


    @Override
    public void requestPetRelation(int petId) {
        // Relation and relation detail both key on petId. They report as 105005 and 105006.
        subscribe(ApiCodes.CODE_105005, api.getPetRelation(petId));
    }


    @Override
    public void requestRelationDetail(int petId) {
        subscribe(ApiCodes.CODE_105006, api.getRelationDetail(petId));
    }


    @Override
    public void requestHotSpecies() {
        // Hot species and the full species list are separate calls, reported as 105009 and 105010.
        subscribe(ApiCodes.CODE_105009, api.getHotSpecies());
    }


    @Override
    public void requestSpecies() {
        subscribe(ApiCodes.CODE_105010, api.getSpecies());
    }
}
