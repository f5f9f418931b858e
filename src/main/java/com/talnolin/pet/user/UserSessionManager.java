/*
 * Holds the app's login state in one shared instance. The user is cached in memory, restored
 * lazily from the LoginUser table, and written back through UserDbUtils. Home-page data lives only
 * in memory. Its poster, kennel and user id values are mirrored into shared preferences, so
 * getUserId can still answer once that copy is gone. Login and logout are announced on the default
 * EventBus as LoginEvent.
 */
package com.talnolin.pet.user;

import android.text.TextUtils;

import com.talnolin.pet.App;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.user.base.LoginUser;
import com.talnolin.pet.user.base.UserSession;
import com.talnolin.pet.util.AppRouter;
import com.vondear.rxtool.RxSPTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录状态管理
 */

public class UserSessionManager implements UserSession {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static UserSessionManager INSTANCE = new UserSessionManager();

    private LoginUser user;
    private UserHomePageBean homePage;

    private UserSessionManager() {

    }

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }


    @Override
    public LoginUser getUser() {
        // Only the first stored row is used. A login event is posted whenever the cache is filled
        // from the database, so observers also hear about a restored session.
        if (user == null) {
            List<LoginUser> list = UserDbUtils.loadAllUsers();
            if (list.size() > 0) {
                user = list.get(0);
                EventBus.getDefault().post(new LoginEvent("USER_LOGIN"));
            }
        }
        return user;
    }


    @Override
    public String getToken() {
        // Returns an empty string, never null, when no user is cached or the token is empty.
        return user != null && !TextUtils.isEmpty(user.getToken()) ? user.getToken() : "";
    }


    @Override
    public void setUser(LoginUser user) {
        this.user = user;
        UserDbUtils.saveUser(user);

    }
    @Override
    public boolean isLoggedIn() {
        // Reads only the cached field, so this is false until getUser or setUser fills it, even if
        // a row is stored.
        return user != null;
    }

    /**
     * 检查登录状态 如果没有登录就打开登录界面
     */
    @Override
    public boolean checkLogin() {
        boolean loggedIn = isLoggedIn();
        if (!loggedIn) {
            // Prints the current stack to show which caller needed a login.
            new RuntimeException().printStackTrace();
            AppRouter.openLogin();
        }
        return loggedIn;
    }

    @Override
    public void logout() {
        user = null;
        homePage = null;
        //用户认证登出
        UserDbUtils.deleteAllUsers();
        // The mirrored values are reset to 0, so getUserId falls back to 0 after logout.
        RxSPTool.putInt(App.getContext(), "isPoster" , 0);
        RxSPTool.putInt(App.getContext(),"userId", 0);
        RxSPTool.putInt(App.getContext(), "isKennel", 0);
        EventBus.getDefault().post(new LoginEvent("USER_LOGOUT"));
    }

    @Override
    @Deprecated
    public UserHomePageBean getHomePage() {
        return homePage;
    }

    @Override
    public void setHomePage(UserHomePageBean homePage) {
        this.homePage = homePage;

        // homePage must not be null here, because its getters are called directly.
        RxSPTool.putInt(App.getContext(), "isPoster" , homePage.getIsPoster());
        RxSPTool.putInt(App.getContext(),"userId", homePage.getUserId());
        RxSPTool.putInt(App.getContext(), "isKennel", homePage.getIsKennel());
    }

    @Override
    public int getUserId() {
        // Prefers the in-memory home page, otherwise reads the id that setHomePage stored.
        return homePage != null ? homePage.getUserId() : RxSPTool.getInt(App.getContext(),"userId");
    }

}
