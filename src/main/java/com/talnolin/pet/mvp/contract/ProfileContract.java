/*
 * Nests listener, view and presenter types; the view's seventeen methods and the presenter's
 * seventeen match by parameter list, position by position.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface ProfileContract {

    interface ProfileListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * Methods take nothing, one int profileId, one String, or short mixes of these; none returns a
     * value.
     */
    interface ProfileView extends DataCallback<BaseBean, NetworkException> {

        void loadAll();

        void loadPet(int profileId);

        void loadPetPage(int profileId, int level);

        void loadByName(int profileId, String name);

        void addPet(String text);

        /**
         * The only method that takes a String followed by an int; its presenter counterpart
         * requestCheckCartItems keeps the same order.
         */
        void loadPetByIdWithTab(String nickname, int level);

        void updatePet(String nickname, String avatar);

        /**
         * Four Strings, extending updatePet's nickname and avatar with phone and email.
         */
        void submitPet(String nickname, String avatar, String phone, String email);

        void deletePet(int profileId);

        void favouritePet(int profileId);

        /**
         * Same (int, int) list as loadPetPage; both carry profileId and level.
         */
        void setPetPage(int profileId, int level);

        void deletePetWithReason(int profileId, String name);

        void removePet(String text);

        void unfavouritePet(int profileId);

        void likePet(String text);

        void sharePet(int profileId);

        void unlikePet(String text);
    }

    /**
     * Four methods take a lone String, five take a lone int, and only requestCartCount takes
     * nothing.
     */
    interface ProfilePresenter extends ObservableCallback<BaseBean> {

        void requestCartCount();

        void requestGoodsDetail(int profileId);

        void requestAddToCart(int profileId, int level);

        void requestOrders(int profileId, String name);

        void requestDeleteCartItems(String text);

        void requestCheckCartItems(String nickname, int level);

        void requestPayOrder(String nickname, String avatar);

        /**
         * The longest presenter list: four Strings, as in the view's submitPet.
         */
        void requestCreateOrder(String nickname, String avatar, String phone, String email);

        void requestLogistics(int profileId);

        void requestRefundOrder(int profileId);

        void requestUpdateCartNumber(int profileId, int level);

        void requestSpecialTopicGoods(int profileId, String name);

        void requestSkuStorage(String text);

        void requestConfirmOrder(int profileId);

        void requestCart(String text);

        void requestCancelOrder(int profileId);

        void requestCartPrice(String text);
    }

}
