/* Stand-in for PictureSelector's PictureFileUtils (the library is not served): empties the pictures' cache folder. */
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.widget.MCropImageView;

import java.io.File;

public final class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(MCropImageView.MEDIA_CACHE).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
