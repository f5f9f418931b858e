/*
 * Binds SearchActivity's nine view fields under a root view. Taps on the cancel, close and
 * history-delete views are routed to the activity's click(View), each through a debouncing
 * listener. The three clickable views are kept in fields so that unbind() can detach their
 * listeners after nulling the activity's fields.
 */
package com.talnolin.pet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.ruffian.library.widget.REditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind() can remove the click listener from each of these views.
   */
  private View searchCloseView;
  private View cancelView;
  private View historyDeleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.search_editText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'search_editText'", REditText.class);
    // search_close is looked up once and then cast, because it serves both as a field and as a
    // click source. A missing view or wrong type throws with the given description.
    view = Utils.findRequiredView(source, R.id.search_close, "field 'search_close' and method 'click'");
    target.search_close = Utils.castView(view, R.id.search_close, "field 'search_close'", ImageView.class);
    searchCloseView = view;
    // ButterKnife's debounce runs before click(), on top of the isFastClick check that click()
    // applies to close and delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.rl_search_tab = Utils.findRequiredViewAsType(source, R.id.rl_search_tab, "field 'rl_search_tab'", RelativeLayout.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rl_search_hot = Utils.findRequiredViewAsType(source, R.id.rl_search_hot, "field 'rl_search_hot'", RelativeLayout.class);
    target.hot_flowlayout = Utils.findRequiredViewAsType(source, R.id.hot_flowlayout, "field 'hot_flowlayout'", TagFlowLayout.class);
    target.rl_history_search = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rl_history_search'", RelativeLayout.class);
    target.history_flowlayout = Utils.findRequiredViewAsType(source, R.id.history_flowlayout, "field 'history_flowlayout'", TagFlowLayout.class);
    // cancel and history_delete have no field in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_delete, "method 'click'");
    historyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind() twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_editText = null;
    target.search_close = null;
    target.rl_search_tab = null;
    target.slidingtablayout = null;
    target.viewPager = null;
    target.rl_search_hot = null;
    target.hot_flowlayout = null;
    target.rl_history_search = null;
    target.history_flowlayout = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    historyDeleteView.setOnClickListener(null);
    historyDeleteView = null;
  }
}
