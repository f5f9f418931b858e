/*
 * Binds the title, refresh layout, list and no-data view of an ExcellentKennelActivity layout to
 * its fields, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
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

public class ExcellentKennelActivity_ViewBinding implements Unbinder {
  private ExcellentKennelActivity target;

  @UiThread
  public ExcellentKennelActivity_ViewBinding(ExcellentKennelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentKennelActivity_ViewBinding(ExcellentKennelActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, at bind time, instead of causing a null
    // field later.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentKennelActivity target = this.target;
    // Because target is set to null on the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
