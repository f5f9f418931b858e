/*
 * Nests listener, view and presenter types; the view's thirteen methods line up one-to-one, by
 * position and parameter list, with the presenter's thirteen.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.Map;

/**
 * Holds no members of its own; every feed type is nested.
 */
public interface FeedContract {

    interface FeedListener<T> extends DataListener<T, NetworkException> {
    }

    interface FeedView extends DataCallback<BaseBean, NetworkException> {

        void loadPage(int page);

        void loadRange(int feedId, int position);

        /**
         * The only method here that takes a map, from String keys to Integer values, alongside a
         * String tag.
         */
        void searchWithFilters(int feedId, int position, Map<String, Integer> map, String tag);

        void loadPageWithKeyword(int feedId, String text);

        void search(String tag);

        void refresh();

        void deletePage(int feedId);

        void deleteKeyword(int feedId, String text);

        void removeHistory(String tag);

        void requestFilters(int feedId);

        void loadSuggestionsWithKeyword(int feedId, String text);

        void saveKeyword(String tag);

        void clearPage(int feedId);
    }

    interface FeedPresenter extends ObservableCallback<BaseBean> {

        void requestKennelHomePage(int page);

        void requestKennelMedia(int feedId, int position);

        /**
         * Mirrors searchWithFilters: two ints, then a String-to-Integer map and a String tag.
         */
        void requestKennelPets(int feedId, int position, Map<String, Integer> map, String tag);

        void requestRecommendedPets(int feedId, String text);

        void requestSameCityKennelsPage(String tag);

        /**
         * The only no-argument presenter method, paired by position with the view's refresh.
         */
        void requestSameCityKennels();

        void requestKennelFilter(int feedId);

        void requestHotPets(int feedId, String text);

        void requestBestKennels(String tag);

        void requestNewPets(int feedId);

        void requestKennelFeeds(int feedId, String text);

        void requestMyKennels(String tag);

        void requestPetHonor(int feedId);
    }

}
