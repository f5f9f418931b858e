package com.talnolin.pet.mvp.network;

import com.d.a.f_2;
import com.talnolin.pet.App;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.user.base.DeviceBean;
import com.vondear.rxtool.n;

import java.io.IOException;

import okhttp3.ac;
import okhttp3.ae;
import okhttp3.v;
import okhttp3.w;

public class HeaderInterceptor implements w {

    private static HeaderInterceptor instance;  // 单例对象
    private int debugMode = 0;

    private static final String HEADER_TOKEN = "token";
    private static final String HEADER_APP_VERSION = "app_version";
    private static final String HEADER_DEBUG = "debug";
    private static final String HEADER_DEVICE = "device";
    private static String deviceInfoJson = "";

    /**
     * Device info is built once, when the first instance is created. Later changes to location or
     * city in AppState reach the device header only if initDeviceInfo is called again. Until then
     * deviceInfoJson is the empty string.
     */
    public static HeaderInterceptor getInstance() {
        if (instance == null) {
            synchronized (HeaderInterceptor.class) {
                if (instance == null) {
                    instance = new HeaderInterceptor();
                    // 初始化设备信息
                    initDeviceInfo();
                }
            }
        }
        return instance;
    }

    public static void initDeviceInfo() {
        DeviceBean deviceBean = new DeviceBean();
        // A failing MAC lookup is ignored and the bean goes out without a MAC; the remaining
        // fields are still filled.
        try {
            deviceBean.setMac(n.g());
        } catch (Exception e) {
        }
        deviceBean.setUdid(n.a());
        deviceBean.setUuid(n.h(App.getContext()));
        deviceBean.setDevice(android.os.Build.BRAND + " " + android.os.Build.MODEL);
        deviceBean.setOs(String.valueOf(android.os.Build.VERSION.SDK_INT));
        deviceBean.setLatitude(AppState.latitude);
        deviceBean.setLongitude(AppState.longitude);
        deviceBean.setLang(AppState.currentCity);
        deviceInfoJson = new f_2().b(deviceBean);
    }

    @Override
    public ae a(a_2 chain) {
        ac request = chain.a();
        v requestUrl = request.a();
        // The lang header and the lang field in the device JSON both come from
        // AppState.currentCity. The header is read on every request, while the JSON is a snapshot.
        request = request.f()
                .b("Content-Type", "application/x-www-form-urlencoded")
                .b(HEADER_DEVICE, deviceInfoJson)
                .b(HEADER_TOKEN, AppState.currentUser.getToken())
                .b("osType", "2")
                .b(HEADER_DEBUG, "" + debugMode)
                .b("verCode",String.valueOf(8))
                .b("channel","huawei")
                // 唯一标记
                .b("guid", AppState.currentAddress)
                .b("lang",AppState.currentCity)
                .a(requestUrl)
                .d();
        try {
            return chain.a(request);
        }catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 在URL上追加app_version参数
    private v addAppVersion(v httpUrl, int appVersion) {
        if (httpUrl == null) {
            return null;
        }

        return httpUrl
                .v()
                .a(HEADER_APP_VERSION, String.valueOf(appVersion))
                .c();
    }
}
