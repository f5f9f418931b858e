/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (a billing service; not served), plain, not
 * rebuilt: there is no WeChat app here, so the API reports it is not installed and nothing is paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
