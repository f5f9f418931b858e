/*
 * Callbacks for a video item's selection change, a view click, and a shown or hidden state with
 * its height.
 */
package com.talnolin.pet.video;

import android.view.View;

/**
 * des:Video event listener
 */
public interface VideoEventListener {
    void onSelectionChanged(int position, boolean isSelected);

    void onViewClick(View view);

    void onStateChanged(boolean isShowing, int height);
}
