/* Stand-in for Umeng share (not served), plain, not rebuilt: the platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ,
    FACEBOOK
}
