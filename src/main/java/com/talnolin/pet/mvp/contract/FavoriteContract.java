/*
 * Nests listener, view and presenter types; the view and the presenter each declare a single
 * no-argument method beyond what they inherit.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface FavoriteContract {

    interface FavoriteListener<T> extends DataListener<T, NetworkException> {
    }

    interface FavoriteView extends DataCallback<BaseBean, NetworkException> {

        void load();
    }

    interface FavoritePresenter extends ObservableCallback<BaseBean> {

        void requestPublishTopics();
    }

}
