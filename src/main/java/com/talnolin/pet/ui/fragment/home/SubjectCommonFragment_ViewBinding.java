/*
 * Butter Knife binding for SubjectCommonFragment: the constructor fills its refresh layout,
 * subject list and no-data view from the inflated view, and unbind nulls them again. unbind can
 * run once per binding.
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

public class SubjectCommonFragment_ViewBinding implements Unbinder {
    private SubjectCommonFragment target;

    @UiThread
    public SubjectCommonFragment_ViewBinding(SubjectCommonFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change breaks binding immediately.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_Subject, "field 'rvSubject'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectCommonFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which is why its finishRefresh checks
        // refreshLayout before using it.
        target.refreshLayout = null;
        target.rvSubject = null;
        target.viewNoData = null;
    }
}
