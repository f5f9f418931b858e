/*
 * Contract for the login session: current user and token, login checks, logout, and home-page data
 * with its user id.
 */
package com.talnolin.pet.user.base;

import com.talnolin.pet.mvp.bean.user.UserHomePageBean;

public interface UserSession {
    LoginUser getUser();

    String getToken();

    void setUser(LoginUser user);

    boolean isLoggedIn();

    boolean checkLogin();

    void logout();

    UserHomePageBean getHomePage();

    void setHomePage(UserHomePageBean homePage);

    int getUserId();
}
