/* Stand-in for CameraView (otaliastudios, 2.0 beta API; not served), plain, not rebuilt: ready-made size selectors. */
package com.otaliastudios.cameraview;

import java.util.ArrayList;
import java.util.List;

public class SizeSelectors {

    /** Keeps the sizes whose width/height ratio is within delta of the given ratio. */
    public static SizeSelector aspectRatio(final AspectRatio ratio, final float delta) {
        return source -> {
            List<Size> result = new ArrayList<>();
            for (Size size : source) {
                if (Math.abs((float) size.getWidth() / size.getHeight() - ratio.toFloat()) <= delta) {
                    result.add(size);
                }
            }
            return result;
        };
    }
}
