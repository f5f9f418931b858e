/* Replacement for RxTool's RxAppTool (library not served): hands a downloaded APK to the system installer. */
package com.vondear.rxtool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class RxAppTool {

    public static void installApp(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
