/*
 * Stand-in for Baidu location (not served), plain, not rebuilt: there is no GPS or network
 * locating. The location reported is the one the system property "baidu.location" gives, as
 * "latitude,longitude" in degrees, optionally followed by ",city" (e.g. "31.2304,121.4737" or
 * "31.2304,121.4737,上海"; without a city getCity() is null). While the client is started, start()
 * and requestLocation() each post that fix to the registered listeners on the main thread; with
 * the property unset or unreadable no fix is reported, as when a device finds none.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "baidu.location";
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        postFix();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        postFix();
    }

    private void postFix() {
        handler.post(() -> {
            BDLocation location = readSetting();
            if (!started || location == null) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                if (started) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readSetting() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",", 3);
        if (parts.length < 2) {
            return null;
        }
        try {
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length == 3) {
                location.setCity(parts[2].trim());
            }
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
