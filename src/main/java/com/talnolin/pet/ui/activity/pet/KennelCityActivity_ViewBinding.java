/*
 * Binds the title, refresh layout, list and no-data view of a KennelCityActivity layout to its
 * fields, and clears them in unbind. The one-argument constructor searches the window's decor
 * view, so the content view has to be set first.
 */
package com.talnolin.pet.ui.activity.pet;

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

public class KennelCityActivity_ViewBinding implements Unbinder {
  private KennelCityActivity target;

  @UiThread
  public KennelCityActivity_ViewBinding(KennelCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KennelCityActivity_ViewBinding(KennelCityActivity target, View source) {
    this.target = target;

    // Throws at bind time if an id is missing from the layout or its view has a different type.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KennelCityActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
