/*
 * Listener with one no-argument method, onRefresh, called without any data.
 */
package com.talnolin.pet.callback;

public interface RefreshCallback {
    void onRefresh();
}
