/*
 * Listener whose single method receives a boolean flag and an int position.
 */
package com.talnolin.pet.callback;

public interface BooleanIntCallback {
    void onToggle(boolean isClick, int position);
}
