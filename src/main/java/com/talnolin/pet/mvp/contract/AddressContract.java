/*
 * Nests a listener, a view receiving BaseBean or NetworkException callbacks, and a presenter that
 * subscribes to BaseBean observables.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface AddressContract {

    interface AddressListener<T> extends DataListener<T, NetworkException> {
    }

    interface AddressView extends DataCallback<BaseBean, NetworkException> {

        void submitReport(String addr, String area, String code);
    }

    interface AddressPresenter extends ObservableCallback<BaseBean> {

        /**
         * Same three string parameters, in the same order, as submitReport.
         */
        void requestSearchFeeds(String addr, String area, String code);
    }

}
