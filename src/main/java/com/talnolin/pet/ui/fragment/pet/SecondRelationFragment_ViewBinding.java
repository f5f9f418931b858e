/*
 * Binds SecondRelationFragment's four parent rows to its layout by id and clears them on unbind.
 * Each lookup throws if its id is absent or the view is not a RelativeLayout. The layout must
 * therefore define item_father1, item_mother1, item_father2 and item_mother2.
 */
package com.talnolin.pet.ui.fragment.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class SecondRelationFragment_ViewBinding implements Unbinder {
  private SecondRelationFragment target;

  @UiThread
  public SecondRelationFragment_ViewBinding(SecondRelationFragment target, View source) {
    this.target = target;

    target.itemFather1 = Utils.findRequiredViewAsType(source, R.id.item_father1, "field 'itemFather1'", RelativeLayout.class);
    target.itemMother1 = Utils.findRequiredViewAsType(source, R.id.item_mother1, "field 'itemMother1'", RelativeLayout.class);
    target.itemFather2 = Utils.findRequiredViewAsType(source, R.id.item_father2, "field 'itemFather2'", RelativeLayout.class);
    target.itemMother2 = Utils.findRequiredViewAsType(source, R.id.item_mother2, "field 'itemMother2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondRelationFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFather1 = null;
    target.itemMother1 = null;
    target.itemFather2 = null;
    target.itemMother2 = null;
  }
}
