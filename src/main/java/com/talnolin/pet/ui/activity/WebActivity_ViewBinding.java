/*
 * Binds WebActivity's title view and web container from a root view, defaulting to the window's
 * decor view. unbind() nulls both again and throws if it was already called.
 */
package com.talnolin.pet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.ly_web = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'ly_web'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind() throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.ly_web = null;
  }
}
