/* Stand-in for RWidgetHelper 1.1.x (not served): helper.RTextViewHelper, the RBaseHelper of an
 * RTextView, adding its text colour and its icon. */
package com.ruffian.library.widget.helper;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {

    public RTextViewHelper(TextView view) {
        super(view);
    }

    public RTextViewHelper setTextColorNormal(int color) {
        mView.setTextColor(ColorStateList.valueOf(color));
        return this;
    }

    /** The icon goes left of the text, at its own size. */
    public RTextViewHelper setIconNormal(Drawable icon) {
        mView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }
}
