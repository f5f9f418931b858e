/*
 * Static fields shared across the process: App's locate callback writes latitude, longitude and
 * currentCity, and the other fields are read and written by callers elsewhere.
 */
package com.talnolin.pet.account;

import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.user.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内的全局状态
 */
public class AppState {
    // 当前登录用户
    public static final UserSessionManager currentUser = UserSessionManager.getInstance();

    // 定位得到的经纬度, 城市与地址, 随请求头发出
    public static double latitude;
    public static double longitude;
    /**
     * Starts as an empty string so readers never see null before the first location arrives.
     */
    public static String currentCity = "";
    public static String currentAddress = "";

    // 品种选择: 热门品种缓存, 按拼音排好的全部品种与其索引字母
    public static final List<PetSortModelBean> petSortModelsCache = new ArrayList<>();
    public static final List<PetSortModelBean> selectedPetSortModels = new ArrayList<>();
    public static String[] searchKeywords;

    // 从话题页发布时预选的话题, 发布页关闭时清空
    public static TopicBean currentTopic;
}
