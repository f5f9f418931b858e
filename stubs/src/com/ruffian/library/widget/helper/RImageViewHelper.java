/* Stand-in for RWidgetHelper 1.1.x (not served): helper.RImageViewHelper, the RBaseHelper of an
 * RImageView. */
package com.ruffian.library.widget.helper;

import android.widget.ImageView;

public class RImageViewHelper extends RBaseHelper<ImageView> {

    public RImageViewHelper(ImageView view) {
        super(view);
    }
}
