/*
 * Finds the three views that HotTopicActivity uses, by id in its layout, and stores them in the
 * activity's fields. unbind sets those fields back to null and allows only one call.
 */
package com.talnolin.pet.ui.activity.topic;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

public class HotTopicActivity_ViewBinding implements Unbinder {
  private HotTopicActivity target;

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.recyclerView = null;
    target.viewNoData = null;
  }
}
