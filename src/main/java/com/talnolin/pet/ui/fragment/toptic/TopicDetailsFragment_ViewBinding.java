/*
 * ButterKnife binder for TopicDetailsFragment: the constructor fills the fragment's recycler view
 * and no-data view from the inflated layout, and unbind sets both back to null.
 */
package com.talnolin.pet.ui.fragment.toptic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

public class TopicDetailsFragment_ViewBinding implements Unbinder {
  private TopicDetailsFragment target;

  @UiThread
  public TopicDetailsFragment_ViewBinding(TopicDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TopicDetailsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewNoData = null;
  }
}
