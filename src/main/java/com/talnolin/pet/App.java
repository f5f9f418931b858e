package com.talnolin.pet;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.mvp.network.HeaderInterceptor;
import com.talnolin.pet.timchat.TimChatManager;
import com.talnolin.pet.util.LocationManager;
import com.vondear.rxtool.RxSPTool;

import java.lang.reflect.Method;

/**
 * 应用入口: 全局Context, 屏幕尺寸, 服务器地址, 数据库与路由的初始化, 启动时定位一次
 */
public class App extends Application {
    /**
     * The route tables that ARouter's register plugin hands to LogisticsCenter on a device build.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"
    };

    private static App instance;

    public static int screenWidth;
    public static int screenHeight;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // 设置页切换的服务器地址, "0" 为正式服务器
        String server = RxSPTool.getString(this, "switch_server_beta", "0");
        if (!"0".equals(server)) {
            ApiPaths.petBaseUrl = server;
            ApiPaths.csrPageUrl = server + "static/csrmsg/csr.html";
            ApiPaths.downloadPageUrl = server + "static/dload.html";
            ApiPaths.ossBaseUrl = server;
        }
        FlowManager.init(this);
        initRouter();
        TimChatManager.getInstance().init();
        LocationManager.getInstance().locate(location -> {
            AppState.latitude = location.getLatitude();
            AppState.longitude = location.getLongitude();
            // 城市随 lang 请求头发出, 请求头只收 ASCII, 所以按 URL 编码存放
            AppState.currentCity = location.getCity() == null ? "" : Uri.encode(location.getCity());
            HeaderInterceptor.initDeviceInfo();
        });
    }

    /**
     * This build has no register plugin and the host has no dex to scan, so the tables are handed to
     * LogisticsCenter here, through the same entry the plugin calls, before ARouter starts.
     */
    private void initRouter() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
