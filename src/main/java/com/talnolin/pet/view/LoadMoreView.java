package com.talnolin.pet.view;

import com.talnolin.pet.R;

/**
 * Each override returns a constant: c() true, d() the view_load_more layout, the rest view ids.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    @Override
    public boolean c() {
        return true;
    }

    @Override
    public int d() {
        return R.layout.view_load_more;
    }

    @Override
    protected int e() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int f() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int g() {
        return R.id.load_more_load_end_view;
    }
}
