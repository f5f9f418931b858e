/*
 * ButterKnife binder for FollowKennelsFragment: the constructor fills the fragment's refresh
 * layout, recycler view and no-data view from the inflated layout, and unbind sets all three back
 * to null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowKennelsFragment_ViewBinding implements Unbinder {
  private FollowKennelsFragment target;

  @UiThread
  public FollowKennelsFragment_ViewBinding(FollowKennelsFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view is of a
    // different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FollowKennelsFragment target = this.target;
    // Because the target is nulled before the fields are cleared, calling unbind twice throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
