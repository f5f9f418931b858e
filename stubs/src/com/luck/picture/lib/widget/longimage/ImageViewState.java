/* Stand-in for PictureSelector's longimage ImageViewState (the library is not served): a start scale, centre and orientation. */
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    final float scale;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
    }
}
