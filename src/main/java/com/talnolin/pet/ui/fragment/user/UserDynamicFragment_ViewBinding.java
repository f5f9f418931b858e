/*
 * Binds the fragment's list and no-data views by id when constructed and clears them in unbind. A
 * missing or mistyped view fails the lookup. unbind throws IllegalStateException on a second call
 * because the target is already cleared.
 */
package com.talnolin.pet.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

public class UserDynamicFragment_ViewBinding implements Unbinder {
    private UserDynamicFragment target;

    @UiThread
    public UserDynamicFragment_ViewBinding(UserDynamicFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDynamicFragment target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // The target is cleared before the fields, so any later unbind fails the null check above.
        this.target = null;

        target.recyclerView = null;
        target.viewNoData = null;
    }
}
