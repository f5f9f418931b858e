/*
 * Binds the four view fields of MsgFollowActivity by looking each one up by id in a view tree, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * if the id is absent or the view is of another type, so a layout change surfaces at bind time.
 */
package com.talnolin.pet.ui.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFollowActivity_ViewBinding implements Unbinder {
    private MsgFollowActivity target;

    @UiThread
    public MsgFollowActivity_ViewBinding(MsgFollowActivity target) {
        // The decor view is the root of the whole window, so the ids can sit anywhere in the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgFollowActivity_ViewBinding(MsgFollowActivity target, View source) {
        this.target = target;

        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFollowActivity target = this.target;
        // Unbinding is one-shot: the next line nulls target, so any second call lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references; code that runs after
        // unbind must null-check them.
        target.mCommonTitleView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.viewNoData = null;
    }
}
