/*
 * Looks up MallTopicListActivity's title bar, refresh layout, grid and no-data view by id under a
 * root view and stores them in its fields. Taps on the cart icon go to its click method through a
 * debounced listener. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.talnolin.pet.ui.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallTopicListActivity_ViewBinding implements Unbinder {
  private MallTopicListActivity target;

  private View viewImgCart;

  @UiThread
  public MallTopicListActivity_ViewBinding(MallTopicListActivity target) {
    // The decor view is the root, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallTopicListActivity_ViewBinding(final MallTopicListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is of another type.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    view = Utils.findRequiredView(source, R.id.img_cart, "method 'click'");
    viewImgCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;

    // The listener is removed before the view reference is dropped.
    viewImgCart.setOnClickListener(null);
    viewImgCart = null;
  }
}
