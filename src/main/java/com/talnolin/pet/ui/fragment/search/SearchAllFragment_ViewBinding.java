/*
 * Looks up the seven views the search-all fragment declares with BindView and assigns them to its
 * fields, failing at once if any id is missing from the inflated layout. unbind nulls them again
 * and may run only once. None of these views gets a listener here; the fragment wires its own.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.SearchPetFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAllFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call finds null and throws the IllegalStateException below.
   */
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    target.scrollablelayout = Utils.findRequiredViewAsType(source, R.id.scrollablelayout, "field 'scrollablelayout'", ScrollableLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    target.spfv = Utils.findRequiredViewAsType(source, R.id.spfv, "field 'spfv'", SearchPetFilterView.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", EmptyRecyclerView.class);
    target.rv_kennel = Utils.findRequiredViewAsType(source, R.id.rv_kennel, "field 'rv_kennel'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every field stops the fragment referencing its destroyed view tree.
    target.scrollablelayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.spfv = null;
    target.rv_topic = null;
    target.rv_kennel = null;
  }
}
