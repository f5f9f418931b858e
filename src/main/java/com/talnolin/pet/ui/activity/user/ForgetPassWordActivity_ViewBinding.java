/*
 * Binds ForgetPassWordActivity's inputs and clickable views, and sends clicks on the send, reset
 * and country views to its click method. ButterKnife's debouncing listener filters rapid repeated
 * taps. The views that get listeners are kept so unbind can remove those listeners along with
 * clearing the fields.
 */
package com.talnolin.pet.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View viewFetchSms;

  private View viewForgetPwd;

  private View viewCountryCode;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The same lookup supplies both the field and the click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_fetchSms, "field 'tvFetchSms' and method 'click'");
    target.tvFetchSms = Utils.castView(view, R.id.tv_fetchSms, "field 'tvFetchSms'", TextView.class);
    viewFetchSms = view;
    // Every click is routed to target.click, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_country_code, "field 'txt_country_code' and method 'click'");
    target.txt_country_code = Utils.castView(view, R.id.txt_country_code, "field 'txt_country_code'", TextView.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The reset button has no field in the activity; only its click is bound here.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'click'");
    viewForgetPwd = view;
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
    ForgetPassWordActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvFetchSms = null;
    target.etPwd = null;
    target.txt_country_code = null;

    // Removing the listeners drops their references to the activity, along with the field
    // references cleared above.
    viewFetchSms.setOnClickListener(null);
    viewFetchSms = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
