/*
 * Binds three views of RewardDetailActivity by id, either from its window's decor view or from a
 * given root, and clears them again on unbind.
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

public class RewardDetailActivity_ViewBinding implements Unbinder {
  private RewardDetailActivity target;

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target) {
    // With no root given, views are looked up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is missing or the view has
    // another type.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDetailActivity target = this.target;
    // A second unbind call throws, because target is cleared to null below after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.viewNoData = null;
    target.recyclerView = null;
  }
}
