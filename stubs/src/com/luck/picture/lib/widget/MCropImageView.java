/* Stand-in for PictureSelector's MCropImageView (the library is not served): the folder its cropped pictures are cached in. */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

public class MCropImageView extends ImageView {
    public static final String MEDIA_CACHE = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "media_cache";

    public MCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
