package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;

/**
 * Each method sends one UserService request under a fixed request code. The endpoint called does
 * not always match the method name, e.g. loadUserByEmail fetches recommended users, so go by the
 * call.
 */
public class UserPresenter extends BasePresenter<BaseBean, NetworkException> implements PetContract.PetPresenter {

    private UserService userApi = RetrofitClient.getInstance().createService(UserService.class);

    public UserPresenter(PetTabPresenter presenter) {
        super(presenter);
    }


    @Override
    public void loadUser(int userId) {
        subscribe(100004, userApi.fetchUserHomePage(userId));
    }


    @Override
    public void loadUserPets(int userId, int Page, String kennelId) {
        // Page is an int here but a String in the other paged calls, and kennelId is passed as a
        // String.
        subscribe(100005, userApi.fetchUserFeeds(userId, Page, kennelId));
    }

    @Override
    public void loadUserFeed(int userId, String page) {
        subscribe(100011, userApi.fetchUserLikes(userId, page));
    }

    @Override
    public void loadUserFollowers(int userId, String page) {
        subscribe(100012, userApi.fetchCollectedGoods(userId, page));
    }

    @Override
    public void loadUserFollowing(int userId, String page) {
        subscribe(100013, userApi.fetchCollectedPets(userId, page));
    }

    @Override
    public void loadCurrentUser() {
        subscribe(100008, userApi.fetchSysMsg());
    }
    @Override
    public void loadUserByName(String userName) {
        subscribe(100009, userApi.imidToUid(userName));
    }
    @Override
    public void loadUserByPhone(String phone) {
        subscribe(100010, userApi.imTalkToKennel(phone));
    }

    @Override
    public void loadUserByEmail(String userName) {
        subscribe(108009, userApi.fetchRecommendUsers(userName));
    }

    @Override
    public void loadUserByToken(String token) {
        subscribe(108010, userApi.fetchRecommendKennels(token));
    }

    @Override
    public void loadUserPetList(int userId) {
        // Sends the kennel dislike request for the given id.
        subscribe(108011, userApi.dislikeKennel(userId));
    }

    @Override
    public void loadUserPetDetail(int userId) {
        subscribe(108012, userApi.dislikeUser(userId));
    }
    @Override
    public void loadUserAlbum(int userId, String page) {
        subscribe(108013, userApi.fetchFollowUsers(userId, page));
    }

    @Override
    public void loadUserCollection(int userId, String page) {
        subscribe(108014, userApi.fetchFollowKennels(userId, page));
    }
    @Override
    public void loadUserActivity(int userId, String page) {
        subscribe(108015, userApi.fetchFans(userId, page));
    }




}
