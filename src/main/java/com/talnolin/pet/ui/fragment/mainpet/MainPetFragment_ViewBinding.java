/*
 * Binds MainPetFragment to its layout with ButterKnife. The constructor looks up the four required
 * views by id and writes them into the fragment's package-visible fields. It also wraps each of
 * the three clickable views in a debouncing listener that forwards to MainPetFragment.click.
 * unbind undoes all of this: it clears the fields and listeners so the views stop holding the
 * fragment, and it refuses a second call.
 */
package com.talnolin.pet.ui.fragment.mainpet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

public class MainPetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private MainPetFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewTxtSearch;

  private View viewTxtMore;

  private View viewImgMenu;

  @UiThread
  public MainPetFragment_ViewBinding(final MainPetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field in the given string when the
    // id is missing or the view has another type.
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'click'");
    viewTxtSearch = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards to the fragment.
    // All three views share the one click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_more, "method 'click'");
    viewTxtMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'click'");
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPetFragment target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.rl_layout = null;
    target.slidingtablayout = null;
    target.viewPager = null;
    target.viewNoData = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the fragment alive.
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
    viewTxtMore.setOnClickListener(null);
    viewTxtMore = null;
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
  }
}
