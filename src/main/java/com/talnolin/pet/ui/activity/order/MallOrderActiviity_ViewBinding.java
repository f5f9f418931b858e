/*
 * Looks up the tab strip, the pager and the title view in the activity's window by id and stores
 * them in the MallOrderActiviity fields. Each lookup throws if the view is missing or has another
 * type, so the layout must contain all three ids. The one-argument constructor searches from the
 * window's decor view. unbind sets those fields back to null and drops the target.
 */
package com.talnolin.pet.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;

public class MallOrderActiviity_ViewBinding implements Unbinder {
  private MallOrderActiviity target;

  @UiThread
  public MallOrderActiviity_ViewBinding(MallOrderActiviity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderActiviity_ViewBinding(MallOrderActiviity target, View source) {
    this.target = target;

    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderActiviity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingtablayout = null;
    target.viewPager = null;
    target.title = null;
  }
}
