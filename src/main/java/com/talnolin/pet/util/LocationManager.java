/*
 * Gets one device location through the Baidu location SDK: each locate call builds its own
 * LocationClient with high-accuracy, GPS and address options, and its listener passes the first
 * fix to the callback and stops that client.
 */
package com.talnolin.pet.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talnolin.pet.App;

public class LocationManager {

    /**
     * Holder idiom: the instance is created on the first call, guarded by class initialisation.
     */
    public static LocationManager getInstance() {
        return LocationManager.InstanceHolder.INSTANCE;
    }

    private LocationManager() {

    }

    public void locate(final LocationCallback callback) {
        final LocationClient client = new LocationClient(App.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        option.setScanSpan(10 * 1000);//设置发起定位请求的间隔

        option.setIsNeedAddress(true);//需要地址信息

        option.setIgnoreKillProcess(false);//设置stop时是否忽略杀死定位进程

        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                callback.onLocation(bdLocation);
                // Stopping here ends the 10-second repeat set above, so the callback normally
                // fires once per locate call.
                client.stop();
            }
        });
        client.start();
        client.requestLocation();
    }

    private static class InstanceHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }

    public interface LocationCallback {
        void onLocation(BDLocation location);
    }
}
