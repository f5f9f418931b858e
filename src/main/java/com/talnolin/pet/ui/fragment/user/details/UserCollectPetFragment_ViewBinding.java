/*
 * Assigns the pet fragment's recycler, empty view and refresh layout from the views with matching
 * ids under the given root, and sets all three to null on unbind. The fragment may use these
 * fields only between construction and unbind.
 */
package com.talnolin.pet.ui.fragment.user.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCollectPetFragment_ViewBinding implements Unbinder {
  private UserCollectPetFragment target;

  @UiThread
  public UserCollectPetFragment_ViewBinding(UserCollectPetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectPetFragment target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's finishRefresh skips the refresh layout for any reply
    // that arrives late.
    target.recyclerView = null;
    target.viewNoData = null;
    target.refreshLayout = null;
  }
}
