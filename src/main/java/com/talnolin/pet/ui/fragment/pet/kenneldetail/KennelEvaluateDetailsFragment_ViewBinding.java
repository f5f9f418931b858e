/*
 * Binds KennelEvaluateDetailsFragment's list and placeholder views from the inflated layout and
 * releases them on unbind.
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

public class KennelEvaluateDetailsFragment_ViewBinding implements Unbinder {
    private KennelEvaluateDetailsFragment target;

    @UiThread
    public KennelEvaluateDetailsFragment_ViewBinding(KennelEvaluateDetailsFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the stated type, or binding throws at once.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KennelEvaluateDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any repeated unbind throw.
        this.target = null;

        target.recyclerView = null;
        target.viewNoData = null;
    }
}
