/*
 * Binds FirstRelationFragment's two parent rows to its layout and clears them again on unbind. A
 * missing id, or a view that is not a RelativeLayout, makes construction throw. A second unbind
 * throws because target is already null.
 */
package com.talnolin.pet.ui.fragment.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class FirstRelationFragment_ViewBinding implements Unbinder {
  private FirstRelationFragment target;

  @UiThread
  public FirstRelationFragment_ViewBinding(FirstRelationFragment target, View source) {
    this.target = target;

    target.itemFather = Utils.findRequiredViewAsType(source, R.id.item_father, "field 'itemFather'", RelativeLayout.class);
    target.itemMother = Utils.findRequiredViewAsType(source, R.id.item_mother, "field 'itemMother'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRelationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two rows are cleared, since no listeners were attached.
    target.itemFather = null;
    target.itemMother = null;
  }
}
