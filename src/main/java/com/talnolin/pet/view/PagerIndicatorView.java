/*
 * Draws a rounded rectangle under the tabs of a MagicIndicator navigator and slides it between
 * tabs while a pager scrolls. onPositionDataProvide stores the tab positions. Each onPageScrolled
 * call picks left and right edges for the current and next tab according to mode, blends them by
 * the scroll fraction and optionally blends the fill color. It then invalidates, so onDraw paints
 * indicatorRect.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

public class PagerIndicatorView extends View implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
    public static final int MODE_EXACTLY = 0;
    public static final int MODE_MATCH_EDGE = 1;
    public static final int MODE_WRAP_CONTENT = 2;

    /**
     * init sets these to 6 and 10 dp converted to pixels, and no setter changes them; the width is
     * used only in MODE_WRAP_CONTENT.
     */
    private float indicatorHeight;
    private float indicatorWidth;

    private float xOffset;
    private float yOffset;
    private float roundRadius;

    private Paint paint;
    private List<net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData> positionDataList;
    private List<Integer> colors;

    private int mode = MODE_EXACTLY;

    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Stays empty until the first onPageScrolled, so onDraw paints nothing visible before
     * scrolling starts.
     */
    private RectF indicatorRect = new RectF();

    public PagerIndicatorView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        indicatorHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 6.0);
        indicatorWidth = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Without tab positions there is nothing to place the indicator against, so the rectangle
        // keeps its last bounds.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (colors != null && colors.size() > 0) {
            // Math.abs and the modulo wrap tab indexes onto the color list, so three colors repeat
            // every three tabs; v blends the current tab's color toward the next one.
            int currentColor = colors.get(Math.abs(i) % colors.size());
            int nextColor = colors.get(Math.abs(i + 1) % colors.size());
            int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(v, currentColor, nextColor);
            paint.setColor(color);
        }

        net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData current = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionDataList, i);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData next = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionDataList, i + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;

        // MODE_EXACTLY spans the whole tab and MODE_MATCH_EDGE spans only its content bounds; both
        // are inset by xOffset on each side.
        if (mode == MODE_EXACTLY) {
            leftX = current.mLeft + xOffset;
            nextLeftX = next.mLeft + xOffset;
            rightX = current.mRight - xOffset;
            nextRightX = next.mRight - xOffset;
        } else if (mode == MODE_MATCH_EDGE) {
            leftX = current.mContentLeft + xOffset;
            nextLeftX = next.mContentLeft + xOffset;
            rightX = current.mContentRight - xOffset;
            nextRightX = next.mContentRight - xOffset;
        } else { // MODE_WRAP_CONTENT
            // Width is fixed at indicatorWidth and xOffset is unused: with current.mLeft = 100,
            // current.width() = 60 and width 10, left is 125, right 135.
            leftX = current.mLeft + ((current.width() - indicatorWidth) / 2);
            nextLeftX = next.mLeft + ((next.width() - indicatorWidth) / 2);
            rightX = current.mLeft + ((current.width() + indicatorWidth) / 2);
            nextRightX = next.mLeft + ((next.width() + indicatorWidth) / 2);
        }

        // Each edge moves from the current tab toward the next by the interpolated v: with leftX
        // 105, nextLeftX 205 and v 0.5, left becomes 155.
        indicatorRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(v);
        indicatorRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(v);
        // The rectangle sits yOffset above the view's bottom: with height 60, indicatorHeight 18
        // and yOffset 0, top is 42 and bottom is 60.
        indicatorRect.top = getHeight() - indicatorHeight - yOffset;
        indicatorRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPositionDataProvide(List<net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData> dataList) {
        // Kept by reference and read on each later scroll.
        positionDataList = dataList;
    }

    /**
     * Replaces any previous colors; with no colors set, the paint keeps its current color.
     */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Any value other than the three MODE constants is rejected with IllegalArgumentException.
     */
    public void setMode(int mode) {
        if (mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT || mode == MODE_EXACTLY) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }
}
