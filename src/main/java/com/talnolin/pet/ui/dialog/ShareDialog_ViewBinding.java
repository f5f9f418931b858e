/*
 * Connects ShareDialog to its layout. The delete row is stored in the rl_delete field, and seven
 * rows, the delete row among them, get debounced click listeners that all call OnItemClick with
 * the tapped view. Each row's view is also kept in its own field so unbind can detach its
 * listener. The one-argument constructor searches the dialog window's decor view; the two-argument
 * one searches the given root. unbind sets the field to null, removes every listener and can run
 * only once.
 */
package com.talnolin.pet.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View rlDeleteView;

  private View shareCancelView;

  private View rlFacebookView;

  private View rlQqView;

  private View rlSinaView;

  private View rlWechatView;

  private View rlFriendsView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing or wrongly typed rl_delete
    // fails with an exception pointing at both uses.
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rl_delete' and method 'OnItemClick'");
    target.rl_delete = Utils.castView(view, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    rlDeleteView = view;
    // Every listener forwards the clicked view unchanged, so OnItemClick tells the rows apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    // The remaining six rows have no fields; a missing id still throws, reported against
    // OnItemClick.
    view = Utils.findRequiredView(source, R.id.share_cancel, "method 'OnItemClick'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_facebook, "method 'OnItemClick'");
    rlFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'OnItemClick'");
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sina, "method 'OnItemClick'");
    rlSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'OnItemClick'");
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends, "method 'OnItemClick'");
    rlFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, ShareDialog must not touch rl_delete, since the field is null.
    target.rl_delete = null;

    // Detaching each listener drops the reference its anonymous listener holds to the dialog.
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    rlFacebookView.setOnClickListener(null);
    rlFacebookView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    rlSinaView.setOnClickListener(null);
    rlSinaView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlFriendsView.setOnClickListener(null);
    rlFriendsView = null;
  }
}
