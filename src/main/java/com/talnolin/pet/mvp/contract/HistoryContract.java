/*
 * Nests listener, view and presenter types; unlike its sibling contracts, the listener adds a
 * method of its own.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.HistoryBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.List;

public interface HistoryContract {

    interface HistoryListener<T> extends DataListener<T, NetworkException> {
        /**
         * Receives a list of HistoryBean entries, beside the inherited onSuccess and onError.
         */
        void showHistory(List<HistoryBean> list);
    }

    interface HistoryView extends DataCallback<BaseBean, NetworkException> {

        void load();

        void addHistory(String item);

        void loadHistory();

        void clearHistory();
    }

    interface HistoryPresenter extends ObservableCallback<BaseBean> {

        void requestHotWords();
    }

}
