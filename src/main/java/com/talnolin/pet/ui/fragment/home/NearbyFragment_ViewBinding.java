/*
 * Connects NearbyFragment to its layout: the constructor looks up the refresh layout, the list and
 * the empty/error view by id and assigns them to the fragment's fields. Header views are not
 * covered, since the fragment inflates and finds them itself. unbind nulls the same three fields,
 * which is why NearbyFragment null-checks refreshLayout in finishRefreshing and onRefresh.
 */
package com.talnolin.pet.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
    private NearbyFragment target;

    @UiThread
    public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must define all three.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyFragment target = this.target;
        // A repeated unbind throws; the target reference is cleared before the fields so this
        // check trips on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.viewNoData = null;
    }
}
