/*
 * Connects a MyFragment instance to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id in the source view and writes it into the fragment's
 * package-visible fields. For twelve clickable views it installs a debouncing listener that
 * forwards to the fragment's single click(View) method. Those twelve views are also kept in this
 * object's own fields, so that unbind can detach their listeners and drop every reference the
 * constructor set. unbind may run only once.
 */
package com.talnolin.pet.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.MenuSettingItemView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MyFragment target;

  /**
   * This field and the eleven like it below hold the clickable views only so that unbind can
   * remove their listeners. The fragment fields may hold the same views, but unbind clears those
   * separately.
   */
  private View viewOrderTitle;

  private View viewOrderTobereceived;

  private View viewOrderTobevaluated;

  private View viewOrderCompleted;

  private View viewServiceCenter;

  private View viewAccountSettings;

  private View viewMyPublishLogistics;

  private View viewLogout;

  private View viewMyLike;

  private View viewMyCollect;

  private View viewMyFollow;

  /**
   * Header row, which is bound only for its click and has no matching fragment field. This is the
   * sole reference unbind has for detaching its listener.
   */
  private View viewHead;

  /**
   * Runs on the main thread because it touches views. Each lookup throws as soon as an id is
   * missing from source or the found view is not of the requested class. A layout change that
   * removes or retypes one of these views therefore fails when binding happens, not later when the
   * field is used.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment field, stored
    // for unbind, then given its listener.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", RTextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", RTextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", RTextView.class);
    target.tvFollowKennelCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_kennel_count, "field 'tvFollowKennelCount'", RTextView.class);
    // The description string only appears in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.rl_order_title, "field 'rlOrderTitle' and method 'click'");
    target.rlOrderTitle = Utils.castView(view, R.id.rl_order_title, "field 'rlOrderTitle'", MenuSettingItemView.class);
    viewOrderTitle = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled in the same frame, so a quick double tap triggers click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method with itself as the argument, so click must
        // tell the rows apart by the view it receives.
        target.click(v);
      }
    });
    target.tvOrderTobereceived = Utils.findRequiredViewAsType(source, R.id.tv_order_tobereceived, "field 'tvOrderTobereceived'", TextView.class);
    target.tvOrderTobereceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_order_tobereceived_count, "field 'tvOrderTobereceivedCount'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_tobereceived, "field 'rlOrderTobereceived' and method 'click'");
    target.rlOrderTobereceived = Utils.castView(view, R.id.rl_order_tobereceived, "field 'rlOrderTobereceived'", RelativeLayout.class);
    viewOrderTobereceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvOrderTobeevaluatedCount = Utils.findRequiredViewAsType(source, R.id.tv_order_tobeevaluated_count, "field 'tvOrderTobeevaluatedCount'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_tobevaluated, "field 'rlOrderTobevaluated' and method 'click'");
    target.rlOrderTobevaluated = Utils.castView(view, R.id.rl_order_tobevaluated, "field 'rlOrderTobevaluated'", RelativeLayout.class);
    viewOrderTobevaluated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvOrderCompletedCount = Utils.findRequiredViewAsType(source, R.id.tv_order_completed_count, "field 'tvOrderCompletedCount'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_completed, "field 'rlOrderCompleted' and method 'click'");
    target.rlOrderCompleted = Utils.castView(view, R.id.rl_order_completed, "field 'rlOrderCompleted'", RelativeLayout.class);
    viewOrderCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Found as MenuSettingItemView like the order title row, but unlike that row it gets no
    // listener here.
    target.tvCommonTools = Utils.findRequiredViewAsType(source, R.id.tv_common_tools, "field 'tvCommonTools'", MenuSettingItemView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_center, "field 'rlServiceCenter' and method 'click'");
    target.rlServiceCenter = Utils.castView(view, R.id.rl_service_center, "field 'rlServiceCenter'", RelativeLayout.class);
    viewServiceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_settings, "field 'rlAccountSettings' and method 'click'");
    target.rlAccountSettings = Utils.castView(view, R.id.rl_account_settings, "field 'rlAccountSettings'", RelativeLayout.class);
    viewAccountSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_publish_logistics, "field 'rlMyPublishLogistics' and method 'click'");
    target.rlMyPublishLogistics = Utils.castView(view, R.id.rl_my_publish_logistics, "field 'rlMyPublishLogistics'", RelativeLayout.class);
    viewMyPublishLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'click'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The refresh layout is only stored; no listener is attached here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_like, "field 'rlMyLike' and method 'click'");
    target.rlMyLike = Utils.castView(view, R.id.rl_my_like, "field 'rlMyLike'", RelativeLayout.class);
    viewMyLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyCollect' and method 'click'");
    target.rlMyCollect = Utils.castView(view, R.id.rl_my_collect, "field 'rlMyCollect'", RelativeLayout.class);
    viewMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_follow, "field 'rlMyFollow' and method 'click'");
    target.rlMyFollow = Utils.castView(view, R.id.rl_my_follow, "field 'rlMyFollow'", RelativeLayout.class);
    viewMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Only the click is bound for the header row; nothing is written into the fragment for it.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'click'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call throws. It then nulls every fragment
   * field set in the constructor and removes the twelve listeners. Removing the listeners matters
   * because each anonymous listener captures the fragment. A view that outlived the fragment would
   * otherwise keep the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were assigned. Any fragment code that reads them after
    // unbind sees null.
    target.ivHead = null;
    target.tvNickname = null;
    target.tvLikeCount = null;
    target.tvCollectCount = null;
    target.tvFollowKennelCount = null;
    target.rlOrderTitle = null;
    target.tvOrderTobereceived = null;
    target.tvOrderTobereceivedCount = null;
    target.rlOrderTobereceived = null;
    target.tvOrderTobeevaluatedCount = null;
    target.rlOrderTobevaluated = null;
    target.tvOrderCompletedCount = null;
    target.rlOrderCompleted = null;
    target.tvCommonTools = null;
    target.rlServiceCenter = null;
    target.rlAccountSettings = null;
    target.rlMyPublishLogistics = null;
    target.tvLogout = null;
    target.refreshLayout = null;
    target.rlMyLike = null;
    target.rlMyCollect = null;
    target.rlMyFollow = null;

    // None of these stored views can be null here, because the constructor either assigns all of
    // them or throws. Each view loses its listener before the stored reference is dropped.
    viewOrderTitle.setOnClickListener(null);
    viewOrderTitle = null;
    viewOrderTobereceived.setOnClickListener(null);
    viewOrderTobereceived = null;
    viewOrderTobevaluated.setOnClickListener(null);
    viewOrderTobevaluated = null;
    viewOrderCompleted.setOnClickListener(null);
    viewOrderCompleted = null;
    viewServiceCenter.setOnClickListener(null);
    viewServiceCenter = null;
    viewAccountSettings.setOnClickListener(null);
    viewAccountSettings = null;
    viewMyPublishLogistics.setOnClickListener(null);
    viewMyPublishLogistics = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewMyLike.setOnClickListener(null);
    viewMyLike = null;
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
    viewMyFollow.setOnClickListener(null);
    viewMyFollow = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
  }
}
