/*
 * Generated ButterKnife binder for `MsgFragment`: fills its four view fields and routes the four
 * shortcut views' clicks to `click`. Clicks go through `DebouncingOnClickListener`, which drops a
 * click that follows another too quickly, on top of the fragment's own fast-click check. `unbind`
 * nulls the fields and detaches every listener; a second call throws `IllegalStateException`.
 */
package com.talnolin.pet.ui.fragment;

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

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * The clickable views are kept so `unbind` can remove their listeners; tv_new_follow, tv_like
   * and tv_commment have no field in the fragment.
   */
  private View viewIvChat;

  private View viewTvNewFollow;

  private View viewTvCommment;

  private View viewTvLike;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.rlSystem = Utils.findRequiredViewAsType(source, R.id.rl_system, "field 'rlSystem'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // iv_chat is looked up once and serves both as the `ivChat` field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'click'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The shortcut views are looked up only for their click handler, and a missing id throws.
    view = Utils.findRequiredView(source, R.id.tv_new_follow, "method 'click'");
    viewTvNewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'click'");
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commment, "method 'click'");
    viewTvCommment = view;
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
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSystem = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivChat = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
    viewTvNewFollow.setOnClickListener(null);
    viewTvNewFollow = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewTvCommment.setOnClickListener(null);
    viewTvCommment = null;
  }
}
