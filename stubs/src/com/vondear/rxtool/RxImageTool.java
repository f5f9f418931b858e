/*
 * Replacement for RxTool's RxImageTool (library not served): only the check the image loaders
 * call, whether a url or path names a GIF (such images are loaded as they are, not resized).
 */
package com.vondear.rxtool;

import java.util.Locale;

public class RxImageTool {

    /** True when the path, without any query or fragment, ends in ".gif" (any case). */
    public static boolean isGif(String path) {
        if (path == null) {
            return false;
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return path.substring(0, end).toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
