/*
 * Nests listener, view and presenter types; each side declares four methods with matching
 * parameter lists, position by position.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface OrderContract {

    interface OrderListener<T> extends DataListener<T, NetworkException> {
    }

    interface OrderView extends DataCallback<BaseBean, NetworkException> {

        /**
         * The only view method whose first parameter is an int orderId; the others take order as a
         * String.
         */
        void registerWithCode(int orderId, String status, String address, String note);

        void sendCode(String order, String status);

        void register(String order, String status, String address, String note);

        void resetPassword(String order, String status, String address, String note);
    }

    interface OrderPresenter extends ObservableCallback<BaseBean> {

        /**
         * Same int-then-three-Strings list as the view's registerWithCode.
         */
        void requestLogin(int orderId, String status, String address, String note);

        void requestSendCode(String order, String status);

        void requestRegister(String order, String status, String address, String note);

        void requestResetPassword(String order, String status, String address, String note);
    }

}
