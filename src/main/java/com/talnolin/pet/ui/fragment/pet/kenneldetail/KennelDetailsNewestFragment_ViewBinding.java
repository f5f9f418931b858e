/*
 * Looks up the three views the fragment's layout must contain, assigns them to its fields, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * in the constructor. unbind may run only once, because a second call throws.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KennelDetailsNewestFragment_ViewBinding implements Unbinder {
    private KennelDetailsNewestFragment target;

    @UiThread
    public KennelDetailsNewestFragment_ViewBinding(KennelDetailsNewestFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KennelDetailsNewestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference marks this binding as used, so a second unbind hits the exception
        // above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.viewNoData = null;
    }
}
