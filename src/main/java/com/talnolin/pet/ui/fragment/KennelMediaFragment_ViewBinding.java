/*
 * Generated ButterKnife binder that fills `KennelMediaFragment`'s three view fields from the
 * inflated layout and clears them again on `unbind`. Each lookup throws if the view id is missing
 * or has the wrong type. After the first `unbind` the binder holds no target, so a second call
 * throws `IllegalStateException`.
 */
package com.talnolin.pet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KennelMediaFragment_ViewBinding implements Unbinder {
    private KennelMediaFragment target;

    @UiThread
    public KennelMediaFragment_ViewBinding(KennelMediaFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KennelMediaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.viewNoData = null;
    }
}
