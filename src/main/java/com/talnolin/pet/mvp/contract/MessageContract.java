/*
 * Nests listener, view and presenter types; the view's ten methods pair by position and parameter
 * list with the presenter's ten.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.Map;

public interface MessageContract {

    interface MessageListener<T> extends DataListener<T, NetworkException> {
    }

    interface MessageView extends DataCallback<BaseBean, NetworkException> {

        void loadPage(int position);

        void loadFeedPage(int position, int count);

        /**
         * Takes a String, then a map from String keys to Integer values, then a String tag.
         */
        void loadFeed(String result, Map<String, Integer> map, String tag);

        /**
         * load, refresh, loadMore, reload, clear and release take no arguments; the presenter has
         * six no-argument methods to match.
         */
        void load();

        void setPage(int position);

        void refresh();

        void loadMore();

        void reload();

        void clear();

        void release();
    }

    interface MessagePresenter extends ObservableCallback<BaseBean> {

        void requestPetRelation(int position);

        void requestTalnoLinPage(int position, int count);

        void requestTaoPets(String result, Map<String, Integer> map, String tag);

        void requestTaoMenu();

        void requestRelationDetail(int position);

        void requestTaoChannels();

        void requestTaoBanner();

        void requestTaoFilter();

        void requestHotSpecies();

        void requestSpecies();
    }

}
