/*
 * A RecyclerView paired with a NoDataOrErrorView. Each state change sets the placeholder's state
 * and shows this list only for NONE. An observer registered on the current adapter reruns the
 * empty check on change, insert and remove events. setEmptyView must be called first, because
 * showState does nothing without a placeholder.
 */
package com.talnolin.pet.view.emptyview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表为空、加载中或加载失败时隐藏自身并显示 emptyView; 适配器数据变化时自动切换
 */
public class EmptyRecyclerView extends RecyclerView {
    private NoDataOrErrorView emptyView;

    /**
     * Range-changed and moved events are not overridden, so they leave the shown state as it is.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregister from the old adapter first, so a replaced adapter no longer drives this view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public void setEmptyView(NoDataOrErrorView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 有数据时显示内容; 列表被清空时(不在加载中或失败状态)显示无数据
     */
    private void onDataChanged() {
        if (!isAdapterEmpty()) {
            showContent();
        } else if (emptyView == null || emptyView.getState() == EmptyViewState.NONE) {
            showEmpty();
        }
    }

    private boolean isAdapterEmpty() {
        return getAdapter() == null || getAdapter().getItemCount() == 0;
    }

    /**
     * Unlike the observer path, this sets NO_DATA on an empty list even during LOADING or
     * ERROR_DATA.
     */
    public void checkIfEmpty() {
        if (isAdapterEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    public void showEmpty() {
        showState(EmptyViewState.NO_DATA);
    }

    public void showLoading() {
        showState(EmptyViewState.LOADING);
    }

    public void showError() {
        showState(EmptyViewState.ERROR_DATA);
    }

    public void showContent() {
        showState(EmptyViewState.NONE);
    }

    private void showState(EmptyViewState state) {
        if (emptyView != null) {
            emptyView.setState(state);
            setVisibility(state == EmptyViewState.NONE ? VISIBLE : GONE);
        }
    }
}
