/* Stand-in for Umeng share (not served), plain, not rebuilt: a share thumbnail given by url or drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int imageRes) {
    }
}
