/*
 * A LinearLayoutManager that attaches a PagerSnapHelper, so scrolling settles on whole pages, and
 * reports page events to one VideoEventListener. The child-attach callbacks are registered when
 * the manager is attached to a window and removed on detach. lastPosition is written when
 * scrolling goes idle, and the detach callback reads it to tell the direction.
 */
package com.talnolin.pet.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页翻动的列表: 每次停在一页上, 通过 VideoEventListener 报告首页就绪 (onViewClick)、选中页 (onSelectionChanged)
 * 和离开的页 (onStateChanged)
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private VideoEventListener listener;
    /**
     * -1 means no page has settled yet, so the first idle settle always counts as a change.
     */
    private int lastPosition = -1;
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(VideoEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // 第一页就绪
                if (listener != null && getChildCount() == 1 && getPosition(child) == 0) {
                    listener.onViewClick(child);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (listener != null) {
                    int position = getPosition(child);
                    // The first argument is true when the leaving page lies after the last settled
                    // one. For example, with lastPosition 3, detaching page 4 gives true and
                    // detaching page 2 gives false.
                    listener.onStateChanged(position > lastPosition, position);
                }
            }
        };
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (childAttachListener != null) {
            view.removeOnChildAttachStateChangeListener(childAttachListener);
            childAttachListener = null;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // This can be null, in which case nothing is reported and lastPosition is kept.
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (listener != null && position != lastPosition) {
            // The second argument flags the last item. With 5 items, settling on position 4 passes
            // true.
            listener.onSelectionChanged(position, position == getItemCount() - 1);
        }
        lastPosition = position;
    }
}
