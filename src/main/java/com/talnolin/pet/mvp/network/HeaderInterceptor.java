/*
 * OkHttp interceptor that adds a fixed set of headers to each request passing through it: a device
 * description serialised once to JSON, the current user's token, location and city values from
 * AppState, and constant platform, version and channel values. getInstance creates the single
 * instance lazily and fills the device JSON first, so the first request already carries it. The
 * request URL itself is passed through unchanged.
 */
package com.talnolin.pet.mvp.network;

import com.google.gson.Gson;
import com.talnolin.pet.App;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.user.base.DeviceBean;
import com.vondear.rxtool.RxDeviceTool;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private static volatile HeaderInterceptor instance;  // 单例对象
    private int debugMode = 0;

    private static final String HEADER_TOKEN = "token";
    private static final String HEADER_APP_VERSION = "app_version";
    private static final String HEADER_DEBUG = "debug";
    private static final String HEADER_DEVICE = "device";
    private static String deviceInfoJson = "";

    public static HeaderInterceptor getInstance() {
        if (instance == null) {
            synchronized (HeaderInterceptor.class) {
                if (instance == null) {
                    // 初始化设备信息
                    initDeviceInfo();
                    instance = new HeaderInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * Takes a snapshot: latitude, longitude and city are copied from AppState at this moment, so
     * later changes reach the device header only if this runs again.
     */
    public static void initDeviceInfo() {
        DeviceBean deviceBean = new DeviceBean();
        try {
            // Reading the MAC may throw; the exception is swallowed, leaving the MAC unset while
            // the other fields are still filled.
            deviceBean.setMac(RxDeviceTool.getMacAddress());
        } catch (Exception e) {
        }
        deviceBean.setUdid(RxDeviceTool.getUniqueSerialNumber());
        deviceBean.setUuid(RxDeviceTool.getDeviceIdIMEI(App.getContext()));
        deviceBean.setDevice(android.os.Build.BRAND + " " + android.os.Build.MODEL);
        deviceBean.setOs(String.valueOf(android.os.Build.VERSION.SDK_INT));
        deviceBean.setLatitude(AppState.latitude);
        deviceBean.setLongitude(AppState.longitude);
        deviceBean.setLang(AppState.currentCity);
        deviceInfoJson = new Gson().toJson(deviceBean);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl requestUrl = request.url();
        // OkHttp rejects null header values, so AppState.currentUser and its token, currentAddress
        // and currentCity must all be non-null when a request runs; unlike
        // LoggingInterceptor.getToken, the token gets no fallback here.
        request = request.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader(HEADER_DEVICE, deviceInfoJson)
                .addHeader(HEADER_TOKEN, AppState.currentUser.getToken())
                .addHeader("osType", "2")
                .addHeader(HEADER_DEBUG, "" + debugMode)
                .addHeader("verCode",String.valueOf(8))
                .addHeader("channel","huawei")
                // 唯一标记
                .addHeader("guid", AppState.currentAddress)
                .addHeader("lang",AppState.currentCity)
                .url(requestUrl)
                .build();
        // The exception is logged and rethrown, so it still reaches Retrofit and, through
        // ResponseTransformer's ErrorMapper, ErrorConverter.
        try {
            return chain.proceed(request);
        }catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    // 在URL上追加app_version参数
    private HttpUrl addAppVersion(HttpUrl httpUrl, int appVersion) {
        // Returns null for a null URL; otherwise a copy with app_version appended after any
        // existing query, e.g. feed/like with 3 becomes feed/like?app_version=3.
        if (httpUrl == null) {
            return null;
        }

        return httpUrl
                .newBuilder()
                .addQueryParameter(HEADER_APP_VERSION, String.valueOf(appVersion))
                .build();
    }
}
