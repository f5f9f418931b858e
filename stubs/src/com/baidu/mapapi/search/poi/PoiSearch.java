/*
 * Stand-in for the Baidu map SDK's PoiSearch (not served), plain, not rebuilt: there is no place
 * database. The places known are the ones the system property "baidu.poi" lists, as
 * "name|address|latitude,longitude" entries separated by ";". searchNearby reports, on the main
 * thread, those within the option's radius of its location, nearest first.
 */
package com.baidu.mapapi.search.poi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    public static final String POI_PROPERTY = "baidu.poi";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which queries Baidu's servers, this filters the property's entries on the
     * calling thread, skips malformed ones, keeps ties in listed order and always returns true.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final List<PoiInfo> near = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        String value = System.getProperty(POI_PROPERTY, "");
        for (String entry : value.split(";")) {
            String[] parts = entry.split("\\|");
            if (parts.length != 3 || parts[2].split(",").length != 2) {
                continue;
            }
            PoiInfo info = new PoiInfo();
            info.name = parts[0].trim();
            info.address = parts[1].trim();
            try {
                info.location = new LatLng(Double.parseDouble(parts[2].split(",")[0].trim()),
                        Double.parseDouble(parts[2].split(",")[1].trim()));
            } catch (NumberFormatException e) {
                continue;
            }
            float[] result = new float[1];
            Location.distanceBetween(option.location.latitude, option.location.longitude,
                    info.location.latitude, info.location.longitude, result);
            if (result[0] <= option.radius) {
                int index = 0;
                while (index < distances.size() && distances.get(index) <= result[0]) {
                    index++;
                }
                distances.add(index, result[0]);
                near.add(index, info);
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(Collections.unmodifiableList(near)));
            }
        });
        return true;
    }

    /**
     * Only drops the listener, so a result already posted is discarded.
     */
    public void destroy() {
        listener = null;
    }
}
