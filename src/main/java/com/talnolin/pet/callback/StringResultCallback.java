/*
 * Listener whose single method receives one String result, which may be any value.
 */
package com.talnolin.pet.callback;

public interface StringResultCallback {
    void onResult(String str);
}
