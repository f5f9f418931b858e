package com.talnolin.pet.account;

import com.talnolin.pet.user.UserSessionManager;

/**
 * 进程内的全局状态
 */
public class AppState {
    // 当前登录用户
    public static final UserSessionManager currentUser = UserSessionManager.getInstance();

    // 定位得到的经纬度, 城市与地址, 随请求头发出
    public static double latitude;
    public static double longitude;
    public static String currentCity = "";
    public static String currentAddress = "";
}
