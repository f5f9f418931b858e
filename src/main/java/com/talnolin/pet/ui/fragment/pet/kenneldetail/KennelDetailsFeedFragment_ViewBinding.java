/*
 * Connects KennelDetailsFeedFragment's three bound fields to views in its layout, and later
 * releases them. The constructor looks up each view by id and type, and fails if one is missing or
 * of another type. unbind sets the fields to null so the fragment no longer holds the views; it
 * may run only once.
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

public class KennelDetailsFeedFragment_ViewBinding implements Unbinder {
  private KennelDetailsFeedFragment target;

  @UiThread
  public KennelDetailsFeedFragment_ViewBinding(KennelDetailsFeedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KennelDetailsFeedFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewNoData = null;
  }
}
