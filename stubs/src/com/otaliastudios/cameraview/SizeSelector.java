/* Stand-in for CameraView (otaliastudios, 2.0 beta API; not served), plain, not rebuilt: picks the acceptable sizes out of those a camera offers. */
package com.otaliastudios.cameraview;

import java.util.List;

public interface SizeSelector {

    List<Size> select(List<Size> source);
}
