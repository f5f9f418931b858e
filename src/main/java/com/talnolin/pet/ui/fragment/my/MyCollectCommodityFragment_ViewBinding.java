/*
 * Butter Knife binding for MyCollectCommodityFragment. The constructor fills the refresh layout,
 * grid and no-data view from the inflated view. unbind releases the fragment and nulls those
 * fields, and it may run only once.
 */
package com.talnolin.pet.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectCommodityFragment_ViewBinding implements Unbinder {
    private MyCollectCommodityFragment target;

    @UiThread
    public MyCollectCommodityFragment_ViewBinding(MyCollectCommodityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectCommodityFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are why the fragment's handlers check refreshLayout and recyclerView before
        // use.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.viewNoData = null;
    }
}
