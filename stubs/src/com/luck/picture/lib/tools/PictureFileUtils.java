/* Stand-in for PictureSelector's PictureFileUtils (the library is not served): the picker stand-in keeps
 * no crop or compress cache, so there is nothing to delete. */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
    }
}
