/*
 * Binds TabPetFragment to its layout with ButterKnife. The constructor writes the recycler,
 * refresh layout and empty view, found by id, into the fragment's fields. unbind nulls those
 * fields again and throws if called twice.
 */
package com.talnolin.pet.ui.fragment.mainpet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabPetFragment_ViewBinding implements Unbinder {
  private TabPetFragment target;

  @UiThread
  public TabPetFragment_ViewBinding(TabPetFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, refreshLayout is null, which is why finishRefresh and onRefresh in the fragment
    // check it before use.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewNoData = null;
  }
}
