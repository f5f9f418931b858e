/*
 * Nests listener, view and presenter types; the view declares six methods and the presenter five,
 * several taking three or six String fields.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.MyTabBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface MyContract {

    interface MyListener<T> extends DataListener<T, NetworkException> {
    }

    interface MyView extends DataCallback<BaseBean, NetworkException> {

        void load();

        /**
         * The only method in this contract that takes a MyTabBean and a boolean.
         */
        void saveMyInfo(MyTabBean tab, boolean isSelected);

        void updateNickname(String name);

        void updateAvatar(String avatar, String phone, String email);

        void updateInfo(String avatar, String phone, String email, String address, String balance, String point);

        void refresh();
    }

    interface MyPresenter extends ObservableCallback<BaseBean> {

        void requestMyTab();

        void requestUpdateBackground(String name);

        void requestUpdateProfile(String avatar, String phone, String email);

        /**
         * Same six Strings, in the same order, as the view's updateInfo: avatar, phone, email,
         * address, balance, point.
         */
        void requestUpdateFullProfile(String avatar, String phone, String email, String address, String balance, String point);

        void requestOrderCount();
    }

}
