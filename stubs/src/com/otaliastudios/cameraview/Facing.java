/* Stand-in for CameraView (otaliastudios, 2.0 beta API; not served), plain, not rebuilt: which camera is used. */
package com.otaliastudios.cameraview;

public enum Facing {
    BACK,
    FRONT
}
