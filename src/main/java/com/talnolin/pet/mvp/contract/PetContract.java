/*
 * Nests listener, view and presenter types; the view and the presenter each declare fifteen
 * methods whose parameter lists match position by position.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface PetContract {

    interface PetListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * Apart from loadSysMsg, every method takes either an int petId first or a single String.
     */
    interface PetView extends DataCallback<BaseBean, NetworkException> {

        void loadSysMsg();

        void showPage(int petId);

        /**
         * The only three-parameter method: an int petId, an int type and a String famType.
         */
        void setPageInfo(int petId, int type, String famType);

        void setTitle(int petId, String name);

        void setMessage(String text);

        void setSubtitle(int petId, String name);

        void setError(String text);

        void setVisibility(int petId);

        void setColor(int petId);

        void setHint(int petId, String name);

        void showToast(String text);

        void setImage(int petId, String name);

        void showDialog(String text);

        void setLabel(int petId, String name);

        void setTag(int petId, String name);
    }

    /**
     * Parameter shapes mirror the view: only loadCurrentUser takes nothing, and the String-only
     * methods pair with setMessage, setError, showToast and showDialog.
     */
    interface PetPresenter extends ObservableCallback<BaseBean> {

        void loadCurrentUser();

        void loadUser(int petId);

        /**
         * Matches setPageInfo: petId, type, famType.
         */
        void loadUserPets(int petId, int type, String famType);

        void loadUserFeed(int petId, String name);

        void loadUserByName(String text);

        void loadUserFollowers(int petId, String name);

        void loadUserByPhone(String text);

        void loadUserPetList(int petId);

        void loadUserPetDetail(int petId);

        void loadUserFollowing(int petId, String name);

        void loadUserByEmail(String text);

        void loadUserAlbum(int petId, String name);

        void loadUserByToken(String text);

        void loadUserCollection(int petId, String name);

        void loadUserActivity(int petId, String name);
    }

}
