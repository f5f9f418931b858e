/*
 * Draws the index strings in equal vertical slots and maps a touch's y to a slot. The slot is sent
 * to the listener either during the move or only on release. touchedIndex is shared by the touch
 * handler and onDraw, and it is -1 when no finger is down.
 */
package com.talnolin.pet.view.petsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * A-Z 索引侧边栏: 竖排画出索引字母, 触摸时回调所触的字母; 触摸中的字母向左偏移 maxOffset
 */
public class EasySideBar extends View {

    private String[] indexItems = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lazyRespond;
    private int maxOffset;
    /**
     * -1 means no slot is touched, so no item is drawn offset.
     */
    private int touchedIndex = -1;
    private OnSelectIndexItemListener listener;

    public EasySideBar(Context context) {
        this(context, null);
    }

    public EasySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(SmartUtil.dp2px(12f));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String[] indexItems) {
        this.indexItems = indexItems;
        invalidate();
    }

    /**
     * 为true时只在手指抬起时回调, 否则滑动中也回调
     */
    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * There is no invalidate here, so the new offset shows on the next redraw.
     */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexItems.length == 0) {
            return;
        }
        // Each item gets height divided by count. For example, 26 items in 520 px give 20 px
        // slots.
        float itemHeight = (float) getHeight() / indexItems.length;
        for (int i = 0; i < indexItems.length; i++) {
            float x = getWidth() / 2f - (i == touchedIndex ? maxOffset : 0);
            // The baseline sits at the slot centre plus a third of the text size, which roughly
            // centres the glyphs.
            canvas.drawText(indexItems[i], x, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return super.onTouchEvent(event);
        }
        // For example, with height 520 and 26 items, y 130 maps to 130 / 520 * 26 = 6.5, which
        // truncates to 6.
        int index = (int) (event.getY() / getHeight() * indexItems.length);
        // The finger can move above or below the view while pressed, so the index is clamped into
        // range.
        index = Math.max(0, Math.min(indexItems.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener is notified only when the slot changes, so holding still on one
                // letter fires once.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (!lazyRespond) {
                        notifySelected(index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // In lazy mode the slot under the release point is reported.
                if (lazyRespond) {
                    notifySelected(index);
                }
                touchedIndex = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifySelected(int index) {
        if (listener != null) {
            listener.onSelectIndexItem(index, indexItems[index]);
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(int index, String value);
    }
}
