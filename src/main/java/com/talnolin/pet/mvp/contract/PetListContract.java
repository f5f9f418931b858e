package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface PetListContract {


    interface PetListListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * PetListPresenter below mirrors this one for one. Every method is keyed by petId, and the
     * summary and update variants also take an int type whose values are not fixed here.
     */
    interface PetListView extends DataCallback<BaseBean, NetworkException> {
        void showPet(int petId);

        void showPetSummary(int petId, int type, String name);

        void showPetDetail(int petId, int type, String name, String breed);

        void showPetName(int petId, String name);

        void updatePetSummary(int petId, int type, String name);

        void updatePetName(int petId, String name);

        void hidePet(int petId);

        void removePet(int petId);
    }

    interface PetListPresenter extends ObservableCallback<BaseBean> {

        void showPet(int petId);

        void showPetSummary(int petId, int type, String name);

        void showPetDetail(int petId, int type, String name, String breed);

        void showPetName(int petId, String name);

        void updatePetSummary(int petId, int type, String name);

        void updatePetName(int petId, String name);

        void hidePet(int petId);

        void removePet(int petId);

    }

}
