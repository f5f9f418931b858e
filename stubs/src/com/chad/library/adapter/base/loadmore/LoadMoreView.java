/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): LoadMoreView, the description of a
 * load-more footer layout (its layout and the ids of its loading, failed and ended parts). */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    /** Whether the footer is hidden once loading has ended. */
    public abstract boolean isLoadEndGone();

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
