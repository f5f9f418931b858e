/*
 * Three void methods, extending none of the shared callback interfaces.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.user.base.LoginInfo;

public interface LoginContract {

    void loginUser(LoginInfo loginInfo);

    void loginWithToken(String token);

    void loadUser();
}
