/*
 * ImageView that measures with the width spec passed for both dimensions, so the height gets the
 * same size and mode constraint as the width.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {


    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is ignored entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);  //Snap to width
    }
}
