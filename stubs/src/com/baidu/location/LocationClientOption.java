/* Stand-in for Baidu location (not served), plain, not rebuilt: the options are accepted and play no part, the fix comes from a setting (see LocationClient). */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
