/*
 * Nests listener, view and presenter types; the view and the presenter each add one no-argument
 * method to their inherited callbacks.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface CommentContract {

    interface CommentListener<T> extends DataListener<T, NetworkException> {
    }

    interface CommentView extends DataCallback<BaseBean, NetworkException> {

        void loadData();
    }

    interface CommentPresenter extends ObservableCallback<BaseBean> {

        void loadNotices();
    }

}
