/*
 * Binds four views of KennelAssociatedActivity from a layout and later clears them. The
 * one-argument constructor looks up views under the activity's window decor view. The two-argument
 * one assigns the title bar, refresh layout, list and empty-state view, each by id and checked
 * class. unbind sets those fields back to null and drops its own target reference, so a second
 * call throws.
 */
package com.talnolin.pet.ui.activity.kennel;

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

public class KennelAssociatedActivity_ViewBinding implements Unbinder {
  private KennelAssociatedActivity target;

  @UiThread
  public KennelAssociatedActivity_ViewBinding(KennelAssociatedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KennelAssociatedActivity_ViewBinding(KennelAssociatedActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view is not of the stated class;
    // the quoted text names the field in that message.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KennelAssociatedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
