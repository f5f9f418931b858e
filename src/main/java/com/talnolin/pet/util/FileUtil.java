package com.talnolin.pet.util;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtil {

    /**
     * The last path segment of a URL, without its query.
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void prepareDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
