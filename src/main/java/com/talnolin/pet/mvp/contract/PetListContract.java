/*
 * Nests listener, view and presenter types; each side declares eight methods whose parameter lists
 * match position by position.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface PetListContract {


    interface PetListListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * Every method takes an int petId first; others add a String, or an int type with one or two
     * Strings.
     */
    interface PetListView extends DataCallback<BaseBean, NetworkException> {
        void follow(int petId);

        void loadFollowers(int petId, int type, String name);

        /**
         * Four parameters, the longest list here: petId, type, name, breed.
         */
        void followWithTips(int petId, int type, String name, String breed);

        void unfollowWithReason(int petId, String name);

        void loadFollowing(int petId, int type, String name);

        void followWithReason(int petId, String name);

        void unfollow(int petId);

        void block(int petId);
    }

    /**
     * As in the view, every method leads with an int petId.
     */
    interface PetListPresenter extends ObservableCallback<BaseBean> {

        void requestFeedDetail(int petId);

        void requestComments(int petId, int type, String name);

        /**
         * Same four parameters as followWithTips.
         */
        void writeGoodsComment(int petId, int type, String name, String breed);

        void requestGoodsComments(int petId, String name);

        void writeComment(int petId, int type, String name);

        void requestKennelComments(int petId, String name);

        void requestGoodsCommentCount(int petId);

        void requestBestKennelComments(int petId);

    }

}
