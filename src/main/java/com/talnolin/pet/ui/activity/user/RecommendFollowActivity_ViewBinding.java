/*
 * Assigns RecommendFollowActivity's title bar, tab strip and pager fields from the views with
 * matching IDs, throwing if any is missing or of the wrong type. unbind nulls them again and fails
 * if called a second time.
 */
package com.talnolin.pet.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;

public class RecommendFollowActivity_ViewBinding implements Unbinder {
  private RecommendFollowActivity target;

  /**
   * Looks the views up under the activity's window decor view.
   */
  @UiThread
  public RecommendFollowActivity_ViewBinding(RecommendFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFollowActivity_ViewBinding(RecommendFollowActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mSlidingTabLayout = null;
    target.viewPager = null;
  }
}
