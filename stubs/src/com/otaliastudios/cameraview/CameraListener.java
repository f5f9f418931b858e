/* Stand-in for CameraView (otaliastudios, 2.0 beta API; not served), plain, not rebuilt: camera events. This stand-in records nothing, so onVideoTaken is never called. */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onVideoTaken(VideoResult result) {
    }
}
