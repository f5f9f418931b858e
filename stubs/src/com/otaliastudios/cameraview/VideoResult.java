/* Stand-in for CameraView (otaliastudios, 2.0 beta API; not served), plain, not rebuilt: a finished recording. This stand-in records nothing, so it never hands one out. */
package com.otaliastudios.cameraview;

import java.io.File;

public class VideoResult {
    private final File file;
    private final Size size;
    private final int rotation;

    VideoResult(File file, Size size, int rotation) {
        this.file = file;
        this.size = size;
        this.rotation = rotation;
    }

    public File getFile() {
        return file;
    }

    public Size getSize() {
        return size;
    }

    public int getRotation() {
        return rotation;
    }
}
