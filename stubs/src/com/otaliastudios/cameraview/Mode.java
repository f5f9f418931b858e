/* Stand-in for CameraView (otaliastudios, 2.0 beta API; not served), plain, not rebuilt: what the camera is set up to take. */
package com.otaliastudios.cameraview;

public enum Mode {
    VIDEO
}
