/* Stand-in for RWidgetHelper 1.1.x (not served): RImageView, an ImageView whose background is set
 * through its RImageViewHelper. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ruffian.library.widget.helper.RImageViewHelper;

public class RImageView extends ImageView {

    private final RImageViewHelper mHelper;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RImageViewHelper(this);
    }

    public RImageViewHelper getHelper() {
        return mHelper;
    }
}
