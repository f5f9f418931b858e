/*
 * Nests listener, view and presenter types; the view and the presenter each add a no-argument
 * method and one that takes a LaunchBean.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LaunchBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface LaunchContract {

    interface LaunchListener<T> extends DataListener<T, NetworkException> {
    }

    interface LaunchView extends DataCallback<BaseBean, NetworkException> {
        void load();

        void showLaunch(LaunchBean launch);

    }


    interface LaunchPresenter extends ObservableCallback<BaseBean> {

        void requestLaunchInfo();

        /**
         * Takes the same LaunchBean parameter as the view's showLaunch.
         */
        void cacheLaunchImage(LaunchBean launch);

    }

}
