package com.talnolin.pet.ui.activity.user;

import android.support.annotation.au;
import android.support.annotation.i_2;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.talnolin.pet.R;

/**
 * Binds RegisterActivity's views. All three clickable views route to its click(View), which
 * switches on the view id.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231633;

  private View view2131231558;

  private View view2131231685;

  @au
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @au
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = e_2.a(source, R.id.tv_register, "field 'tvRegister' and method 'click'");
    target.tvRegister = e_2.c(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231633 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.click(p0);
      }
    });
    target.etPhone = e_2.b(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = e_2.b(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = e_2.a(source, R.id.tv_fetchSms, "field 'tvFetchSms' and method 'click'");
    target.tvFetchSms = e_2.c(view, R.id.tv_fetchSms, "field 'tvFetchSms'", TextView.class);
    view2131231558 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.click(p0);
      }
    });
    target.etPwd = e_2.b(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = e_2.a(source, R.id.txt_country_code, "field 'txt_country_code' and method 'click'");
    target.txt_country_code = e_2.c(view, R.id.txt_country_code, "field 'txt_country_code'", TextView.class);
    view2131231685 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbind can run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvFetchSms = null;
    target.etPwd = null;
    target.txt_country_code = null;

    // Clearing the listeners drops their references to the activity.
    view2131231633.setOnClickListener(null);
    view2131231633 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
  }
}
