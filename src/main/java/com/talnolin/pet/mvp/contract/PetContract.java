package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface PetContract {

    interface PetListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * PetPresenter mirrors these fifteen methods. The pet-keyed ones take an int petId, several
     * adding a name. The text variants take a single String instead.
     */
    interface PetView extends DataCallback<BaseBean, NetworkException> {

        void showPet();

        void showPetById(int petId);

        void showPetCount(int petId, int type, String famType);

        void showPetName(int petId, String name);

        void showPetText(String text);

        void selectPet(int petId, String name);

        void selectPetText(String text);

        void hidePet(int petId);

        void removePet(int petId);

        void removePetName(int petId, String name);

        void removePetText(String text);

        void updatePetName(int petId, String name);

        void updatePetText(String text);

        /**
         * favoritePet and unfavoritePet take identical arguments, so only the method name decides
         * the action.
         */
        void favoritePet(int petId, String name);

        void unfavoritePet(int petId, String name);
    }

    interface PetPresenter extends ObservableCallback<BaseBean> {

        void showPet();

        void showPetById(int petId);

        void showPetCount(int petId, int type, String famType);

        void showPetName(int petId, String name);

        void showPetText(String text);

        void selectPet(int petId, String name);

        void selectPetText(String text);

        void hidePet(int petId);

        void removePet(int petId);

        void removePetName(int petId, String name);

        void removePetText(String text);

        void updatePetName(int petId, String name);

        void updatePetText(String text);

        void favoritePet(int petId, String name);

        void unfavoritePet(int petId, String name);
    }

}
