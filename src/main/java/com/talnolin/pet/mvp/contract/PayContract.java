package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface PayContract {

    interface PayListener<T> extends DataListener<T, NetworkException> {
    }

    interface PayView extends DataCallback<BaseBean, NetworkException> {

        void showPay();

        void showPayById(int payId);

        /**
         * Type and amount arrive as Strings, so no numeric check happens at this boundary. The
         * presenter mirrors all three methods.
         */
        void showPayDetail(int payId, String payType, String payAmount);
    }

    interface PayPresenter extends ObservableCallback<BaseBean> {

        void showPay();

        void showPayById(int payId);

        void showPayDetail(int payId, String payType, String payAmount);
    }

}
