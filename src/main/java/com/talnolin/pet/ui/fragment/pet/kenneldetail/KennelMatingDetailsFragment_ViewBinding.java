/*
 * Binds the fragment's three view fields to views in its layout and clears them again. The
 * constructor looks up each id in the source view and fails if a view is missing or of the wrong
 * type. unbind nulls the fields and may be called only once, because a second call finds no target
 * and throws IllegalStateException.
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

public class KennelMatingDetailsFragment_ViewBinding implements Unbinder {
    private KennelMatingDetailsFragment target;

    @UiThread
    public KennelMatingDetailsFragment_ViewBinding(KennelMatingDetailsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.recyclerViewTypes = Utils.findRequiredViewAsType(source, R.id.recyclerViewTypes, "field 'recyclerViewTypes'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KennelMatingDetailsFragment target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // The target is cleared before the fields, so a repeated unbind fails the null check
        // above.
        this.target = null;

        target.recyclerView = null;
        target.recyclerViewTypes = null;
        target.viewNoData = null;
    }
}
