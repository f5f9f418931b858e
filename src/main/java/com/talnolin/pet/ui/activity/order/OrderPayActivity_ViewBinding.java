/*
 * Binds OrderPayActivity's annotated view fields and click handler to its layout. The constructor
 * looks up each required view under a root view and assigns it to the matching field on the
 * target. For the four clickable views it keeps the View and installs a debouncing listener that
 * forwards to target.click. unbind reverses all of this and may run only once per binding.
 */
package com.talnolin.pet.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.ruffian.library.widget.RTextView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private OrderPayActivity target;

  /**
   * The clickable views are kept apart from the target fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View viewTxtLookView;

  private View viewTxtPay;

  private View viewImgAlipay;

  private View viewImgWeixin;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.txt_total_money_title = Utils.findRequiredViewAsType(source, R.id.txt_total_money_title, "field 'txt_total_money_title'", TextView.class);
    // Clickable views are found and cast in two steps so the same View object can also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_look_view, "field 'txt_look_view' and method 'click'");
    target.txt_look_view = Utils.castView(view, R.id.txt_look_view, "field 'txt_look_view'", RTextView.class);
    viewTxtLookView = view;
    // The debouncing listener ignores rapid repeat clicks, on top of the PetUtils.isFastClick
    // check inside click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ly_pay_money = Utils.findRequiredViewAsType(source, R.id.ly_pay_money, "field 'ly_pay_money'", LinearLayout.class);
    target.txt_goods_money = Utils.findRequiredViewAsType(source, R.id.txt_goods_money, "field 'txt_goods_money'", TextView.class);
    target.txt_goods_freight = Utils.findRequiredViewAsType(source, R.id.txt_goods_freight, "field 'txt_goods_freight'", TextView.class);
    target.txt_service_freight = Utils.findRequiredViewAsType(source, R.id.txt_service_freight, "field 'txt_service_freight'", TextView.class);
    target.rl_service_freight = Utils.findRequiredViewAsType(source, R.id.rl_service_freight, "field 'rl_service_freight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txt_pay' and method 'click'");
    target.txt_pay = Utils.castView(view, R.id.txt_pay, "field 'txt_pay'", TextView.class);
    viewTxtPay = view;
    // Pay, payment type and price toggle taps all route through the one click method, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txt_total_money = Utils.findRequiredViewAsType(source, R.id.txt_total_money, "field 'txt_total_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_alipay, "field 'img_alipay' and method 'click'");
    target.img_alipay = Utils.castView(view, R.id.img_alipay, "field 'img_alipay'", ImageView.class);
    viewImgAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin, "field 'img_weixin' and method 'click'");
    target.img_weixin = Utils.castView(view, R.id.img_weixin, "field 'img_weixin'", ImageView.class);
    viewImgWeixin = view;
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
    OrderPayActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto its views after unbinding.
    target.mCommonTitleView = null;
    target.txt_total_money_title = null;
    target.txt_look_view = null;
    target.ly_pay_money = null;
    target.txt_goods_money = null;
    target.txt_goods_freight = null;
    target.txt_service_freight = null;
    target.rl_service_freight = null;
    target.txt_pay = null;
    target.txt_total_money = null;
    target.img_alipay = null;
    target.img_weixin = null;

    // The listeners are removed through the saved views because the target's fields are already
    // null by this point.
    viewTxtLookView.setOnClickListener(null);
    viewTxtLookView = null;
    viewTxtPay.setOnClickListener(null);
    viewTxtPay = null;
    viewImgAlipay.setOnClickListener(null);
    viewImgAlipay = null;
    viewImgWeixin.setOnClickListener(null);
    viewImgWeixin = null;
  }
}
