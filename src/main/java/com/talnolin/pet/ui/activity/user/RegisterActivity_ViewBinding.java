/*
 * Connects RegisterActivity's annotated fields to the views in a layout and routes clicks to its
 * click method. The constructor looks up each view by id, assigns it to the target's field and,
 * for tv_register, tv_fetchSms and txt_country_code, keeps the view and attaches a debouncing
 * click listener. unbind reverses all of this exactly once.
 */
package com.talnolin.pet.ui.activity.user;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231633;

  private View view2131231558;

  private View view2131231685;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without a source view, lookups search the activity window's decor view, which covers the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent, so the layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'click'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231633 = view;
    // The three listeners forward to the same target.click, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fetchSms, "field 'tvFetchSms' and method 'click'");
    target.tvFetchSms = Utils.castView(view, R.id.tv_fetchSms, "field 'tvFetchSms'", TextView.class);
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_country_code, "field 'txt_country_code' and method 'click'");
    target.txt_country_code = Utils.castView(view, R.id.txt_country_code, "field 'txt_country_code'", TextView.class);
    view2131231685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call finds target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvFetchSms = null;
    target.etPwd = null;
    target.txt_country_code = null;

    // Listeners are removed from the stored views so they stop referencing the activity after
    // unbind.
    view2131231633.setOnClickListener(null);
    view2131231633 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
  }
}
