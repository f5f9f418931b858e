package com.talnolin.pet.view;

import com.talnolin.pet.R;

/**
 * Each override returns a constant: isLoadEndGone() true, getLayoutId() the view_load_more layout, the rest view ids.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    @Override
    public boolean isLoadEndGone() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
