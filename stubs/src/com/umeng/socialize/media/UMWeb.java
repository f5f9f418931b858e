/* Stand-in for Umeng share (not served), plain, not rebuilt: a web link to share. Nothing is shared, so its parts are not kept. */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
