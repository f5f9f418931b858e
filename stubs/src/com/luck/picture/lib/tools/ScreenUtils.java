/* Stand-in for PictureSelector's ScreenUtils (the library is not served): dp to px. */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
