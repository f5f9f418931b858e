package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface ProfileContract {

    interface ProfileListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * ProfilePresenter mirrors these seventeen methods. Most are keyed by an int profileId. The
     * text, count, avatar and fields variants take Strings instead, with nickname first.
     */
    interface ProfileView extends DataCallback<BaseBean, NetworkException> {

        void showProfile();

        void showProfileById(int profileId);

        void showProfileLevel(int profileId, int level);

        void showProfileName(int profileId, String name);

        void showProfileText(String text);

        void showProfileCount(String nickname, int level);

        void showProfileAvatar(String nickname, String avatar);

        /**
         * There are four String parameters in a row: nickname, avatar, phone, email. A swapped
         * pair still compiles, so keep this order at call sites.
         */
        void showProfileFields(String nickname, String avatar, String phone, String email);

        void refreshProfile(int profileId);

        void hideProfile(int profileId);

        void updateProfileLevel(int profileId, int level);

        void updateProfileName(int profileId, String name);

        void updateProfileText(String text);

        void removeProfile(int profileId);

        void removeProfileText(String text);

        void resetProfile(int profileId);

        void resetProfileText(String text);
    }

    interface ProfilePresenter extends ObservableCallback<BaseBean> {

        void showProfile();

        void showProfileById(int profileId);

        void showProfileLevel(int profileId, int level);

        void showProfileName(int profileId, String name);

        void showProfileText(String text);

        void showProfileCount(String nickname, int level);

        void showProfileAvatar(String nickname, String avatar);

        void showProfileFields(String nickname, String avatar, String phone, String email);

        void refreshProfile(int profileId);

        void hideProfile(int profileId);

        void updateProfileLevel(int profileId, int level);

        void updateProfileName(int profileId, String name);

        void updateProfileText(String text);

        void removeProfile(int profileId);

        void removeProfileText(String text);

        void resetProfile(int profileId);

        void resetProfileText(String text);
    }

}
