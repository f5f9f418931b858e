/*
 * Stand-in for CameraView (otaliastudios, 2.0 beta API; not served), plain, not rebuilt: a View with no camera behind it. It offers no
 * sizes, and takeVideo records nothing: isTakingVideo() holds from takeVideo until stopVideo, which
 * delivers no video, so the app's record controls run but no clip ever arrives. open/close/destroy
 * have nothing to do.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Collections;

public class CameraView extends FrameLayout {
    private boolean takingVideo;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void open() {
    }

    public void close() {
    }

    public void destroy() {
    }

    /** No recording is ever taken, so the listener is never called. */
    public void addCameraListener(CameraListener listener) {
    }

    public void setVideoMaxDuration(int videoMaxDurationMillis) {
    }

    public void setVideoSize(SizeSelector selector) {
    }

    /** The app's own member (not in the published 2.0 API): whether the selector finds a size for the mode. No camera, no sizes. */
    public boolean isSizeSupported(Mode mode, SizeSelector selector) {
        return !selector.select(Collections.<Size>emptyList()).isEmpty();
    }

    /** Records nothing: there is no camera. */
    public void takeVideo(File file, int durationMillis) {
        takingVideo = true;
    }

    public boolean isTakingVideo() {
        return takingVideo;
    }

    /** Ends the (empty) recording; no VideoResult is delivered. */
    public void stopVideo() {
        takingVideo = false;
    }

    public Facing getFacing() {
        return Facing.BACK;
    }
}
