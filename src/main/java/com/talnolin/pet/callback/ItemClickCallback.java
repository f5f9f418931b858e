/*
 * Listener with one no-argument method, itemClick, for reporting an item click.
 */
package com.talnolin.pet.callback;

public interface ItemClickCallback {
    void itemClick();
}
