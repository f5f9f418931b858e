/*
 * Finds the downloaded update package in the app's external downloads folder and checks that it is
 * present and readable as an APK.
 */
package com.talnolin.pet.util;

import android.content.Context;
import android.os.Environment;

import com.talnolin.pet.App;

import java.io.File;

/**
 * 更新安装包的位置
 */
public class ApkUtils {

    /**
     * 下载的安装包保存路径
     */
    public static String getApkPath() {
        File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and callers then
        // get a null path.
        if (dir == null) {
            return null;
        }
        return new File(dir, "pet.apk").getAbsolutePath();
    }

    /**
     * 安装包已下载且能被解析
     */
    public static boolean isApkExist(Context context, String path) {
        return new File(path).exists()
                && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
