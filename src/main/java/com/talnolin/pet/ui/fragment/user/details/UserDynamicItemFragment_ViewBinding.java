package com.talnolin.pet.ui.fragment.user.details;

import android.support.annotation.au;
import android.support.annotation.i_2;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDynamicItemFragment_ViewBinding implements Unbinder {
  private UserDynamicItemFragment target;

  /**
   * This binds the three views by id from source, so the layout must contain recyclerView,
   * view_no_data and refreshLayout.
   */
  @au
  public UserDynamicItemFragment_ViewBinding(UserDynamicItemFragment target, View source) {
    this.target = target;

    target.recyclerView = e_2.b(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = e_2.b(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    target.refreshLayout = e_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @i_2
  @Override
  public void unbind() {
    UserDynamicItemFragment target = this.target;
    // A second unbind throws. The fields are nulled afterwards, so late callbacks in the fragment
    // see null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewNoData = null;
    target.refreshLayout = null;
  }
}
