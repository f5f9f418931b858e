/*
 * Binds KennelEvaluateActivity's title bar, refresh layout, recycler view and no-data view from a
 * view tree into four activity fields, and nulls them again in unbind. With one argument the tree
 * is the window's decor view, so the activity's content must already be set when the constructor
 * runs. A lookup throws if its id is missing or belongs to a view of another type. unbind works
 * once.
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

public class KennelEvaluateActivity_ViewBinding implements Unbinder {
  private KennelEvaluateActivity target;

  @UiThread
  public KennelEvaluateActivity_ViewBinding(KennelEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KennelEvaluateActivity_ViewBinding(KennelEvaluateActivity target, View source) {
    this.target = target;

    // The title view is looked up by R.id.title but stored in mCommonTitleView, so the layout id
    // and the field name differ.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KennelEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a second unbind throw at the check above instead of
    // succeeding silently.
    this.target = null;

    target.mCommonTitleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
