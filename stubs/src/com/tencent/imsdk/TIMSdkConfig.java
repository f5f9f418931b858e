/* Stand-in for the Tencent IM SDK (not served): the app id given to TIMManager.init. */
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
