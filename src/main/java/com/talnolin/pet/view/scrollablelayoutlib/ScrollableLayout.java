/*
 * A vertical LinearLayout that scrolls its own content by up to maxY before a child list scrolls.
 * onMeasure computes maxY and makes the children maxY taller than this view. onInterceptTouchEvent
 * decides when a drag belongs here, onTouchEvent moves the content and starts a fling, and
 * computeScroll plays the fling. All scrolling goes through scrollTo, which clamps to 0..maxY,
 * stores curY and notifies the listener.
 */
package com.talnolin.pet.view.scrollablelayoutlib;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可折叠头部的滚动容器: 第一个子View为头部, 上滑时先把头部滚出(保留 reserveHeight),
 * 再由当前页面的列表滚动; 下拉时列表回到顶部后才展开头部
 */
public class ScrollableLayout extends LinearLayout {
    /**
     * Pages register their list here, and the intercept logic asks it whether that list is at the
     * top.
     */
    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    private int reserveHeight;
    /**
     * The current scroll offset, kept in 0..maxY by scrollTo.
     */
    private int curY;
    private int maxY;
    private float downY;
    private float lastY;
    private boolean dragging;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 头部折叠后仍保留显示的高度
     */
    public void setReserveHeight(int reserveHeight) {
        this.reserveHeight = reserveHeight;
        requestLayout();
    }

    public int getCurY() {
        return curY;
    }

    public int getMaxY() {
        return maxY;
    }

    /**
     * 自身保持给定高度, 子View按 高度+可折叠距离 测量, 头部滚出后下方内容正好占满
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null && header.getVisibility() != GONE) {
            // An UNSPECIFIED height lets the header take its full natural height, which sets how
            // far the layout can collapse.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            // For example, a 600 px header with reserveHeight 120 gives maxY 480. A reserve larger
            // than the header gives 0.
            maxY = Math.max(0, header.getMeasuredHeight() - reserveHeight);
        } else {
            maxY = 0;
        }
        // Pull the scroll back if the header shrank below the current offset.
        if (curY > maxY) {
            scrollTo(0, maxY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, with height 1000 and maxY 480 the children get 1480 px, while this view
        // still reports 1000.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                dragging = false;
                // A new touch stops any running fling, so the finger takes over at once.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getRawY();
                // The decision is made once per gesture, after the finger moves past touchSlop.
                // For example, an upward drag with curY 200 and maxY 480 is taken here, but with
                // curY 480 it goes to the child.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    // 上滑且头部未折叠完, 或下拉且列表已在顶部: 由本容器滚动
                    dragging = y < downY ? curY < maxY : curY > 0 && helper.isTop();
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later moves arrive in
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created lazily for each gesture and released on UP or CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When the intercept step has already claimed the drag, this check is skipped. It
                // decides only when no child took the touch.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    // A finger moving up makes lastY - y positive, which scrolls the content up.
                    // scrollBy ends in the clamping scrollTo.
                    scrollBy(0, (int) (lastY - y));
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // The value is negated because a finger moving up has negative velocity but
                    // must increase the offset.
                    int velocityY = -(int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // The fling runs only in y and is bounded to 0..maxY, so it stops at
                        // either end.
                        scroller.fling(0, curY, 0, velocityY, 0, 0, 0, maxY);
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Always consumes the event, so the gesture keeps arriving here once it starts.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is ignored because this layout scrolls only vertically.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(0, y);
        curY = y;
        if (onScrollListener != null) {
            onScrollListener.onScroll(curY, maxY);
        }
    }
}
