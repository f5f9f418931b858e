/* Stand-in for Baidu location (not served), plain, not rebuilt: receives fixes from a LocationClient. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
