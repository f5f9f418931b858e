package com.talnolin.pet.account;

import com.talnolin.pet.App;

/**
 * 应用常量: 缓存目录, 页面请求码, 视频自动播放的当前设置
 */
public class AppConfig {
    /**
     * 视频自动播放设置: 0 未读取, 1 开, 2 关. CURRENT_TAB 是WiFi下, CURRENT_SUB_TAB 是移动网络下.
     */
    public static int CURRENT_TAB = 0;
    public static int CURRENT_SUB_TAB = 0;

    // 选择品种的请求码与结果码
    public static final int CODE_710 = 710;
    public static final int CODE_711 = 711;

    // 开屏广告文件目录
    public static final String FLASH_AD_DIR = App.getInstance().getFilesDir() + "/flash/";
    // 发布时压缩与录制的媒体缓存目录
    public static final String MEDIA_CACHE_DIR = App.getInstance().getCacheDir() + "/media/";
}
