/*
 * An image view that darkens while pressed, can clip its content to a rounded rectangle, and shows
 * a text badge in its bottom-right corner while selected. The badge text comes from the long_photo
 * string resource. Its width is measured once in initPaints, and onLayout turns that width into
 * the badge position that onDraw uses. The corner radius is 0 until setRadius is called, and it
 * takes effect on the next draw.
 */
package com.talnolin.pet.view.dynamicview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talnolin.pet.R;

public class ColorFilterImageView
        extends
        AppCompatImageView
        implements
        View.OnTouchListener {
    Paint            textPaint;
    Paint            maskPaint;
    Paint.FontMetrics fontMetrics;
    int              radius;
    float            textWidth, textHeight;
    float            textX, textY;

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is accepted here but not passed on: the superclass gets only the context and attrs.
     */
    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // The view registers itself as its own touch listener, so the press-dimming effect needs
        // no setup from callers.
        setOnTouchListener(this);
        textPaint = new Paint();
        textPaint.setTextSize(40);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = textPaint.getFontMetrics();
        // The text height is the descent minus the (negative) ascent, so it covers the full glyph
        // span; onLayout uses it to size the badge box.
        textHeight = fontMetrics.descent - fontMetrics.ascent;

        textWidth = textPaint.measureText(getContext().getResources().getString(R.string.long_photo));

        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#55000000"));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);//按下时变暗
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setColorFilter(0);
                break;
            default:
                break;
        }
        // Returning false leaves the touch event unconsumed, so the view's normal click handling,
        // such as the listener MultiImageView installs, still receives it.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The badge box runs from textX to the right edge and is textWidth + 20 wide, leaving 10
        // px on each side of the text. For example, width 300 and textWidth 100 give a box from
        // 180 to 300.
        textX = getWidth() - textWidth - 20;
        textY = getHeight() - textHeight - 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Clipping is skipped when the view is smaller than the radius. With the default radius of
        // 0, the path is a plain rectangle.
        if (width >= radius && height > radius) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);

        if (isSelected()) {
            canvas.drawRect(textX, textY, getWidth(), getHeight(), maskPaint);
            // fontMetrics.top is negative, so subtracting it moves the baseline down by the font's
            // top extent, placing the glyphs 2 px inside the box.
            canvas.drawText(getContext().getResources().getString(R.string.long_photo), textX + 10, textY - fontMetrics.top + 2, textPaint);
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
