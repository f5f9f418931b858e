/*
 * Listener with one no-argument method, onPraise, called without any data.
 */
package com.talnolin.pet.callback;

public interface PraiseCallback {
    void onPraise();
}
