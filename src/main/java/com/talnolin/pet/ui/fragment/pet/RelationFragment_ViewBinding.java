/*
 * Binds RelationFragment's recycler view and clears that field on unbind. Binding throws if the id
 * is absent or the view is not an EmptyRecyclerView. A second unbind throws because target has
 * already been cleared.
 */
package com.talnolin.pet.ui.fragment.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;

public class RelationFragment_ViewBinding implements Unbinder {
  private RelationFragment target;

  @UiThread
  public RelationFragment_ViewBinding(RelationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
