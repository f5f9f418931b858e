/*
 * Nests listener, view and presenter types; each side declares five methods whose parameter lists
 * match position by position.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface PetDetailContract {

    interface PetDetailListener<T> extends DataListener<T, NetworkException> {
    }

    interface PetDetailView extends DataCallback<BaseBean, NetworkException> {

        void showDetail();

        void showDetailById(int petId);

        void showDetailText(String name, String breed, String age);

        /**
         * Same three Strings as showDetailText, preceded by an int petId.
         */
        void showDetailFields(int petId, String name, String breed, String age);

        void hideDetail();
    }

    interface PetDetailPresenter extends ObservableCallback<BaseBean> {

        void requestAdoptCount();

        void requestAdoptCancel(int petId);

        void requestAdoptList(String name, String breed, String age);

        /**
         * Takes petId, then name, breed and age, as in showDetailFields.
         */
        void requestAdoptDetail(int petId, String name, String breed, String age);

        /**
         * Takes no arguments, like requestAdoptCount, and pairs with hideDetail.
         */
        void requestAdoptSubmit();
    }

}
