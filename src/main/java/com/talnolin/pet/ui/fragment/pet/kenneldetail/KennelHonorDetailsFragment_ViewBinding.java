/*
 * Binds KennelHonorDetailsFragment's scroll view, both lists and the placeholder from the inflated
 * layout, and clears all four on unbind.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

public class KennelHonorDetailsFragment_ViewBinding implements Unbinder {
    private KennelHonorDetailsFragment target;

    @UiThread
    public KennelHonorDetailsFragment_ViewBinding(KennelHonorDetailsFragment target, View source) {
        this.target = target;

        // Each required lookup throws during binding if its id is missing or the view has another
        // type, so no field is left null once binding succeeds.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.recyclerViewReward = Utils.findRequiredViewAsType(source, R.id.recyclerViewReward, "field 'recyclerViewReward'", EmptyRecyclerView.class);
        target.recyclerViewExcellentBreed = Utils.findRequiredViewAsType(source, R.id.recyclerViewExcellentBreed, "field 'recyclerViewExcellentBreed'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KennelHonorDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws instead of running twice.
        this.target = null;

        // After this the fragment's view fields are null, and getScrollableView and
        // getRewardRecyclerView then return null.
        target.scrollView = null;
        target.recyclerViewReward = null;
        target.recyclerViewExcellentBreed = null;
        target.viewNoData = null;
    }
}
