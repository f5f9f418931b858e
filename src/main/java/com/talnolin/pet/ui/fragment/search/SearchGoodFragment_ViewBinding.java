/*
 * Connects SearchGoodFragment's five view fields to the views found by id in the inflated layout,
 * and clears them again on unbind. The constructor assigns each field with findRequiredViewAsType,
 * which fails with an exception naming the field when the view is absent or of another type.
 * unbind may run only once per binding, because it drops its target first.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.SearchGoodFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodFragment_ViewBinding implements Unbinder {
    private SearchGoodFragment target;

    @UiThread
    public SearchGoodFragment_ViewBinding(SearchGoodFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
        target.spfv = Utils.findRequiredViewAsType(source, R.id.spfv, "field 'spfv'", SearchGoodFilterView.class);
        target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of quietly nulling
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.viewNoData = null;
        target.spfv = null;
        target.rl_null = null;
    }
}
