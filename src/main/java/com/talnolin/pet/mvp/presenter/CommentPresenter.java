/*
 * Runs a single search request: requestSearchFeeds forwards word, channel and next in that order
 * to SearchApi.searchFeeds and reports the result to the view as code 109001 through
 * BasePresenter.subscribe.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.SearchApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class CommentPresenter extends BasePresenter<BaseBean, NetworkException> implements
        AddressContract.AddressPresenter {
    private SearchApi api;

    public CommentPresenter(com.talnolin.pet.mvp.presenter2.ReportPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(SearchApi.class);
    }

    @Override
    public void requestSearchFeeds(String word, String channel, String next) {
        subscribe(ApiCodes.CODE_109001, api.searchFeeds(word, channel, next));
    }
}
