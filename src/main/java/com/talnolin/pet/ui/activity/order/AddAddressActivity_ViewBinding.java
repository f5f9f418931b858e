/*
 * Binds AddAddressActivity's title view and three input fields from its layout, and routes clicks
 * on the txt_keep view to click(View). The clicked view is kept, so unbind can remove its listener
 * as well as clear the fields. A second unbind throws.
 */
package com.talnolin.pet.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View txtKeepView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etConsigneePhone = Utils.findRequiredViewAsType(source, R.id.et_consignee_phone, "field 'etConsigneePhone'", EditText.class);
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
    // The description names the method, so a missing view reports which click handler could not be
    // bound.
    view = Utils.findRequiredView(source, R.id.txt_keep, "method 'click'");
    txtKeepView = view;
    // DebouncingOnClickListener drops a further click delivered in the same frame. This is in
    // addition to the activity's own isFastClick check.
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
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.etUserName = null;
    target.etConsigneePhone = null;
    target.etDetailedAddress = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    txtKeepView.setOnClickListener(null);
    txtKeepView = null;
  }
}
