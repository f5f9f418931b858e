/*
 * Connects SearchKennelFragment's refresh layout, list and no-data view to the views found by id,
 * and sets those three fields back to null on unbind. findRequiredViewAsType throws, naming the
 * field, when a view is missing or of the wrong type.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchKennelFragment_ViewBinding implements Unbinder {
    private SearchKennelFragment target;

    @UiThread
    public SearchKennelFragment_ViewBinding(SearchKennelFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKennelFragment target = this.target;
        // target is cleared before the fields, so only the first unbind succeeds and any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.viewNoData = null;
    }
}
