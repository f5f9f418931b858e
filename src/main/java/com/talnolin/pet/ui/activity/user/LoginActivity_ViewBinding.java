/*
 * Connects LoginActivity's ten view fields to the views with matching IDs under a root view, and
 * routes clicks on twelve views to LoginActivity.click. All lookups happen once, in the
 * two-argument constructor. They throw if a required view is missing or of the wrong type, naming
 * the field or method in the message. Each click goes through a DebouncingOnClickListener. unbind
 * later clears the fields and removes every listener, and may be called only once.
 */
package com.talnolin.pet.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References kept only so unbind can remove the click listener from each view.
   */
  private View viewFetchSms;

  private View viewLogin;

  private View viewCountryCode;

  private View viewCountryCodeAccount;

  private View viewFacebook;

  private View viewQq;

  private View viewSina;

  private View viewWechat;

  private View viewRegister;

  private View viewForgetPwd;

  private View viewSwitchAccount;

  private View viewSwitchPhone;

  /**
   * Uses the activity's window decor view as the root, so the layout must already be set or the
   * required lookups throw.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target. That view is found once, cast
    // into the field, stored for unbind and given a listener.
    View view;
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    target.etPhoneNumberBySms = Utils.findRequiredViewAsType(source, R.id.et_phone_number_by_sms, "field 'etPhoneNumberBySms'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fetchSms, "field 'tvFetchSms' and method 'click'");
    target.tvFetchSms = Utils.castView(view, R.id.tv_fetchSms, "field 'tvFetchSms'", TextView.class);
    viewFetchSms = view;
    // Forwards to click(View), where the view id selects the action. The debouncing listener drops
    // a repeat click that arrives before the previous one has been handled, in addition to
    // isFastClick in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llLoginAccount = Utils.findRequiredViewAsType(source, R.id.ll_login_account, "field 'llLoginAccount'", LinearLayout.class);
    target.etPhoneNumberByAccount = Utils.findRequiredViewAsType(source, R.id.et_phone_number_by_account, "field 'etPhoneNumberByAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'click'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_country_code, "field 'txt_country_code' and method 'click'");
    target.txt_country_code = Utils.castView(view, R.id.txt_country_code, "field 'txt_country_code'", TextView.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_country_code_account, "field 'txt_country_code_account' and method 'click'");
    target.txt_country_code_account = Utils.castView(view, R.id.txt_country_code_account, "field 'txt_country_code_account'", TextView.class);
    viewCountryCodeAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The platform, register, forget-password and switch views have no field; they are looked up
    // only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.rl_facebook, "method 'click'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'click'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sina, "method 'click'");
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'click'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'click'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_switch_account, "method 'click'");
    viewSwitchAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_switch_phone, "method 'click'");
    viewSwitchPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws if called twice. Clearing the target first, then nulling fields and listeners, drops
   * the references this binding created between the views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoginPhone = null;
    target.etPhoneNumberBySms = null;
    target.etPhoneCode = null;
    target.tvFetchSms = null;
    target.llLoginAccount = null;
    target.etPhoneNumberByAccount = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.txt_country_code = null;
    target.txt_country_code_account = null;

    // Listeners are removed through the stored views, since click-only views have no field on the
    // target to clear.
    viewFetchSms.setOnClickListener(null);
    viewFetchSms = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewCountryCodeAccount.setOnClickListener(null);
    viewCountryCodeAccount = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewSwitchAccount.setOnClickListener(null);
    viewSwitchAccount = null;
    viewSwitchPhone.setOnClickListener(null);
    viewSwitchPhone = null;
  }
}
