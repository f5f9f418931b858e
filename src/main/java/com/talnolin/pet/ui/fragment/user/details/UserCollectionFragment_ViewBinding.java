/*
 * Finds the tab strip and the view pager by id under the given root and stores them in the
 * fragment, then sets both to null on unbind.
 */
package com.talnolin.pet.ui.fragment.user.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;

public class UserCollectionFragment_ViewBinding implements Unbinder {
  private UserCollectionFragment target;

  @UiThread
  public UserCollectionFragment_ViewBinding(UserCollectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectionFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingtablayout = null;
    target.viewPager = null;
  }
}
