/* Stand-in for PictureSelector's NotchUtils (the library is not served): whether the screen has a display cutout. */
package com.luck.picture.lib;

import android.app.Activity;
import android.view.WindowInsets;

public final class NotchUtils {

    public static boolean hasNotchScreen(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
