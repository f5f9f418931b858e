/*
 * Callback told whether full-screen mode has just turned on or off.
 */
package com.talnolin.pet.video;

/**
 * des:FullScreenListener
 */
public interface FullScreenListener {
    void onFullScreenChanged(boolean isFullScreen);
}
