/*
 * Connects FillOrderActivity's annotated fields to views under a root view and routes taps on the
 * address row and the submit button to its click method. The one-argument constructor uses the
 * window's decor view as the root. Each lookup requires the view to exist with the expected type,
 * and each listener debounces taps. unbind clears the target's view fields and both listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.talnolin.pet.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class FillOrderActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already released.
   */
  private FillOrderActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View managerAddressView;

  private View submitOrdersView;

  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the error raised when the view is missing or has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);
    target.ly_fill_order = Utils.findRequiredViewAsType(source, R.id.ly_fill_order, "field 'ly_fill_order'", LinearLayout.class);
    target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", RTextView.class);
    target.tvOrderAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_address_detail, "field 'tvOrderAddressDetail'", RTextView.class);
    target.tvOrderSellerName = Utils.findRequiredViewAsType(source, R.id.tv_order_seller_name, "field 'tvOrderSellerName'", RTextView.class);
    target.orderSellerGuarantee = Utils.findRequiredViewAsType(source, R.id.order_seller_guarantee, "field 'orderSellerGuarantee'", RTextView.class);
    target.txt_addr = Utils.findRequiredViewAsType(source, R.id.txt_addr, "field 'txt_addr'", RTextView.class);
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'ivOrderImg'", RImageView.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_unit_price, "field 'tvOrderUnitPrice'", RTextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", RTextView.class);
    target.txt_express_name = Utils.findRequiredViewAsType(source, R.id.txt_express_name, "field 'txt_express_name'", RTextView.class);
    target.txt_express_price = Utils.findRequiredViewAsType(source, R.id.txt_express_price, "field 'txt_express_price'", RTextView.class);
    target.tvOrderAmountPayable = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_payable, "field 'tvOrderAmountPayable'", RTextView.class);
    // Both clickable views call the same click method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_manager_address, "method 'click'");
    managerAddressView = view;
    // This listener is debounced, so rapid taps are filtered here as well as by isFastClick in the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_submit_orders, "method 'click'");
    submitOrdersView = view;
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
    FillOrderActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.title = null;
    target.view_no_data = null;
    target.ly_fill_order = null;
    target.tvOrderNamePhone = null;
    target.tvOrderAddressDetail = null;
    target.tvOrderSellerName = null;
    target.orderSellerGuarantee = null;
    target.txt_addr = null;
    target.ivOrderImg = null;
    target.img_sex = null;
    target.tvOrderTitle = null;
    target.tvOrderUnitPrice = null;
    target.tvOrderCount = null;
    target.txt_express_name = null;
    target.txt_express_price = null;
    target.tvOrderAmountPayable = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // into the activity.
    managerAddressView.setOnClickListener(null);
    managerAddressView = null;
    submitOrdersView.setOnClickListener(null);
    submitOrdersView = null;
  }
}
