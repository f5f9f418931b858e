/*
 * An image view placed by a PointF. Both setters move it by copying the point's x and y into setX
 * and setY.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 抛物小球上下两个view
 */
public class RxFakeAddImageView extends AppCompatImageView {

    private PointF point;
    public RxFakeAddImageView(Context context) {
        super(context);
    }

    public RxFakeAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RxFakeAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This setter and setmPointF do the same thing, so either name moves the view to the point.
     */
    public void setMPointF(PointF mPointF) {
        setX(mPointF.x);
        setY(mPointF.y);
    }
    public PointF getmPointF() {
        return point;
    }

    public void setmPointF(PointF point) {
        setX(point.x);
        setY(point.y);
    }
}
