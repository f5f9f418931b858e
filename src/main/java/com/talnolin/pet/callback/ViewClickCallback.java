/*
 * Listener receiving the clicked View and the int position it belongs to.
 */
package com.talnolin.pet.callback;

import android.view.View;

public interface ViewClickCallback {
    void onViewClick(View view, int position);
}
