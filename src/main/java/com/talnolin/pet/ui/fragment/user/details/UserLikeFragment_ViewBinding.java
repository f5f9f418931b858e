/*
 * Binds three views from a UserLikeFragment's layout to its fields, then clears them again. The
 * constructor looks up each view by id in the given root view and casts it to the field's type.
 * unbind sets those fields back to null, so the fragment stops holding its views. The constructor
 * must run before unbind, and unbind may run only once per binding.
 */
package com.talnolin.pet.ui.fragment.user.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserLikeFragment_ViewBinding implements Unbinder {
    private UserLikeFragment target;

    @UiThread
    public UserLikeFragment_ViewBinding(UserLikeFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, and the message
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLikeFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewNoData = null;
        target.refreshLayout = null;
    }
}
