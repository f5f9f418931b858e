/* Stand-in for the WeChat open SDK's IWXAPI (a billing service; not served), plain: see WXAPIFactory. */
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {

    boolean isWXAppInstalled();
}
