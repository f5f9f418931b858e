/*
 * Looks up KennelAllPetActivity's five view fields by id in its layout, checking that each has the
 * expected type, and sets them back to null on unbind. The title field is found under the id
 * title, even though the field itself is named mCommonTitleView.
 */
package com.talnolin.pet.ui.activity.kennel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.KennelAllPetFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KennelAllPetActivity_ViewBinding implements Unbinder {
  private KennelAllPetActivity target;

  @UiThread
  public KennelAllPetActivity_ViewBinding(KennelAllPetActivity target) {
    // With no source view given, the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KennelAllPetActivity_ViewBinding(KennelAllPetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, and the message
    // names the field.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.kaptv = Utils.findRequiredViewAsType(source, R.id.kaptv, "field 'kaptv'", KennelAllPetFilterView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KennelAllPetActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the activity object may still be referenced.
    target.mCommonTitleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.kaptv = null;
    target.viewNoData = null;
  }
}
