package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.MyTabBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface MyContract {

    interface MyListener<T> extends DataListener<T, NetworkException> {
    }

    interface MyView extends DataCallback<BaseBean, NetworkException> {

        void showMy();

        /**
         * Only the view declares showMyTab. MyPresenter has no matching method, so it cannot be
         * reached through the presenter interface.
         */
        void showMyTab(MyTabBean tab, boolean isSelected);

        void showMyName(String name);

        void showMyInfo(String avatar, String phone, String email);

        /**
         * The six Strings come in a fixed order: avatar, phone, email, address, balance, point.
         */
        void showMyDetail(String avatar, String phone, String email, String address, String balance, String point);

        void refreshMy();
    }

    interface MyPresenter extends ObservableCallback<BaseBean> {

        void showMy();

        void showMyName(String name);

        void showMyInfo(String avatar, String phone, String email);

        void showMyDetail(String avatar, String phone, String email, String address, String balance, String point);

        void refreshMy();
    }

}
