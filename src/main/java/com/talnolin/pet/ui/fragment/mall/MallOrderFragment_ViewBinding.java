/*
 * Connects the three view fields of MallOrderFragment to views in an inflated layout and later
 * clears them. The constructor looks up each view by id and type and fails if one is missing.
 * unbind sets the fields back to null, so the fragment checks them for null before using them
 * after that.
 */
package com.talnolin.pet.ui.fragment.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallOrderFragment_ViewBinding implements Unbinder {
    private MallOrderFragment target;

    @UiThread
    public MallOrderFragment_ViewBinding(MallOrderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallOrderFragment target = this.target;
        // A second unbind throws, because the first one set the stored target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.viewNoData = null;
    }
}
