/*
 * Implements FeedContract.FeedView by handing each call to a MessagePresenter, one request per
 * method, with arguments unchanged and in the same order. No method keeps state or returns data;
 * results arrive later at the FeedListener through BasePresenter.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.MessagePresenter;

import java.util.Map;

public class SearchPresenter extends BasePresenter<BaseBean, NetworkException> implements FeedContract.FeedView {

    private FeedContract.FeedPresenter model = new MessagePresenter(this);
    private FeedContract.FeedListener view;

    public SearchPresenter(FeedContract.FeedListener view) {
        this.view = view;
        // The inner presenter is registered as the view, so detach calls dispose on it. Data and
        // errors go to view.
        super.attach(model, this.view);
    }

    @Override
    public void search(String content) {
        // A single content string is the only input; an empty or null value is passed on as it is.
        model.requestSameCityKennelsPage(content);
    }

    @Override
    public void removeHistory(String searchHistory) {
        model.requestBestKennels(searchHistory);
    }

    @Override
    public void refresh() {
        model.requestSameCityKennels();
    }

    @Override
    public void loadPage(int page) {
        model.requestKennelHomePage(page);
    }

    @Override
    public void loadPageWithKeyword(int page, String keyword) {
        model.requestRecommendedPets(page, keyword);
    }

    @Override
    public void deleteKeyword(int position, String keyword) {
        // position comes first and keyword second, matching the order requestHotPets takes.
        model.requestHotPets(position, keyword);
    }

    @Override
    public void deletePage(int page) {
        model.requestNewPets(page);
    }

    @Override
    public void searchWithFilters(int page, int pageCount, Map<String, Integer> filters, String content) {
        // The filters map is handed over as the same object, not copied here.
        model.requestKennelPets(page, pageCount, filters, content);
    }

    @Override
    public void requestFilters(int page) {
        model.requestKennelFilter(page);
    }

    @Override
    public void loadSuggestionsWithKeyword(int page, String keyword) {
        model.requestKennelFeeds(page, keyword);
    }

    @Override
    public void clearPage(int page) {
        // clearPage keeps no page state of its own; it only sends page to requestPetHonor.
        model.requestPetHonor(page);
    }

    @Override
    public void loadRange(int page, int pageCount) {
        model.requestKennelMedia(page, pageCount);
    }

    @Override
    public void saveKeyword(String keyword) {
        // Stores nothing locally; it only starts requestMyKennels.
        model.requestMyKennels(keyword);
    }

}
