/*
 * Binds KennelDetailsActivity's header, tab and empty-state views by id and routes six views'
 * clicks to the activity's click method. The one-argument constructor binds against the window
 * decor view. Views with both a field and a click handler are found once and cast to the field's
 * class. They are kept alongside the click-only back, share and chat views so unbind can detach
 * every listener. unbind nulls the activity fields and listener references; a second call throws
 * because target is already null.
 */
package com.talnolin.pet.ui.activity.kennel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.ruffian.library.widget.RTextView;

public class KennelDetailsActivity_ViewBinding implements Unbinder {
  private KennelDetailsActivity target;

  /**
   * Held only so unbind can clear their listeners; the back, share and chat views have no field in
   * the activity.
   */
  private View tvFocusView;
  private View txtFocusNumView;
  private View txtDistanceView;
  private View imgBackView;
  private View imgShareView;
  private View chatLayoutView;

  @UiThread
  public KennelDetailsActivity_ViewBinding(KennelDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KennelDetailsActivity_ViewBinding(KennelDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, then stored in its own field.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, so a
    // layout lacking any of these ids fails here.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.scrollablelayout = Utils.findRequiredViewAsType(source, R.id.scrollablelayout, "field 'scrollablelayout'", ScrollableLayout.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", RTextView.class);
    // The description names both field and method, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'click'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", RTextView.class);
    tvFocusView = view;
    // DebouncingOnClickListener drops further clicks until the pending one is released. This comes
    // on top of the fast-click check inside click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_focus_num, "field 'txt_focus_num' and method 'click'");
    target.txt_focus_num = Utils.castView(view, R.id.txt_focus_num, "field 'txt_focus_num'", TextView.class);
    txtFocusNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.txt_lable = Utils.findRequiredViewAsType(source, R.id.txt_lable, "field 'txt_lable'", TextView.class);
    target.txt_business_hours = Utils.findRequiredViewAsType(source, R.id.txt_business_hours, "field 'txt_business_hours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_distance_centent, "field 'txt_distance_centent' and method 'click'");
    target.txt_distance_centent = Utils.castView(view, R.id.txt_distance_centent, "field 'txt_distance_centent'", TextView.class);
    txtDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Back, share and chat get only the click route, no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'click'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chat, "method 'click'");
    chatLayoutView = view;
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
    KennelDetailsActivity target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.scrollablelayout = null;
    target.view_no_data = null;
    target.img_icon = null;
    target.txt_name = null;
    target.tv_focus = null;
    target.tv_authentication = null;
    target.txt_focus_num = null;
    target.txt_lable = null;
    target.txt_business_hours = null;
    target.txt_distance_centent = null;
    target.slidingtablayout = null;
    target.viewPager = null;

    // Listeners are removed so these views no longer point back through this binding to the
    // activity.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    txtFocusNumView.setOnClickListener(null);
    txtFocusNumView = null;
    txtDistanceView.setOnClickListener(null);
    txtDistanceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    chatLayoutView.setOnClickListener(null);
    chatLayoutView = null;
  }
}
