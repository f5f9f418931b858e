package com.talnolin.pet.account;

import com.talnolin.pet.user.UserSessionManager;

/**
 * 进程内的全局状态
 */
public class AppState {
    // 当前登录用户
    public static final UserSessionManager currentUser = UserSessionManager.getInstance();
}
