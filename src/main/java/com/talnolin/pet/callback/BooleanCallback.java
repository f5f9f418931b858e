/*
 * Listener whose single method receives one boolean, the checked state.
 */
package com.talnolin.pet.callback;

public interface BooleanCallback {
    void onChecked(boolean isChecked);
}
