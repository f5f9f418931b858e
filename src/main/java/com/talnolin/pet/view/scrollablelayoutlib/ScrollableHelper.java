/*
 * Holds whichever container the current page registered and asks its scrollable view whether it
 * can still scroll up.
 */
package com.talnolin.pet.view.scrollablelayoutlib;

import android.view.View;

/**
 * 记录 ScrollableLayout 当前页面中的可滚动视图, 判断它是否已滚到顶部
 */
public class ScrollableHelper {
    private ScrollableContainer currentContainer;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        currentContainer = container;
    }

    /**
     * 当前列表已在顶部(或没有列表)时, 下拉由 ScrollableLayout 展开头部
     */
    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        // canScrollVertically(-1) returning false means the view is already at the top.
        return view == null || !view.canScrollVertically(-1);
    }
}
