/*
 * Nests listener, view and presenter types; each side has one no-argument method and three that
 * take a single String.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface SearchContract {

    interface SearchListener<T> extends DataListener<T, NetworkException> {
    }

    interface SearchView extends DataCallback<BaseBean, NetworkException> {

        void load();

        void checkPassword(String result);

        void changePassword(String result);

        void resetPassword(String result);
    }

    interface SearchPresenter extends ObservableCallback<BaseBean> {

        void requestMsgContacts();

        /**
         * The three String methods pair in order with checkPassword, changePassword and
         * resetPassword.
         */
        void requestFollowMsgs(String result);

        void requestLikeMsgs(String result);

        void requestCommentMsgs(String result);
    }

}
