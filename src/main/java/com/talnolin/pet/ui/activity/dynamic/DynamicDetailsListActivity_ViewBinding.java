/*
 * Binds the layout's views into the activity's fields by id and routes clicks on the back and
 * follow buttons to click(View); unbind reverses both. Each required lookup throws an exception
 * naming the field or method when the view is missing or has the wrong type.
 */
package com.talnolin.pet.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDetailsListActivity_ViewBinding implements Unbinder {
  private DynamicDetailsListActivity target;

  private View tvBarFocusView;

  private View imgBackView;

  @UiThread
  public DynamicDetailsListActivity_ViewBinding(DynamicDetailsListActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailsListActivity_ViewBinding(final DynamicDetailsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_head_title = Utils.findRequiredViewAsType(source, R.id.rl_head_title, "field 'rl_head_title'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img_title_head = Utils.findRequiredViewAsType(source, R.id.img_title_head, "field 'img_title_head'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_focus, "field 'tv_bar_focus' and method 'click'");
    target.tv_bar_focus = Utils.castView(view, R.id.tv_bar_focus, "field 'tv_bar_focus'", RTextView.class);
    tvBarFocusView = view;
    // The debouncing listener ignores further clicks on bound views until the main thread runs the
    // reset it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailsListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_head_title = null;
    target.title = null;
    target.img_title_head = null;
    target.txt_title = null;
    target.tv_bar_focus = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;

    // Clearing the listeners drops the click paths into the activity that the constructor set up.
    tvBarFocusView.setOnClickListener(null);
    tvBarFocusView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
