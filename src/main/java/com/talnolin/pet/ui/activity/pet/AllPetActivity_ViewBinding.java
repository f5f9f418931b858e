/*
 * Binds the views of an AllPetActivity layout to the activity's fields, sends taps on the pet type
 * and pet filter labels to its click method, and undoes all of this in unbind. The one-argument
 * constructor looks views up under the window's decor view, so the content view must already be
 * set. The two-argument form accepts any root view. Both label views are also kept in fields here
 * so that unbind can detach their listeners after the activity fields are cleared.
 */
package com.talnolin.pet.ui.activity.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.PetFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllPetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value afterwards marks the binding as
   * cleared.
   */
  private AllPetActivity target;

  private View petTypeView;
  private View petFilterView;

  @UiThread
  public AllPetActivity_ViewBinding(AllPetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPetActivity_ViewBinding(final AllPetActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // without one of these ids fails at bind time instead of later.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
    View view;
    // Uses the untyped lookup because the same view is needed both for the cast field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.txt_pet_type, "field 'txt_pet_type' and method 'click'");
    target.txt_pet_type = Utils.castView(view, R.id.txt_pet_type, "field 'txt_pet_type'", RTextView.class);
    petTypeView = view;
    // The debouncing listener drops rapid repeat taps, so click gets one call per burst. Both
    // labels share the one click method, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pet_filter, "field 'txt_pet_filter' and method 'click'");
    target.txt_pet_filter = Utils.castView(view, R.id.txt_pet_filter, "field 'txt_pet_filter'", RTextView.class);
    petFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPetFilterView = Utils.findRequiredViewAsType(source, R.id.mPetFilterView, "field 'mPetFilterView'", PetFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPetActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_layout = null;
    target.mCommonTitleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.viewNoData = null;
    target.txt_pet_type = null;
    target.txt_pet_filter = null;
    target.mPetFilterView = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    petTypeView.setOnClickListener(null);
    petTypeView = null;
    petFilterView.setOnClickListener(null);
    petFilterView = null;
  }
}
