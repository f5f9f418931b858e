/*
 * Nests listener, view and presenter types; neither the view nor the presenter adds a method that
 * takes arguments.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface CartContract {

    interface CartListener<T> extends DataListener<T, NetworkException> {
    }

    interface CartView extends DataCallback<BaseBean, NetworkException> {
        void load();

    }


    interface CartPresenter extends ObservableCallback<BaseBean> {

        void requestImLogin();

    }

}
