/*
 * Finds the sliding tab strip and ViewPager by id in the root view and assigns them to the
 * fragment's fields. unbind sets both back to null.
 */
package com.talnolin.pet.ui.fragment.user.details;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;

public class UserDynamicTabFragment_ViewBinding implements Unbinder {
  private UserDynamicTabFragment target;

  @UiThread
  public UserDynamicTabFragment_ViewBinding(UserDynamicTabFragment target, View source) {
    this.target = target;

    // Throws if either view is absent or of the wrong type.
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserDynamicTabFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingtablayout = null;
    target.viewPager = null;
  }
}
