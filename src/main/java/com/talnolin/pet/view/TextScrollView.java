/*
 * ScrollView whose height spec is replaced with a fixed limit whatever the parent allows; a
 * private helper compares the view's height with its first child's.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TextScrollView extends ScrollView {

    private float startX = 0;
    private float startY = 0;

    public TextScrollView(Context context) {
        super(context);
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's height spec is discarded and replaced with an AT_MOST limit of 710
            // pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(710, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * True when a first child exists and its laid-out height exceeds this view's height; false
     * when there is no child.
     */
    private boolean isContentOverflowing() {
        View childAt = this.getChildAt(0);
        if (childAt != null) {
            int height = childAt.getHeight();
            return this.getHeight() < height;
        }
        return false;
    }
}
