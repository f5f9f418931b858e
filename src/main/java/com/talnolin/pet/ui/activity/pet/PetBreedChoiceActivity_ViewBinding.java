/*
 * Binds the activity's four view fields to views found by id under a root view, the window's decor
 * view by default, and sets them back to null on unbind. findRequiredViewAsType fails when a view
 * is missing or has the wrong type, naming the field in its message.
 */
package com.talnolin.pet.ui.activity.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.petsearch.EasySideBar;

public class PetBreedChoiceActivity_ViewBinding implements Unbinder {
  private PetBreedChoiceActivity target;

  @UiThread
  public PetBreedChoiceActivity_ViewBinding(PetBreedChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetBreedChoiceActivity_ViewBinding(PetBreedChoiceActivity target, View source) {
    this.target = target;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mEtPetName = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtPetName'", EditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", EasySideBar.class);
    target.petListView = Utils.findRequiredViewAsType(source, R.id.petList, "field 'petListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetBreedChoiceActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mEtPetName = null;
    target.sideBar = null;
    target.petListView = null;
  }
}
