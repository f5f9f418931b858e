/*
 * Fetches the search hot words from SearchApi and reports them to the view as code 109002.
 * CommentPresenter uses the same SearchApi with the neighbouring code 109001.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.SearchApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.HistoryContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class MomentPresenter extends BasePresenter<BaseBean, NetworkException> implements
        HistoryContract.HistoryPresenter {
    private SearchApi api;

    public MomentPresenter(com.talnolin.pet.mvp.presenter2.HistoryPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(SearchApi.class);
    }

    @Override
    public void requestHotWords() {
        subscribe(ApiCodes.CODE_109002, api.getHotWords());
    }
}
