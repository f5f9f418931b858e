/*
 * ImageView that, once given a positive width ratio and height ratio, derives its height from the
 * width spec; otherwise it measures like a normal AppCompatImageView.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ScaleImageView extends AppCompatImageView {

    private int aspectWidth;
    private int aspectHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int widthRatio, int heightRatio) {
        this.aspectWidth = widthRatio;
        this.aspectHeight = heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectWidth > 0 && aspectHeight > 0) {
            int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int contentHeight = MeasureSpec.getSize(heightMeasureSpec);

            float ratio = aspectHeight / ((float) aspectWidth);
            // With setAspectRatio(16, 9) and width 1080, the ratio is 0.5625 and the height 607,
            // truncated by the cast; a zero width falls back to the height spec size.
            int reheight = (contentWidth > 0) ? (int) (contentWidth * ratio) : contentHeight;

            setMeasuredDimension(contentWidth, reheight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
