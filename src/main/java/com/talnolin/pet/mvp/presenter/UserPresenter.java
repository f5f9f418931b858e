/*
 * Loads user-related data for the pet tab: each public method is a one-line wrapper that passes
 * one UserService call to the inherited subscribe under its own request code. What each method
 * sends is set by the service call it makes, not by its name; for example, loadCurrentUser fetches
 * system messages. The paged calls take the String cursor next.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.api.UserService;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;

public class UserPresenter extends BasePresenter<BaseBean, NetworkException> implements PetContract.PetPresenter {

    /**
     * Built once per presenter from the shared RetrofitClient instance.
     */
    private UserService userApi = RetrofitClient.getInstance().createService(UserService.class);

    public UserPresenter(PetTabPresenter presenter) {
        super(presenter);
    }


    @Override
    public void loadUser(int userId) {
        subscribe(ApiCodes.CODE_100004, userApi.fetchUserHomePage(userId));
    }


    @Override
    public void loadUserPets(int userId, int onlyVideo, String next) {
        // next is the page cursor, a String as in the other paged calls.
        subscribe(ApiCodes.CODE_100005, userApi.fetchUserFeeds(userId, onlyVideo, next));
    }

    @Override
    public void loadUserFeed(int userId, String next) {
        subscribe(ApiCodes.CODE_100011, userApi.fetchUserLikes(userId, next));
    }

    @Override
    public void loadUserFollowers(int userId, String next) {
        subscribe(ApiCodes.CODE_100012, userApi.fetchCollectedGoods(userId, next));
    }

    @Override
    public void loadUserFollowing(int userId, String next) {
        subscribe(ApiCodes.CODE_100013, userApi.fetchCollectedPets(userId, next));
    }

    @Override
    public void loadCurrentUser() {
        // Takes no arguments and fetches system messages under CODE_100008.
        subscribe(ApiCodes.CODE_100008, userApi.fetchSysMsg());
    }
    @Override
    public void loadUserByName(String imid) {
        // Converts an IM id to a user id; the argument is the IM id, passed on as is.
        subscribe(ApiCodes.CODE_100009, userApi.imidToUid(imid));
    }
    @Override
    public void loadUserByPhone(String kennelImid) {
        // Asks to open a talk with a kennel by its IM id, under CODE_100010.
        subscribe(ApiCodes.CODE_100010, userApi.imTalkToKennel(kennelImid));
    }

    @Override
    public void loadUserByEmail(String next) {
        // next is the cursor for the recommended users list; the next method pages recommended
        // kennels the same way.
        subscribe(ApiCodes.CODE_108009, userApi.fetchRecommendUsers(next));
    }

    @Override
    public void loadUserByToken(String next) {
        subscribe(ApiCodes.CODE_108010, userApi.fetchRecommendKennels(next));
    }

    @Override
    public void loadUserPetList(int kennelId) {
        // Sends a dislike for the kennel id under CODE_108011; the next method does the same for a
        // user id.
        subscribe(ApiCodes.CODE_108011, userApi.dislikeKennel(kennelId));
    }

    @Override
    public void loadUserPetDetail(int userId) {
        subscribe(ApiCodes.CODE_108012, userApi.dislikeUser(userId));
    }
    @Override
    public void loadUserAlbum(int userId, String next) {
        // The last three methods page through followed users, followed kennels and fans of userId,
        // each with its own code from CODE_108013 to CODE_108015.
        subscribe(ApiCodes.CODE_108013, userApi.fetchFollowUsers(userId, next));
    }

    @Override
    public void loadUserCollection(int userId, String next) {
        subscribe(ApiCodes.CODE_108014, userApi.fetchFollowKennels(userId, next));
    }
    @Override
    public void loadUserActivity(int userId, String next) {
        subscribe(ApiCodes.CODE_108015, userApi.fetchFans(userId, next));
    }




}
