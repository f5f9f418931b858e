/*
 * Nests listener, view and presenter types; the view's three methods and the presenter's three
 * take zero, one and three arguments respectively.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface PayContract {

    interface PayListener<T> extends DataListener<T, NetworkException> {
    }

    interface PayView extends DataCallback<BaseBean, NetworkException> {

        void load();

        void loadItem(int payId);

        void submitItem(int payId, String payType, String payAmount);
    }

    interface PayPresenter extends ObservableCallback<BaseBean> {

        void requestTopics();

        void requestTopicDetail(int payId);

        /**
         * Takes payId, payType and payAmount, as the view's submitItem does.
         */
        void requestTopicFeeds(int payId, String payType, String payAmount);
    }

}
