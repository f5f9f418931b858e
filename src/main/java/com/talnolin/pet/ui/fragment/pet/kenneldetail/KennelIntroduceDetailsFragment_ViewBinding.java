/*
 * Binds a kennel-details fragment's views to its fields by resource id and wires five views to the
 * fragment's click method, then undoes both in unbind. The constructor runs on the UI thread once
 * the layout is inflated. Each lookup throws if its id is not under source, and the quoted
 * description names the field or method in that error. Views that only take a listener are kept in
 * this binding's own fields so unbind can detach them. Views that also fill a fragment field are
 * stored in both places. unbind may be called only once.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.talnolin.pet.R;
import com.talnolin.pet.view.MenuItemView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KennelIntroduceDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as
   * released.
   */
  private KennelIntroduceDetailsFragment target;

  /**
   * Holds a view given a click listener so unbind can remove it; the four fields below follow the
   * same pattern.
   */
  private View viewMenuEvaluate;

  private View viewEvaluateRecyclerview;

  private View viewRlLookMorePet;

  private View viewImgLookMorePet;

  private View viewTxtLookAllEvaluate;

  @UiThread
  public KennelIntroduceDetailsFragment_ViewBinding(final KennelIntroduceDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ly_introduction = Utils.findRequiredViewAsType(source, R.id.ly_introduction, "field 'ly_introduction'", LinearLayout.class);
    target.txt_introduction = Utils.findRequiredViewAsType(source, R.id.txt_introduction, "field 'txt_introduction'", ExpandableTextView.class);
    target.fl_photo = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'fl_photo'", FrameLayout.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.ly_evaluate = Utils.findRequiredViewAsType(source, R.id.ly_evaluate, "field 'ly_evaluate'", LinearLayout.class);
    // menu_evaluate is both stored on the fragment and made clickable, so it is looked up untyped
    // first and then cast, letting one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.menu_evaluate, "field 'menu_evaluate' and method 'click'");
    target.menu_evaluate = Utils.castView(view, R.id.menu_evaluate, "field 'menu_evaluate'", MenuItemView.class);
    viewMenuEvaluate = view;
    // The debouncing listener suppresses further clicks until the current one has been processed,
    // so rapid taps do not reach click repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate_recyclerview, "field 'evaluate_recyclerview' and method 'click'");
    target.evaluate_recyclerview = Utils.castView(view, R.id.evaluate_recyclerview, "field 'evaluate_recyclerview'", RecyclerView.class);
    viewEvaluateRecyclerview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rl_pet = Utils.findRequiredViewAsType(source, R.id.rl_pet, "field 'rl_pet'", RelativeLayout.class);
    target.tv_pet_num = Utils.findRequiredViewAsType(source, R.id.tv_pet_num, "field 'tv_pet_num'", TextView.class);
    target.rv_pet = Utils.findRequiredViewAsType(source, R.id.rv_pet, "field 'rv_pet'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // Only a click target: the fragment keeps no field for this view, so this binding's field is
    // the only reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.img_look_more_pet, "method 'click'");
    viewImgLookMorePet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_look_all_evaluate, "method 'click'");
    viewTxtLookAllEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_more_pet, "method 'click'");
    viewRlLookMorePet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KennelIntroduceDetailsFragment target = this.target;
    // A second call throws here, because the line below nulls this.target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment referencing its view tree, so the fragment can
    // outlive its views without holding them.
    target.refreshLayout = null;
    target.ly_introduction = null;
    target.txt_introduction = null;
    target.fl_photo = null;
    target.rv_photo = null;
    target.ly_evaluate = null;
    target.menu_evaluate = null;
    target.evaluate_recyclerview = null;
    target.rl_pet = null;
    target.tv_pet_num = null;
    target.rv_pet = null;
    target.viewNoData = null;
    target.scroll_view = null;

    // Listeners are removed before the references are dropped; each anonymous listener holds the
    // fragment, so a surviving view would otherwise keep it reachable.
    viewMenuEvaluate.setOnClickListener(null);
    viewMenuEvaluate = null;
    viewEvaluateRecyclerview.setOnClickListener(null);
    viewEvaluateRecyclerview = null;
    viewImgLookMorePet.setOnClickListener(null);
    viewImgLookMorePet = null;
    viewTxtLookAllEvaluate.setOnClickListener(null);
    viewTxtLookAllEvaluate = null;
    viewRlLookMorePet.setOnClickListener(null);
    viewRlLookMorePet = null;
  }
}
