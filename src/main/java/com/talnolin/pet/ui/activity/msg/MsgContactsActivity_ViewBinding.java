/*
 * Binds the title, search box, side bar and contact list of MsgContactsActivity into its fields,
 * and clears them on unbind. The one-argument constructor searches the window's decor view. Each
 * required lookup throws if the id is missing or the view has the wrong type.
 */
package com.talnolin.pet.ui.activity.msg;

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

public class MsgContactsActivity_ViewBinding implements Unbinder {
  private MsgContactsActivity target;

  @UiThread
  public MsgContactsActivity_ViewBinding(MsgContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgContactsActivity_ViewBinding(MsgContactsActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mEtPetName = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtPetName'", EditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", EasySideBar.class);
    target.contactsListView = Utils.findRequiredViewAsType(source, R.id.contactsList, "field 'contactsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgContactsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code that runs later and touches these views would fail.
    target.mCommonTitleView = null;
    target.mEtPetName = null;
    target.sideBar = null;
    target.contactsListView = null;
  }
}
