package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface SearchContract {

    interface SearchListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * Every method after showSearch takes a single result String, clearSearch included. The
     * presenter mirrors all four.
     */
    interface SearchView extends DataCallback<BaseBean, NetworkException> {

        void showSearch();

        void showSearchResult(String result);

        void updateSearch(String result);

        void clearSearch(String result);
    }

    interface SearchPresenter extends ObservableCallback<BaseBean> {

        void showSearch();

        void showSearchResult(String result);

        void updateSearch(String result);

        void clearSearch(String result);
    }

}
